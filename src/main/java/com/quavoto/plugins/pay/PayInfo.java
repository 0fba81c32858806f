package com.quavoto.plugins.pay;

/**
 * Title:计费点，reBuy 1 可重复购买（消耗），0 与 2 为确认
 */
public class PayInfo {
    public String id;
    public String payId;
    public String price;
    public int reBuy;
}

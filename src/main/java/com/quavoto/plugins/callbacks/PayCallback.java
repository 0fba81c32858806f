/*
 * Interface through which a channel reports each purchase outcome by trade number, plus a hook for
 * logging purchases.
 */
package com.quavoto.plugins.callbacks;

/**
 * Title:支付接口返回的java接口
 */
public interface PayCallback {
    void success(String tradeNo); // 支付成功
    void cancel(String tradeNo); // 支付取消
    void fail(String tradeNo, String msg); // 支付失败
    void logPay(int status, String trade_id, double cost, String purchase_type, int purchase_amount);
}

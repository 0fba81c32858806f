package com.nr.pay.listener;

/**
 * What an order tells its owner (MainPay): a status message, and destory() when the order ends.
 */
public interface MainListener {

    void changeStatus(String message);

    void destory();
}

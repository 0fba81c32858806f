/*
 * Declares the string keys under which recharge results, errors and request data are named, such
 * as price, status, order number, coin and bonus totals, and error code and description. The class
 * holds constants only and has no behaviour. Some keys are final and some are plain public static
 * fields, so the latter can be reassigned at runtime and every later reader sees the new value.
 */
package com.nr.pay.constant;

public class RechargeMsgResult {
    /*返回的支付订单金额Key*/
    public final static String RECHARGE_PRICE = "recharge_server_price";
    /*充值结果状态Key*/
    public final static String RECHARGE_STATUS = "recharge_status";
    /*充值商品名称Key*/
    public final static String RECHARGE_PRODUCT_NAME = "recharge_product_name";
    /**
     * 充值结果在游戏订单号
     **/
    public final static String RECHARGE_ORDER_NUM = "recharge_order_num";
    /**
     * 本次充值获取得到的币
     **/
    public final static String RECHARGE_COINS = "recharge_this_time_sum";

    /**
     * 本次充值获取得到的赠币总额
     **/
    public final static String RECHARGE_BONUS = "recharge_this_time_vouchers_sum";

    /**
     * 最后一次充值方式
     **/
    public static String RECHARGE_WAY_LAST = "last_recharge_way";
    /**
     * 充值方式
     **/
    public static String RECHARGE_WAY = "recharge_way";
    /**
     * 充值金额
     **/
    public static String RECHARGE_MONEY = "rechargeMoney";
    /**
     * 充值金额id
     **/
    public static String RECHARGE_MONEY_ID = "rechargeMoneyId";
    /**
     * 用户id
     **/
    public static String USER_ID = "userId";
    /**
     * 用户总的币
     **/
    public final static String ALL_COINS = "remain_sum";

    /**
     * 用户总的赠币
     **/
    public final static String ALL_BONUS = "all_voucher";

    /**
     * 充值报告状态
     **/
    public final static String RECHARGE_REPORT_STATE = "recharge_report_state";

    /**
     * 充值额外的信息
     **/
    public static String RECHARGE_SOURCE = "recharge_source";
    /**
     * 充值额外的信息
     **/
    public static String RECHARGE_ACTIVITY_ID = "recharge_activity_id";
    /**
     * 充值额外的信息
     **/
    public static String RECHARGE_CONSUME_ID = "recharge_consume_id;";
    /**
     * errorCode
     **/
    public final static String ERR_CODE = "err_code";
    /**
     * 错误描述
     **/
    public final static String ERR_DES = "errdes";

    //拉起来源
    public final static String OPERATE_FROM = "operate_from";
    //描述栏位
    public final static String STATUS_CHANGE = "status_change";
    public final static String STATUS_CHANGE_MSG = "status_change_msg";


    /**
     * Not final, so it is no compile-time constant: callers read it at runtime instead of having
     * the literal inlined.
     */
    public static String CONSUME_CHAPTERS_PAY_START_ID = "consume_chapters_pay_start_id";

    /**
     * These final keys are compile-time constants, so callers compiled against them hold the
     * literal value.
     */
    public static final String RECHARGE_RETURN_INFO = "recharge_return_payload";
    public static final String RECHARGE_PRODUCT_ID = "recharge_product_id";
    public static final String RECHARGE_CONTROL = "recharge_control";
    public static final String RECHARGE_PAY_LOAD = "recharge_pay_load";
    public static final String CZ_FROM = "cz_from";
    public static final String RECHARGE_EXT = "recharge_ext";
}

/*
 * Defines integer status codes for recharge outcomes and a serializable object that carries one
 * error code and description. The setErrCode overloads store the code as text padded to at least
 * two digits through errcodeFormat. The three-argument overload also replaces the description, but
 * only when the new one is non-empty. The static getErrDes turns a code into localized text from
 * string resources: an if chain is tried first, then a switch, and any code matched by neither
 * gets the unknown-error text.
 */
package com.nr.pay.constant;

import android.content.Context;
import android.text.TextUtils;

import com.nr.datalog.R;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 充值状态类型
 *
 */
public class RechargeStatusType implements Serializable {

    /**
     * 成功
     */
    public static final int SUCCESS = 0;
    /**
     * 返回界面
     */
    public static final int VIEW_BACK = 1;
    /**
     * 系统返回
     */
    public static final int SYSTEM_BACK = 2;
    /**
     * 没有SD卡
     */
    public static final int NO_SD_CARD = 11;

    /**
     * 数据错误
     */
    public static final int DATA_ERROR = 13;
    /* 网络请求失败 */
    public static final int NETWORK_FAIL = 14;
    /**
     * 未知错误
     */
    public static final int UNKNOWN_ERROR = 99;
    /**
     * 返回用户为null
     */
    public static final int USER_EMPTY = 21;
    /**
     * RETURN_MY_ERROR and RECHARGE_DATA_ERROR have no case in getErrDes, so they fall to the
     * unknown-error text.
     */
    public static final int RETURN_MY_ERROR = 22;
    public static final int RECHARGE_DATA_ERROR = 23;
    /**
     * 上下文恢复出错
     */
    public static final int CONTEXT_REVERT_ERROR = 19;
    /**
     * 订单支付失败
     */
    public static final int ORDER_PAY_FAIL = 18;
    /**
     * 订单副卡失败
     */
    public static final int ORDER_SECONDARYCARD_FAIL = 5009;
    /**
     * 重复订阅
     */
    public static final int ORDER_REPEAT_PREMIUM = 5013;
    /**
     * 您选择的商品已经购买
     */
    public static final int ORDER_REPEAT_SUBSCRIP_FAIL = 3315;
    /**
     * 创建订单失败
     */
    public static final int MAKE_ORDER_ERROR = 20;
    /**
     * 没有网络连接
     */
    public static final int NO_NETWORK_CONNECTION = 16;
    /**
     * 没有sim卡
     */
    public static final int NO_SIM_CARD = 17;
    /**
     * 黑名单错误
     */
    public static final int BLACK_LIST_ERROR = 30;
    /**
     * FAIL_REQUEST maps to the str_net_try resource, a different one from the str_net_retry used
     * for NETWORK_FAIL.
     */
    public static final int FAIL_REQUEST = 29;
    public static final int FAIL_GOOGLE = 33;
    public static final int FAIL = 10;
    public static final int FAIL_GOOGLE_CONSUM = 34;
    public static final int FAIL_GOOGLE_INIT = 35;
    public static final int FAIL_USER_CANCEL = 36;
    public static final int FAIL_GOOGLE_RESPONSE = 37;
    public static final int FAIL_GOOGLE_UNAVAILABLE = 38;
    public static final int FAIL_GOOGLE_EXCEPTION = 39;
    public static final int FAIL_GOOGLE_PADLOAD_NULL = 40;
    public static final int FAIL_CONTEXT_NULL = 41;
    public static final int FAIL_GOOGLE_NEED_ACKNOWLEDGED = 42;
    public static final int FAIL_GOOGLE_NEED_NULL = 43;
    public static final int FAIL_GOOGLE_RESTORE_DONE = 44;
    public static final int FAIL_RETURN_NULL = 45;
    public static final int FAIL_GOOGLE_QUERY = 46;
    public static final int FAIL_GOOGLE_PENDING = 47;
    public static final int FAIL_INSTANCE_NULL = 48;
    public static final int FAIL_NOTIFY_SERVER = 49;
    public static final int FAIL_GOOGLE_QUERY_HISTORY = 50;
    public static final int FAIL_EBANX_UNCONFIRM = 51;//EBANX未confirm
    public static final int FAIL_APTOIDE_UNCONFIRM = 52;//APTOIDE未confirm
    public static final int FAIL_CHECK_SKU_DETAIL = 53;//核对skuDetail订单失败
    public static final int FAIL_GOOGLE_SUB_SUPPORT = 55;
    /**
     * Declared after FAIL_GOOGLE_SUB_SUPPORT, so the numeric values here are not in declaration
     * order.
     */
    public static final int SUCCESS_CHECK_SKU_DETAIL = 54;//核对skuDetail订单成功

    /**
     * 返回错误码
     */
    private String errCode = "";
    /**
     * 返回错误描述
     */
    private String errDes = "Unknown Error";
    /**
     * Serialized forms stay readable as long as this value is unchanged.
     */
    private static final long serialVersionUID = 6984825252237313450L;

    /**
     * Empty until a setErrCode overload is called.
     */
    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(Context context, int errType) {
        // errType 5 becomes "05", 99 stays "99" and 5009 stays "5009"; the description is left as
        // it was.
        this.errCode = errcodeFormat(errType);
    }

    /**
     * Returns "Unknown Error" unless the three-argument setErrCode was given a non-empty
     * description.
     */
    public String getErrDes() {
        return this.errDes;
    }

    public void setErrCode(Context context, int errType, String errdes) {
        // TextUtils.isEmpty is true for both null and "", and either one falls back to setting the
        // code alone.
        if (!TextUtils.isEmpty(errdes)) {
            this.errDes = errdes;
            this.errCode = errcodeFormat(errType);
        } else {
            setErrCode(context, errType);
        }
    }

    /**
     * Maps a status code to localized text.
     */
    public static String getErrDes(Context context, int errType) {
        // Codes with no branch in either the if chain or the switch, such as DATA_ERROR (13),
        // USER_EMPTY (21), BLACK_LIST_ERROR (30) or FAIL_GOOGLE_SUB_SUPPORT (55), fall to the
        // default unknown-error text.
        if (errType == SUCCESS) {
            return context.getString(R.string.str_success);
        } else if (errType == VIEW_BACK) {
            return context.getString(R.string.str_sys_back_cancel);
        } else if (errType == SYSTEM_BACK) {
            return context.getString(R.string.str_phone_back_cancel);
        } else if (errType == FAIL) {
            return context.getString(R.string.str_fail);
        } else if (errType == NO_SD_CARD) {
            return context.getString(R.string.str_no_sim_retry);
        } else if (errType == NETWORK_FAIL) {
            return context.getString(R.string.str_net_retry);
        } else if (errType == FAIL_REQUEST) {
            return context.getString(R.string.str_net_try);
        } else if (errType == UNKNOWN_ERROR) {
            return context.getString(R.string.str_unkone_error);
        } else if (errType == ORDER_REPEAT_SUBSCRIP_FAIL) {
            return context.getString(R.string.str_not_repeat_order);
        } else if (errType == FAIL_GOOGLE_EXCEPTION) {
            return context.getString(R.string.str_exception);
        } else if (errType == FAIL_GOOGLE_PADLOAD_NULL) {
            return context.getString(R.string.str_zhifu_order_fail);
        } else {
            switch (errType) {
                case NO_NETWORK_CONNECTION:
                    return context.getString(R.string.str_network_wrong);
                case NO_SIM_CARD:
                    return context.getString(R.string.str_no_sim);
                case ORDER_PAY_FAIL:
                    return context.getString(R.string.str_pay_fail);
                case CONTEXT_REVERT_ERROR:
                    return context.getString(R.string.str_context_fail);
                // Shares its text with FAIL_GOOGLE_PADLOAD_NULL in the if chain.
                case MAKE_ORDER_ERROR:
                    return context.getString(R.string.str_zhifu_order_fail);
                // Both codes share the str_pay_fail text with ORDER_PAY_FAIL.
                case FAIL_GOOGLE:
                case FAIL_GOOGLE_RESPONSE:
                    return context.getString(R.string.str_pay_fail);
                case FAIL_GOOGLE_CONSUM:
                    return context.getString(R.string.str_fail_consum);
                case FAIL_GOOGLE_INIT:
                    return context.getString(R.string.str_fail_google_msg);
                case FAIL_USER_CANCEL:
                    return context.getString(R.string.str_fail_google_cannel);
                case FAIL_GOOGLE_NEED_NULL:
                    return context.getString(R.string.str_need_restore_null);
                case FAIL_GOOGLE_RESTORE_DONE:
                    return context.getString(R.string.str_fail_consum_done);
                case FAIL_RETURN_NULL:
                    return context.getString(R.string.str_fail_return_null);
                case FAIL_GOOGLE_QUERY:
                    return context.getString(R.string.str_fail_chaxun_null);
                case FAIL_GOOGLE_PENDING:
                    return context.getString(R.string.str_fast_confirm);
                case FAIL_INSTANCE_NULL:
                    return context.getString(R.string.str_fail_instance_null);
                case FAIL_NOTIFY_SERVER:
                    return context.getString(R.string.str_fail_notify_server);
                case FAIL_GOOGLE_QUERY_HISTORY:
                    return context.getString(R.string.str_fail_cache);
                case FAIL_EBANX_UNCONFIRM:
                    return context.getString(R.string.str_ebanx_un_confirm);
                case FAIL_APTOIDE_UNCONFIRM:
                    return context.getString(R.string.str_aptoide_un_confirm);
                case FAIL_CHECK_SKU_DETAIL:
                    return context.getString(R.string.str_check_sku_fail);
                // Shares its text with SUCCESS.
                case SUCCESS_CHECK_SKU_DETAIL:
                    return context.getString(R.string.str_success);
                // Same resource as the UNKNOWN_ERROR branch in the if chain.
                default:
                    return context.getString(R.string.str_unkone_error);
            }
        }
    }

    public static String errcodeFormat(int errType) {
        // The "00" pattern pads to at least two digits: 7 gives "07", 3315 gives "3315" and -1
        // gives "-01". A new formatter is built on each call, so concurrent callers share no
        // formatter state.
        return new DecimalFormat("00").format(errType);
    }
}

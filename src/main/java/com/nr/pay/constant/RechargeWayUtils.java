/*
 * Defines the string codes that identify recharge channels and checks whether a given code is
 * supported. checkSupportPayType fills a name-to-code map from ARRAY on first use. It then accepts
 * a code if it is one of the map's values. A code that passes the PayerMax prefix test is also
 * accepted without being in the map.
 */
package com.nr.pay.constant;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Function:充值方式[GOOGLE,APTOIDE,PAYPAL]
 */
public final class RechargeWayUtils {

    public final static String PAYPAL_PAY = "1";
    public final static String GOOGLE_PAY = "2";
    public final static String STRIPE_PAY = "8";
    public final static String EBANX_PAY = "4"; // ebanx
    public final static String APTOIDE_PAY = "7";//  APTOIDE
    public final static String GOOGLE_PAY_BATCH = "28";  //吸附金币批量支付
    public final static String GOOGLE_PAY_RECHARGE_GIFT = "29";//单笔充值礼包
    public final static String GOOGLE_PAY_TOPUP_RETENTION = "32"; //充值活动
    public final static String GOOGLE_PAY_RESTORE = "21";//google consum本地补单
    public final static String GOOGLE_VIP_VIDEO = "27";//google vip 视频接口
    public final static String GOOGLE_SUBS = "22"; //google订阅接口
    public final static String GOOGLE_SUBS_COINS = "24";//google V3订阅金币
    public final static String GOOGLE_SUBS_COINS_RESTORE = "25";//google 订阅金币consum本地补单
    public final static String GOOGLE_SUBS_COINS_V2 = "26";//google 订阅金币接口
    public final static String GOOGLE_ONGOING = "30";//google 在途单
    public final static String GOOGLE_GR_COINS_PKG = "31";//google 单笔金币礼包
    public final static String GOOGLE_SECONDARY_CARD = "300";//google 金币副卡
    public final static String GOOGLE_SUBS_RESTORE = "23";//google订阅补单接口
    /**
     * Not listed in ARRAY, yet accepted by checkSupportPayType through the isPayerMax prefix test.
     */
    public final static String PAYER_MAX = "5_001";//通用支付接口
    public final static String GOOGLE_READER_CHAPTERS_PAY = "400";//阅读页按单章节支付降级
    public final static String CHECK_SKU_DETAIL = "200";

    public static boolean isPayerMax(String way) {
        if (TextUtils.isEmpty(way)) {
            return false;
        }
        // Needs at least three characters and a "5_" prefix: "5_001" gives true, "5_" gives false,
        // and "15_" gives false.
        if (way.length() >= 3) {
            return way.startsWith("5_");
        } else {
            return false;
        }
    }

    /**
     * Matches on the code, not the name: "2" gives true, while "GOOGLE" gives false. A null input
     * gives false, because the map holds no null values and isPayerMax rejects null.
     */
    public static synchronized boolean checkSupportPayType(String rechargeWay) {
        try {
            // Both methods are synchronized on the class, so concurrent first calls fill the map
            // only once.
            if (Mapping.isEmpty()) {
                init();
            }
            return Mapping.containsValue(rechargeWay) || isPayerMax(rechargeWay);
        } catch (Exception e) {
            return false;
        }
    }

    private static synchronized void init() {
        for (String[] item : ARRAY) {
            // Only rows with exactly two non-null, non-empty strings are put; any other row is
            // skipped.
            if (null != item && 2 == item.length && null != item[0] && null != item[1] && !"".equals(item[0]) && !"".equals(item[1])) {
                try {
                    Mapping.put(item[0], item[1]);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Static fields are set up when the class is initialized, before any static method runs, so
     * init can read ARRAY even though both fields are declared below it.
     */
    private static final HashMap<String, String> Mapping = new HashMap<>();

    /**
     * The GOOGLE_VIP_VIDEO row appears twice; the second put replaces the first with the same
     * value, so the map holds one entry for it.
     */
    private static final String[][] ARRAY = {
            {"GOOGLE", GOOGLE_PAY},
            {"GOOGLE_PAY_RESTORE", GOOGLE_PAY_RESTORE},
            {"GOOGLE_SUBS_COINS", GOOGLE_SUBS_COINS},
            {"GOOGLE_SUBS_COINS_RESTORE", GOOGLE_SUBS_COINS_RESTORE},
            {"GOOGLE_SUBS_COINS_V2", GOOGLE_SUBS_COINS_V2},
            {"GOOGLE_SUBS", GOOGLE_SUBS},
            {"GOOGLE_SUBS_RESTORE", GOOGLE_SUBS_RESTORE},
            {"EBANX", EBANX_PAY},
            {"APTOIDE", APTOIDE_PAY},
            {"CHECK_SKU_DETAIL", CHECK_SKU_DETAIL},
            {"STRIPE", STRIPE_PAY},
            {"PAYPAL_PAY", PAYPAL_PAY},
            {"GOOGLE_SECONDARY_CARD", GOOGLE_SECONDARY_CARD},
            {"GOOGLE_READER_CHAPTERS_PAY", GOOGLE_READER_CHAPTERS_PAY},
            {"GOOGLE_ONGOING", GOOGLE_ONGOING},
            {"GOOGLE_VIP_VIDEO", GOOGLE_VIP_VIDEO},
            {"GOOGLE_PAY_BATCH", GOOGLE_PAY_BATCH},
            {"GOOGLE_PAY_RECHARGE_GIFT", GOOGLE_PAY_RECHARGE_GIFT},
            {"GOOGLE_PAY_TOPUP_RETENTION", GOOGLE_PAY_TOPUP_RETENTION},
            {"GOOGLE_VIP_VIDEO", GOOGLE_VIP_VIDEO},
            {"GOOGLE_GR_COINS_PKG", GOOGLE_GR_COINS_PKG},
    };

}

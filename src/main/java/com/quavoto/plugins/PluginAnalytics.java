/*
 * Holds shared string constants for analytics event names, event parameter keys and revenue types,
 * grouped in static nested classes so callers write names such as
 * PluginAnalytics.EventParam.AD_UNIT. ANALYTICSChannel switches on EventName.REVENUE.
 */
package com.quavoto.plugins;

public class PluginAnalytics {
    public static class EventName{

        public static final String REVENUE = "revenue";
    }
    public static class EventParam{
        public static final String COUNTRY = "country";
        public static final String AD_UNIT = "ad_unit";
        /**
         * Some key values, such as this one and PURCHASE_PRICE, end in "1", and the string sent is
         * exactly the value shown.
         */
        public static final String AD_REVENUE = "ad_revenue1";

        public static final String NETWORK_NAME = "networkName";
        public static final String NETWORK_PLACEMENT = "networkPlacement";
        public static final String CREATIVE_ID = "creative_id";

        public static final String REVENUE_TYPE = "revenue_type";
        public static final String AD_POSITION = "ad_position";

        public static final String PURCHASE_PRICE = "purchase_price1";
        public static final String PURCHASE_POSITION = "purchase_position";

    }

    public static class RevenueType{
        public static final String Banner = "Banner";
        public static final String Inter = "Inter";
        public static final String Reward = "Reward";
        public static final String Native = "Native";
        public static final String Purchase = "Purchase";
    }
}

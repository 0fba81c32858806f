package com.nr.pay.listener;

import java.util.HashMap;

/**
 * Receives the outcome of a recharge, restore or SKU check, keyed by RechargeMsgResult:
 * RECHARGE_STATUS (the RechargeStatusType code), ERR_CODE, ERR_DES, and the product and order
 * keys where they apply.
 */
public interface RechargeStatusListener {

    void onRechargeResult(HashMap<String, String> result);
}

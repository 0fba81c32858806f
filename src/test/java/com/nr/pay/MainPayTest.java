/*
 * Robolectric tests that drive MainPay's recharge, restore and product-check flows against a
 * BillingClient whose store is set up through test hooks, reading back the result maps handed to
 * the callback. Each test nulls the MainPay singleton and resets the store, so no product or
 * purchase carries over between tests. Results land in one list in arrival order.
 */
package com.nr.pay;

import static com.nr.pay.constant.RechargeMsgResult.ERR_CODE;
import static com.nr.pay.constant.RechargeMsgResult.ERR_DES;
import static com.nr.pay.constant.RechargeMsgResult.RECHARGE_ORDER_NUM;
import static com.nr.pay.constant.RechargeMsgResult.RECHARGE_PRODUCT_ID;
import static com.nr.pay.constant.RechargeMsgResult.RECHARGE_RETURN_INFO;
import static com.nr.pay.constant.RechargeMsgResult.RECHARGE_STATUS;
import static com.nr.pay.constant.RechargeMsgResult.RECHARGE_WAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.nr.pay.constant.RechargeStatusType;
import com.nr.pay.constant.RechargeWayUtils;
import com.nr.pay.ui.StatusDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainPayTest {

    /**
     * Every result map the callback delivers, in arrival order.
     */
    private final List<HashMap<String, String>> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Field pay = MainPay.class.getDeclaredField("mPay");
        pay.setAccessible(true);
        // With the singleton nulled, getInstance builds a new MainPay.
        pay.set(null, null);
        // Empties the store's products and purchases, and restores its purchase result.
        BillingClient.resetStoreForTest();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Restore and product checks pass a null product id.
     */
    private static HashMap<String, String> payload(String way, String productId) {
        HashMap<String, String> payload = new HashMap<>();
        payload.put(RECHARGE_WAY, way);
        payload.put(RECHARGE_PRODUCT_ID, productId);
        return payload;
    }

    private HashMap<String, String> recharge(String way, String productId) {
        MainPay.getInstance().startToRecharge(activity, payload(way, productId), results::add);
        // Reads the newest result right after the call, so it relies on the callback having run
        // before startToRecharge returns; with no result, get(-1) throws
        // IndexOutOfBoundsException.
        return results.get(results.size() - 1);
    }

    @Test
    public void rechargeBuysConsumesAndReportsSuccess() {
        BillingClient.addProductForTest("coins_100", "$0.99");
        BillingClient.setPurchaseResultForTest(BillingClient.BillingResponseCode.OK);

        HashMap<String, String> first = recharge(RechargeWayUtils.GOOGLE_PAY, "coins_100");
        assertEquals("0", first.get(RECHARGE_STATUS));
        assertEquals("00", first.get(ERR_CODE));
        assertEquals("Payment succeeded", first.get(ERR_DES));
        assertEquals("coins_100", first.get(RECHARGE_PRODUCT_ID));
        // The order number is expected to begin with "GPA.".
        assertTrue(first.get(RECHARGE_ORDER_NUM).startsWith("GPA."));
        // consumed, so the same product can be bought again (an owned one would be refused)
        HashMap<String, String> second = recharge(RechargeWayUtils.GOOGLE_PAY, "coins_100");
        assertEquals("0", second.get(RECHARGE_STATUS));
        // Each purchase gets its own order number.
        assertNotEquals(first.get(RECHARGE_ORDER_NUM), second.get(RECHARGE_ORDER_NUM));
    }

    @Test
    public void restoreConsumesOwnedPurchasesThenReportsNoneLeft() {
        String orderId = BillingClient.addOwnedPurchaseForTest("gems_5").getOrderId();
        HashMap<String, String> restore = payload(RechargeWayUtils.GOOGLE_PAY_RESTORE, null);

        MainPay.getInstance().startToRestoreOrder(activity, restore, results::add);
        // The first restore consumes the owned purchase, so the second finds none.
        MainPay.getInstance().startToRestoreOrder(activity, restore, results::add);

        assertEquals(2, results.size());
        assertEquals("0", results.get(0).get(RECHARGE_STATUS));
        assertEquals("gems_5", results.get(0).get(RECHARGE_PRODUCT_ID));
        assertEquals(orderId, results.get(0).get(RECHARGE_ORDER_NUM));
        // The second restore reports status "43" with the nothing-to-restore text.
        assertEquals("43", results.get(1).get(RECHARGE_STATUS));
        assertEquals("No order needs to be restored", results.get(1).get(ERR_DES));
    }

    @Test
    public void checkSkusReportsWhetherTheStoreKnowsEveryId() {
        BillingClient.addProductForTest("coins_100", "$0.99");
        HashMap<String, String> check = payload(RechargeWayUtils.CHECK_SKU_DETAIL, null);

        MainPay.getInstance().startToCheckSkus(activity, check, Arrays.asList("coins_100"), "1", results::add);
        // The second check includes gems_5, which the store does not know.
        MainPay.getInstance().startToCheckSkus(activity, check, Arrays.asList("coins_100", "gems_5"), "1", results::add);

        assertEquals("54", results.get(0).get(RECHARGE_STATUS));
        assertEquals("Payment succeeded", results.get(0).get(ERR_DES));
        // When every id is known the status is "54", and the return info maps each id to its price
        // as JSON.
        assertEquals("{\"coins_100\":\"$0.99\"}", results.get(0).get(RECHARGE_RETURN_INFO));
        // One unknown id turns the whole check into status "53".
        assertEquals("53", results.get(1).get(RECHARGE_STATUS));
        assertEquals("Failed to check the product details", results.get(1).get(ERR_DES));
    }

    @Test
    public void finishedOrderClosesDialogAndClearsSingleton() {
        BillingClient.addProductForTest("coins_100", "$0.99");
        assertTrue(MainPay.getInstance() != null && MainPay.checkIsLive());

        HashMap<String, String> result = recharge(RechargeWayUtils.GOOGLE_PAY, "coins_100");
        // Runs the posted dialog work so its final state can be read.
        ShadowLooper.idleMainLooper();

        // With no purchase result set after the reset, the store's answer is reported as a user
        // cancel, status "36".
        assertEquals("36", result.get(RECHARGE_STATUS));
        assertEquals("Payment canceled by the user", result.get(ERR_DES));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StatusDialog);
        assertFalse(dialog.isShowing());
        // A finished order closes its StatusDialog and leaves MainPay not live; calling destory on
        // the instance getInstance then returns keeps it not live.
        assertFalse(MainPay.checkIsLive());
        MainPay.getInstance().destory();
        assertFalse(MainPay.checkIsLive());
    }

    @Test
    public void failedRechargesCarryTheirCodeAndText() {
        // An unsupported way is refused with error code "23".
        HashMap<String, String> refused = recharge("GOOGLE", "coins_100");
        assertEquals("23", refused.get(ERR_CODE));
        assertEquals("Unknown error", refused.get(ERR_DES));

        HashMap<String, String> notListed = recharge(RechargeWayUtils.PAYER_MAX, "coins_100");
        // A product the store does not list fails with status "45".
        assertEquals("45", notListed.get(RECHARGE_STATUS));
        assertEquals("The store returned nothing", notListed.get(ERR_DES));

        BillingClient.addProductForTest("coins_100", "$0.99");
        BillingClient.setPurchaseResultForTest(6);
        // A store purchase result of 6 is reported as status "37".
        HashMap<String, String> storeError = recharge(RechargeWayUtils.GOOGLE_PAY, "coins_100");
        assertEquals("37", storeError.get(RECHARGE_STATUS));
        assertEquals("Order payment failed", storeError.get(ERR_DES));
    }

    @Test
    public void statusTypeFormatsCodesAndPicksTexts() {
        // Codes are padded to at least two digits: 5 gives "05", and 3315 stays "3315".
        assertEquals("05", RechargeStatusType.errcodeFormat(5));
        assertEquals("3315", RechargeStatusType.errcodeFormat(3315));
        assertEquals("You have already bought this item", RechargeStatusType.getErrDes(activity, 3315));
        assertFalse(RechargeWayUtils.checkSupportPayType("5_"));
    }
}

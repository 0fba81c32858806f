/*
 * Lazily created singleton that runs at most one RechargeApi at a time for purchase, order restore
 * and SKU checks. Each start method destroys any current RechargeApi before building a new one
 * from the context, payload and listener, passing itself as the MainListener. Only startToRecharge
 * shows a StatusDialog; showing and closing run on the main looper through the handler, so callers
 * on other threads do not touch the dialog directly. destory tears down the order and dialog and
 * clears the singleton, so the next getInstance builds a fresh instance.
 */
package com.nr.pay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.nr.pay.listener.MainListener;
import com.nr.pay.listener.RechargeStatusListener;
import com.nr.pay.ui.StatusDialog;
import com.nr.pay.utils.PayLog;
import com.ny.data.NyLog;
import com.ny.data.RechargeApi;

import java.util.HashMap;
import java.util.List;

public class MainPay implements MainListener {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MainPay mPay;
    private RechargeApi mRechargeApi;
    private StatusDialog mDialog;
    private Handler handler = null;

    private MainPay() {
        // Bound to the main looper whatever thread calls the constructor, so posted dialog work
        // always runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public static MainPay getInstance() {
        // The first check skips the lock once an instance exists; the second check inside the lock
        // stops two racing threads from each creating one.
        if (mPay == null) {
            synchronized (MainPay.class) {
                if (mPay == null) {
                    mPay = new MainPay();
                }
            }
        }
        return  mPay;
    }

    /**
     * Returns false after destory clears mPay, until getInstance is called again.
     */
    public static boolean checkIsLive() {
        return mPay != null;
    }

    /**
     * Any running order is destroyed first, even when context is null. closeDialog is posted
     * before createDialog on the same looper, so the old dialog is cleared before the new one is
     * shown.
     */
    public void startToRecharge(Context context, HashMap<String, String> payload, RechargeStatusListener mlistener) {
        if (mRechargeApi != null) {
            mRechargeApi.orderDestroy();
            closeDialog();
            mRechargeApi = null;
            NyLog.d("[NY-SDK] step: startToRecharge,orderDestroy!");
        }
        if (context == null) {
            return;
        }
        createDialog(context);
        mRechargeApi = new RechargeApi(context, payload, this, mlistener);
        mRechargeApi.start();
    }

    /**
     * Unlike startToRecharge, a null context returns before the running order is destroyed, and
     * neither shows nor closes the dialog.
     */
    public void startToRestoreOrder(Context context, HashMap<String, String> payload, RechargeStatusListener mlistener) {
        if (context == null) {
            return;
        }
        if (mRechargeApi != null) {
            mRechargeApi.orderDestroy();
            mRechargeApi = null;
            NyLog.d("[NY-SDK] step: startToRestoreOrder,orderDestroy!");
        }
        NyLog.d("[NY-SDK] step: startToRestoreOrder!");
        mRechargeApi = new RechargeApi(context, payload, this, mlistener);
        mRechargeApi.start();
    }

    public void startToCheckSkus(Context context, HashMap<String, String> payload, List<String> skusIds, String requestSkuAll, RechargeStatusListener mlistener) {
        if (context == null) {
            return;
        }
        if (mRechargeApi != null) {
            mRechargeApi.orderDestroy();
            mRechargeApi = null;
            NyLog.d("[NY-SDK] step: startToCheckSkus,orderDestroy!");
        }
        NyLog.d("[NY-SDK] step: startToCheckSkus!");
        // Uses the constructor that also takes the SKU id list and the requestSkuAll string.
        mRechargeApi = new RechargeApi(context, payload, skusIds, this, mlistener, requestSkuAll);
        mRechargeApi.start();
    }

    private  void createDialog(final Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An existing dialog is reused, so it keeps the context it was first created with
                // until closeDialog sets it to null.
                if (mDialog == null) {
                    mDialog = new StatusDialog(context);
                }
                mDialog.show();
            }
        });
    }

    @Override
    public void changeStatus(String message) {
    }

    @Override
    public void destory() {
        if (mRechargeApi != null) {
            mRechargeApi.orderDestroy();
        }
        closeDialog();
        mRechargeApi = null;
        // Clears the singleton; runnables already posted to this instance's handler, such as the
        // closeDialog above, still run.
        mPay = null;
        NyLog.d("[NY-SDK] step: GooglePayHelper destroy!");
    }

    private void closeDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mDialog != null) {
                        if (mDialog.isShowing()) {
                            // Casts the dialog's context to ContextWrapper; if that cast fails,
                            // the exception is caught by the generic handler below and only
                            // logged.
                            Context context = ((ContextWrapper) mDialog.getContext()).getBaseContext();
                            // Only dismiss when the owning activity is still alive
                            if (context instanceof Activity) {
                                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                    mDialog.dismiss();
                                }
                            } else {
                                mDialog.dismiss();
                            }
                        }
                        mDialog = null;
                    }
                } catch (IllegalArgumentException e) {

                } catch (Exception e) {
                    PayLog.d(e.getMessage());
                } finally {
                    // Reset on every path, so the next createDialog builds a new dialog.
                    mDialog = null;
                }
            }
        });
    }

}

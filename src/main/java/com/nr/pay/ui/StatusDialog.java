package com.nr.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The dialog shown while an order runs: a plain progress view.
 */
public class StatusDialog extends Dialog {

    public StatusDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}

package com.m3839.sdk.pay;

import com.m3839.sdk.pay.ui.PayRetryDialog;

/**
 * Holds the result-dialog listener so that retry-dialog events can reach its flow.
 */
public class PayRetryCallback implements PayRetryDialog.PayRetryListener {
    /**
     * Final, so retry events always reach the same result-dialog listener.
     */
    public final PayResultDialogListener owner;

    public PayRetryCallback(PayResultDialogListener owner) {
        this.owner = owner;
    }
}

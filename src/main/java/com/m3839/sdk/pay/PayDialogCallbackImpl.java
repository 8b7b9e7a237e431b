package com.m3839.sdk.pay;

import com.m3839.sdk.pay.ui.PayDialog;

/**
 * Holds the flow controller so that pay-dialog events can reach it.
 */
public class PayDialogCallbackImpl implements PayDialog.PayDialogListener {
    /**
     * Final, so these listener events always reach the same flow.
     */
    public final PayFlowController flow;

    public PayDialogCallbackImpl(PayFlowController flowController) {
        this.flow = flowController;
    }
}

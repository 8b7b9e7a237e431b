/*
 * Holds the PayFlowController for PayResultDialog's result callbacks; it declares no methods of
 * its own.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.pay.ui.PayResultDialog;

public class PayResultDialogListener implements PayResultDialog.ResultListener {
    public final PayFlowController flow;

    public PayResultDialogListener(PayFlowController flowController) {
        this.flow = flowController;
    }
}

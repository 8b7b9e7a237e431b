package com.m3839.sdk.pay;

import com.m3839.sdk.common.flow.IFlowFinishListener;

/**
 * Ends the pay: clears the paying flag and hands the final result to the game.
 */
public class PayFlowDoneListener implements IFlowFinishListener<PayResult> {
    public final PayManager manager;

    public PayFlowDoneListener(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFlowFinish(PayResult data, int code, String msg) {
        // Cleared before the game is called, so the flag is already false while it handles the
        // result.
        manager.paying.set(false);
        // With no listener the flag is still cleared; the result just goes unreported.
        if (manager.listener != null) {
            manager.listener.onPayResult(data);
        }
    }
}

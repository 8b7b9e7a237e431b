package com.m3839.sdk.pay;

import com.m3839.sdk.common.flow.IFlowFinishListener;

/**
 * Ends the config flow: 41000 starts the pay with the loaded channels, anything else ends the
 * pay with that code and message.
 */
public class PayFlowStartListener implements IFlowFinishListener<PayChannelInfo> {
    public final PayManager manager;

    public PayFlowStartListener(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFlowFinish(PayChannelInfo data, int code, String msg) {
        if (code == 41000) {
            // Stored before startFlow, so the flow that starts sees the loaded channels.
            manager.payConfig = data;
            PayManager.startFlow(manager);
        } else {
            // A failed config ends like a finished pay: flag cleared, game told (2102 on
            // maintenance, -1 on a network failure, per the tests).
            PayResult result = new PayResult();
            result.payInfo = manager.payInfo;
            result.code = code;
            result.message = msg;
            new PayFlowDoneListener(manager).onFlowFinish(result, code, msg);
        }
    }
}

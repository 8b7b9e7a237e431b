package com.m3839.sdk.pay;

import android.text.TextUtils;

import com.m3839.sdk.common.util.HandlerUtils;
import com.m3839.sdk.common.util.LogUtils;

/**
 * Forward pay result
 */
public class PayResultForwarder implements PayResultCallback {

    public final PayPlatformHandler handler;

    public PayResultForwarder(PayPlatformHandler handler) {
        this.handler = handler;
    }

    public void onPayCallback(final boolean success, final String status, final String resultInfo) {
        LogUtils.i("PayPlatformHandler", "doPay onResult success:" + success +
                ",status:" + status + ",resultInfo:" + resultInfo);
        // The result touches views and dialogs, so it is handled on the main thread whichever
        // thread delivers the callback.
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // "9001" is an interim status: the message is only shown in the notice view, while
                // the pay dialog still has one, and the order is marked pending, with no result
                // dialog or server notice.
                if (TextUtils.equals(status, "9001")) {
                    if (handler.descView != null) {
                        handler.descView.setText(resultInfo);
                    }
                    handler.pending = true;
                } else {
                    // Every other status must be a numeric string; it is then treated like a final
                    // code, where 1000 is reported to the server as "ok".
                    int resultStatus = Integer.parseInt(status);

                    handler.showResult(resultStatus, resultInfo);
                    ((PayNotifier) handler.callback).notifyServer(handler.orderId, resultStatus == 1000 ? "ok" : resultInfo);
                }
            }
        });
    }

}

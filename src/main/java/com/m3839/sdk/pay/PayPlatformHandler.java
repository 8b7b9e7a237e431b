/*
 * Checks the order status after a pay and shows the result. pollHandler posts to "pay/search" on
 * the main looper, at most MAX_COUNT times and DELAY_TIME apart. Replies come back through the
 * PayNotifier to onPayResult, which schedules another poll while the code is 2199 and polls
 * remain. Otherwise it ends polling, shows the result dialog through the listener's
 * PayFlowController, and tells the server the outcome. bindView(null) resets the state and starts
 * polling; a non-null view only captures the notice text view.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.dialog.AbstractNoneDialog;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.pay.ui.PayResultDialog;

import java.util.HashMap;

/**
 * Platform general process, checks order status and dispatches results
 */
public class PayPlatformHandler implements PayController {

    public final Activity activity;
    public final PayInfo order;
    public final PayNotifyCallback callback;
    /**
     * showResult casts this to PayFlowController.ResultCallback.
     */
    public ResultListener listener;

    // server order id
    public String orderId;
    public TextView descView;// order notice
    public PayRouter payRouter;
    public String payChannel;

    public PayPlatformHandler(Activity activity, PayInfo order, final ResultListener listener) {
        this.activity = activity;
        this.order = order;
        this.listener = listener;
        // The callback is always a PayNotifier tied to this handler; the casts in the polling and
        // result code depend on that.
        callback = new PayNotifier(this);
    }

    // duration 1 seconds
    public static final int DELAY_TIME = 1000;
    // count 5 times
    private static final int MAX_COUNT = 5;

    public static final int MSG_NOTIFY_CONTINUE = 101;

    public int pollCount = 0;
    /**
     * Bound to the main looper, so each poll starts on the main thread.
     */
    public final Handler pollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY_CONTINUE:
                    // This allows at most five search requests. Once onPayResult sets pollCount to
                    // the limit, any message still queued does nothing.
                    if (pollCount < MAX_COUNT) {
                        // query the order status from the server
                        PayNotifier notifier = (PayNotifier) callback;
                        PaySearchListener requestCallback =
                                new PaySearchListener((PayOrderModel) notifier.model, new PayOrderCallback(notifier));
                        String gameId = CommonMananger.getInstance().getGameId();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("gameId", gameId);
                        // orderId must be set before polling starts, or the search is sent without
                        // an order id.
                        map.put("orderId", orderId);
                        GlobalManager.getInstance().getHttpManager()
                                .requestPost(GlobalManager.getInstance().getApiConfig().apiSDK3839Host().currentHost
                                        + "pay/search", map, PayApiHelper.buildHeaders(), requestCallback);
                        // The count goes up after each request is sent, so the five requests run
                        // at counts 0 to 4.
                        pollCount++;
                        LogUtils.i("PayPlatformHandler", "count = " + pollCount);
                    }
                    break;
            }
        }
    };

    public boolean destroyed = false;
    public boolean pending = false;
    public boolean closed = false;
    public boolean paying = false;
    public boolean fromBackground = false;

    public void onPayResult(final int code, final String message) {
        // keep polling while the order is still in progress
        if (code == 2199 && pollCount < MAX_COUNT) {
            pollHandler.sendEmptyMessageDelayed(MSG_NOTIFY_CONTINUE, DELAY_TIME);
        } else {// otherwise, checks finish.
            // Setting the count to the limit stops any poll still waiting in the queue.
            pollCount = MAX_COUNT;
            if (code != 1000) {
                // Any final code other than 1000 marks the order pending; this includes a 2199
                // that is still there after the fifth poll, which lands here.
                pending = true;
            }
            // A server code of 1000 is shown as 9000 and reported back as "ok"; every other code
            // is shown and reported with its message.
            showResult(code == 1000 ? 9000 : code, message);
            ((PayNotifier) callback).notifyServer(orderId, code == 1000 ? "ok" : message);
        }
    }

    public void bindView(View view) {
        if (view != null) {
            descView = (TextView) view.findViewById(R.id.tv_open_desc);
        } else {
            // bindView(null) clears the poll state and removes any queued poll before scheduling a
            // new one, so only one poll chain runs.
            pollCount = 0;
            destroyed = false;
            pending = false;
            pollHandler.removeMessages(MSG_NOTIFY_CONTINUE);
            pollHandler.sendEmptyMessageDelayed(MSG_NOTIFY_CONTINUE, DELAY_TIME);
        }
    }

    // show the result dialog
    public final void showResult(int resultStatus, String resultMessage) {
        // The result carries the order, the pay channel and the server order id to the dialog and
        // the listeners.
        PayResult payResult = new PayResult();
        payResult.payInfo = order;
        payResult.code = resultStatus;
        payResult.message = resultMessage;
        payResult.extra = payChannel;
        payResult.extra2 = orderId;
        if (listener != null) {
            // The listener must be a PayFlowController.ResultCallback; the result dialog is reached
            // through its processor.
            PayFlowController.ResultCallback resultCallback = (PayFlowController.ResultCallback) listener;
            try {
                // The pay and retry dialogs are dismissed first, so only the result dialog stays
                // on screen.
                AbstractNoneDialog payDialog = resultCallback.processor.payDialog;
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                AbstractNoneDialog retryDialog = resultCallback.processor.retryDialog;
                if (retryDialog != null) {
                    retryDialog.dismiss();
                }
                PayFlowController processor = resultCallback.processor;
                // Each processor creates its result dialog once and reuses it, updating only its
                // config and result before showing it.
                if (processor.resultDialog == null) {
                    processor.resultDialog = new PayResultDialog();
                    processor.resultDialog.listener = new PayResultDialogListener(processor);
                }
                PayResultDialog resultDialog = processor.resultDialog;
                resultDialog.channelInfo = processor.payConfig;
                resultDialog.result = payResult;
                resultDialog.show(processor.activity);
            } catch (Exception e) {
                LogUtils.i("PayPlatformHandler", "showResult error:" + e);
                PayFlowController.dispatchResult(resultCallback.processor, payResult);
            }
        }
    }

    /**
     * Has no methods; showResult casts it to PayFlowController.ResultCallback.
     */
    public interface ResultListener {
    }

}

/*
 * Runs an Alipay payment for an order the server has already accepted. pay starts a new thread
 * that passes the order's params string to the Alipay SDK's PayTask.payV2, reads resultStatus,
 * result and memo from the returned map, and turns the status into a success flag and a readable
 * message. It then reports them through the callback, which must be a PayResultForwarder.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.Set;

public class AlipayPayer implements PayRouter {

    @Override
    public void pay(final Activity activity, final PayLimitInfo info, final PayResultCallback callback) {
        // payV2 blocks until the user leaves the payment screen, so the work runs on the thread
        // started below and the callback is called on that thread, not the caller's.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(info.payParams.params, true);
                Log.i("msp", result.toString());
                String resultStatus = null;
                String resultInfo = null;
                String msgInfo = null;

                // Only these three keys are read and any other entry is ignored; a key that is
                // absent leaves its variable null.
                Set<String> keys = result.keySet();
                for (String key : keys) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        resultStatus = result.get(key);
                    } else if (TextUtils.equals(key, "result")) {
                        resultInfo = result.get(key);
                    } else if (TextUtils.equals(key, "memo")) {
                        msgInfo = result.get(key);
                    }
                }
                // Only "9000" counts as success, so "8000" (result still being confirmed) is
                // reported as not successful.
                boolean isSuccess = TextUtils.equals(resultStatus, "9000");
                String msg;
                // 9000 means paid, 8000 is still being confirmed, 4000 is a system error, 4001 is
                // bad data format and 6001 means the user cancelled; any other status gets an
                // empty message.
                switch (resultStatus) {
                    case "9000":
                        msg = "支付成功";
                        break;
                    case "8000":
                        msg = "支付结果确认中";
                        break;
                    case "4000":
                        msg = "系统异常";
                        break;
                    case "4001":
                        msg = "数据格式不正确";
                        break;
                    case "6001":
                        msg = "取消支付操作";
                        break;
                    default:
                        msg = "";
                        break;
                }
                ((PayResultForwarder)callback).onPayCallback(isSuccess, resultStatus, msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

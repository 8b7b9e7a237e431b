// Stand-in for Alipay's PayTask (billing): it answers that the user did not pay (6001), unless a
// test's own call has set the status of the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the status that the next payV2 answers.
     */
    public static synchronized void setNextResultStatus(String status) {
        nextStatus = status;
    }

    /**
     * Returns at once; Alipay's version shows a payment screen.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus != null ? nextStatus : "6001";
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        return result;
    }
}

/*
 * Log-only listener for the goods-notify report. It writes the response body, or the error code
 * and message, to the log under the PayApiHelper tag and does nothing else with them.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.util.LogUtils;

public class ReportNotifyGoodsListener implements OnHttpRequestListener {

    @Override
    public void onResponseSuccess(String result) {
        LogUtils.i("PayApiHelper", "reportNotifyGoods:" + result);
    }

    @Override
    public void onResponseError(int errorCode, String errorMsg) {
        LogUtils.i("PayApiHelper", "reportNotifyGoods code:" + errorCode + ",msg:" + errorMsg);
    }
}

/*
 * Log-only listener for the Unity callback report. It writes the response body, or the error code
 * and message, to the log under the PayApiHelper tag and passes nothing on.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.util.LogUtils;

public class UnityCallBackReportListener implements OnHttpRequestListener {

    @Override
    public void onResponseSuccess(String result) {
        LogUtils.i("PayApiHelper", "unityCallBackReport:" + result);
    }

    @Override
    public void onResponseError(int errorCode, String errorMsg) {
        LogUtils.i("PayApiHelper", "unityCallBackReport code:" + errorCode + ",msg:" + errorMsg);
    }
}

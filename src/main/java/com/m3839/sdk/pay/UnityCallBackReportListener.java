package com.m3839.sdk.pay;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.util.LogUtils;

/**
 * Logs the report response only; errors are not retried or passed on.
 */
public class UnityCallBackReportListener implements OnHttpRequestListener {

    @Override
    public void onResponseSuccess(String s) {
        LogUtils.i("PayApiHelper", "unityCallBackReport:" + s);
    }

    @Override
    public void onResponseError(int i, String s) {
        LogUtils.i("PayApiHelper", "unityCallBackReport code:" + i + ",msg:" + s);
    }
}

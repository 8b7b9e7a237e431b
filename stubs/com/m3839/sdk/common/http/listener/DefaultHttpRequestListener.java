// Stand-in for the game platform SDK's common module: HTTP callback that only logs the result.
package com.m3839.sdk.common.http.listener;

import com.m3839.sdk.common.util.LogUtils;

public class DefaultHttpRequestListener implements OnHttpRequestListener {

    @Override
    public void onResponseSuccess(String result) {
        LogUtils.i("DefaultHttpRequestListener", "onResponseSuccess:" + result);
    }

    @Override
    public void onResponseError(int code, String msg) {
        LogUtils.i("DefaultHttpRequestListener", "onResponseError code:" + code + ",msg:" + msg);
    }
}

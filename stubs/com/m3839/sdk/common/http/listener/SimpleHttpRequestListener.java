// Stand-in for the game platform SDK's common module: HTTP callback forwarding to overridable onResult/onError.
package com.m3839.sdk.common.http.listener;

public abstract class SimpleHttpRequestListener implements OnHttpRequestListener {

    @Override
    public void onResponseSuccess(String result) {
        onResult(result);
    }

    @Override
    public void onResponseError(int code, String msg) {
        onError(code, msg);
    }

    public void onResult(String result) {
    }

    public void onError(int code, String msg) {
    }
}

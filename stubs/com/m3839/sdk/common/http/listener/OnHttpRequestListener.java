// Stand-in for the game platform SDK's common module: HTTP result callback.
package com.m3839.sdk.common.http.listener;

public interface OnHttpRequestListener {
    void onResponseSuccess(String result);

    void onResponseError(int code, String msg);
}

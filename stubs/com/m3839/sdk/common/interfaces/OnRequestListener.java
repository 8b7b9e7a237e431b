// Stand-in for the game platform SDK's common module: model request callback.
package com.m3839.sdk.common.interfaces;

public interface OnRequestListener<T> {
    void loadSuccess(T data);

    void loadFailure(int code, String msg);
}

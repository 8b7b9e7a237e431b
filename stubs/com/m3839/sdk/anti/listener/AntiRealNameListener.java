// Stand-in for the platform's real-name service: its answer.
package com.m3839.sdk.anti.listener;

public interface AntiRealNameListener {

    void onAntiRealNameListener(int code, String msg);
}

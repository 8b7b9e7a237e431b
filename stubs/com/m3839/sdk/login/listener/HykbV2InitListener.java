// Stand-in for the platform's sign-in service: the answer to HykbLogin.init.
package com.m3839.sdk.login.listener;

public interface HykbV2InitListener {

    void onSucceed();

    void onFailed(int code, String message);
}

package com.m3839.sdk.pay;

/**
 * What every pay view offers its presenter: its state, the network hint and the login limit.
 */
public interface PayBaseView {

    boolean isFinishing();

    void showNetworkBadDialog();

    /**
     * msg is shown as the dialog text, as the login-limit test checks.
     */
    void showLoginLimit(int code, String msg);
}

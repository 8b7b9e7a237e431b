/*
 * View side of the pay flow, told whether an order started, hit a pay limit or failed.
 */
package com.m3839.sdk.pay;

public interface PayFlowView extends PayBaseView {

    void onPayStarted(PayLimitInfo info);

    void showPayLimit(PayLimitInfo info);

    void onPayFailed(int code, String msg);
}

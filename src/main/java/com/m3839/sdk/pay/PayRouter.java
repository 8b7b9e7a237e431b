package com.m3839.sdk.pay;

import android.app.Activity;

/**
 * One pay channel: starts the payment of a submitted order and reports through the callback.
 */
public interface PayRouter {

    /**
     * info.payParams holds the channel's data: url for WeChat H5, params for Alipay.
     */
    void pay(Activity activity, PayLimitInfo info, PayResultCallback callback);
}

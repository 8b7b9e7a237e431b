/*
 * Forwards an order-query reply to the PayPlatformHandler held by the notifier: a parsed reply
 * passes the server's code and message to onPayResult, and a failure passes the error code
 * instead.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.BaseBean;
import com.m3839.sdk.common.interfaces.OnRequestListener;

public class PayOrderCallback implements OnRequestListener {
    public final PayNotifier target;

    public PayOrderCallback(PayNotifier target) {
        this.target = target;
    }

    @Override
    public void loadSuccess(Object data) {
        // Server error codes also arrive here, as a success carrying that code.
        BaseBean response = (BaseBean) data;
        ((PayPlatformHandler) target.target).onPayResult(response.getCode(), response.getMsg());
    }

    @Override
    public void loadFailure(int errorCode, String msg) {
        ((PayPlatformHandler) target.target).onPayResult(errorCode, msg);
    }

}

package com.m3839.sdk.pay;

import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * Submits an order for the chosen pay type.
 */
public interface PayModelContract {

    /**
     * payType is the channel code sent to the server; the tests see "alipay" in pay/submit.
     */
    void submitOrder(PayInfo payInfo, String payType, OnRequestListener<PaySubmitBean> callback);
}

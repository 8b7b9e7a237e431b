/*
 * Reports a payment result to the server: notifyServer posts the game id, order id, raw result
 * JSON and SDK version to pay/notify with the shared pay headers. The reply goes to a new
 * DefaultHttpRequestListener, not to target or model, which this class only stores.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.http.listener.DefaultHttpRequestListener;

import java.util.HashMap;

public class PayNotifier implements PayNotifyCallback {
    /**
     * PayOrderCallback reads this and casts it to PayPlatformHandler.
     */
    public PayController target;
    public PayOrderRepository model;

    public PayNotifier(PayController target) {
        this.target = target;
        this.model = new PayOrderModel();
    }

    public void notifyServer(String orderId, String payResultJson) {
        DefaultHttpRequestListener listener = new DefaultHttpRequestListener();
        String gameId = CommonMananger.getInstance().getGameId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("orderId", orderId);
        // The result JSON is sent as the string given, without being parsed or checked.
        params.put("content", payResultJson);
        params.put("version", "1.2.0.0");
        String url = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().currentHost + "pay/notify";
        GlobalManager.getInstance().getHttpManager().requestPost(url, params, PayApiHelper.buildHeaders(), listener);
    }

}

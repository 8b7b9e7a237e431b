/*
 * Parses the pay-search reply into a BaseBean with the server's code and message and passes it to
 * the listener given to the constructor; the PayOrderModel argument is not kept. Every parsed
 * code, success or error, goes to loadSuccess, while transport errors and unreadable JSON go to
 * loadFailure.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.BaseBean;
import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.LogUtils;

import org.json.JSONObject;

public class PaySearchListener extends SimpleHttpRequestListener {

    /**
     * May be null; both callbacks check it before use.
     */
    public final OnRequestListener listener;

    public PaySearchListener(PayOrderModel model, OnRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            BaseBean response = new BaseBean();
            // optInt gives 0 when code is missing or not numeric, and such a reply is still passed
            // on as a success.
            response.setCode(jsonObject.optInt("code"));
            response.setMsg(jsonObject.optString("msg"));
            LogUtils.i("PayOrderModel", "code:" + response.getCode() + ":"+response.getMsg());

            // The switch has only a default branch, so every code takes the same path.
            switch (response.getCode()) {
                default:
                    if (listener != null) {
                        listener.loadSuccess(response);
                    }
            }
        } catch (Exception e) {
            // JSON parse failures reach loadFailure like transport errors.
            onError(-1, e.getMessage());
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Logs, then forwards the code unchanged; parse errors arrive with code -1 and the
        // exception message.
        LogUtils.i("PayOrderModel", "paySearch onResponseError code:" + errorCode + ",msg:" + errorMsg);
        if (listener != null) {
            listener.loadFailure(errorCode, errorMsg);
        }
    }

}

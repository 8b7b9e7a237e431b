/*
 * Turns the JSON reply of the pay-config request into a PayConfigResponse holding a PayChannelInfo
 * and hands it to the OnRequestListener passed to the constructor; the PayConfigModel argument is
 * not kept. The response always carries a non-null PayChannelInfo, but its fields are filled only
 * for code 1000.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the pay config response into a PayChannelInfo and always reports it through loadSuccess,
 * even for error codes; only transport errors and replies that cannot be read reach loadFailure.
 */
public class PayConfigListener extends SimpleHttpRequestListener {
    /**
     * May be null; every branch except code 1000 checks it before use.
     */
    public final OnRequestListener listener;

    public PayConfigListener(PayConfigModel model, OnRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        try {
            LogUtils.i("PayConfigModel", "payConfig Success response:" + result);
            // Malformed JSON throws here, and the catch block turns it into onError(-1, message).
            JSONObject jsonObject = new JSONObject(result);

            PayConfigResponse response = new PayConfigResponse();
            // optInt yields 0 when code is missing or not numeric, so such replies take the
            // default branch.
            response.setCode(jsonObject.optInt("code"));
            response.setMsg(jsonObject.optString("msg"));
            LogUtils.i("PayConfigModel", "code:" + response.getCode() + ":"+response.getMsg());

            PayChannelInfo channelInfo = new PayChannelInfo();
            response.setData(channelInfo);
            // Null when the reply has no data object.
            JSONObject dataJsonObj = jsonObject.optJSONObject("data");
            switch (response.getCode()) {
                case 1000:
                    // Code 1000 assumes a data object is present; a missing one throws here and
                    // reaches loadFailure.
                    channelInfo.amountRatio = dataJsonObj.optString("moneyRate");
                    channelInfo.currencySymbol = dataJsonObj.optString("moneyName");
                    channelInfo.qqNumber = dataJsonObj.optString("contact");
                    // A missing array leaves the field at its default; entries are read with
                    // optString, so a number 5 becomes "5".
                    JSONArray channelsArray = dataJsonObj.optJSONArray("channels");
                    if (channelsArray != null) {
                        List<String> channels = new ArrayList<>();
                        for (int i = 0, size = channelsArray.length(); i < size; i++) {
                            channels.add(channelsArray.optString(i));
                        }
                        channelInfo.channels = channels;
                    }
                    // Read the same way as channels and stored as retryChannels.
                    JSONArray retriesArray = dataJsonObj.optJSONArray("retries");
                    if (retriesArray != null) {
                        List<String> retries = new ArrayList<>();
                        for (int i = 0, size = retriesArray.length(); i < size; i++) {
                            retries.add(retriesArray.optString(i));
                        }
                        channelInfo.retryChannels = retries;
                    }
                    listener.loadSuccess(response);
                    break;
                case 2102:
                    // If data is missing this throws, and the reply ends in loadFailure with code
                    // -1 instead of a maintenance message.
                    String noticeTips = dataJsonObj.optString("maintenanceContent");
                    if (listener != null) {
                        response.setMsg(noticeTips);
                        listener.loadSuccess(response);
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.loadSuccess(response);
                    }
                    break;
            }
        } catch (Exception e) {
            // A reply that cannot be read ends like a transport error.
            onError(-1, e.getMessage());
        }
    }

    /**
     * Also receives parse errors, so loadFailure sees both transport codes and -1.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        if (listener != null) {
            listener.loadFailure(errorCode, errorMsg);
        }
    }
}

/*
 * Sends the pay-submit request and parses its reply. submitOrder signs the game id, user id, API
 * path and timestamp, then posts the order fields with the shared pay headers. The inner listener
 * turns the JSON into a PaySubmitBean carrying a PayLimitInfo. Code 1000 fills the order id, pay
 * type and channel params, 2102 swaps the message for maintenance text, 2106 fills the limit tips,
 * link and buttons, and any other code passes through unchanged. Parse errors and transport errors
 * both reach callback.loadFailure.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.bean.PopButtonInfo;
import com.m3839.sdk.common.bean.PopLinkInfo;
import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.model.AbstractModel;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.common.util.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayModel extends AbstractModel<PayStarter> implements PayModelContract {

    public PayModel(PayStarter target) {
        super(target);
    }

    @Override
    public void submitOrder(PayInfo payInfo, String payType, final OnRequestListener<PaySubmitBean> callback) {
        // Built first and handed to the HTTP manager, which calls onResult or onError when the
        // reply arrives.
        SimpleHttpRequestListener listener = new SimpleHttpRequestListener() {
            @Override
            public void onResult(String result) {
                try {
                    // Malformed JSON throws here and ends in onError(-1, message).
                    JSONObject jsonObject = new JSONObject(result);
                    PaySubmitBean response = new PaySubmitBean();
                    response.setCode(jsonObject.optInt("code"));
                    response.setMsg(jsonObject.optString("msg"));
                    LogUtils.i(PayModel.this.TAG, "code:" + response.getCode() + ":"+response.getMsg());
                    PayLimitInfo payLimitInfo = new PayLimitInfo();
                    // The bean always carries a PayLimitInfo, even when no field of it gets
                    // filled.
                    response.setData(payLimitInfo);
                    // Null when the reply has no data object.
                    JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                    switch (response.getCode()) {
                        case 1000:
                            // Without a data object, code 1000 still reports success, with an
                            // empty PayLimitInfo.
                            if (dataJsonObj != null) {
                                payLimitInfo.orderId = dataJsonObj.optString("orderId");
                                payLimitInfo.payType = dataJsonObj.optString("payType");

                                JSONObject payParamsObj = dataJsonObj.optJSONObject("payParams");
                                // This is the server's pay type and shadows the method parameter
                                // of the same name; wechatH5 keeps only url, alipay keeps only the
                                // params string, and any other type gets an empty PayParams.
                                String payType = payLimitInfo.payType;
                                if (payParamsObj != null) {
                                    PayLimitInfo.PayParams params = new PayLimitInfo.PayParams();
                                    if ("wechatH5".equals(payType)) {
                                        params.url = payParamsObj.optString("url");
                                    } else if ("alipay".equals(payType)) {
                                        params.params = payParamsObj.optString("params");
                                    }
                                    payLimitInfo.payParams = params;
                                }
                            }
                            callback.loadSuccess(response);
                            break;
                        case 2102:
                            // A missing data object makes this throw, so the reply ends in
                            // loadFailure with code -1.
                            String noticeTips = dataJsonObj.optString("maintenanceContent");
                            if (callback != null) {
                                response.setMsg(noticeTips);
                                callback.loadSuccess(response);
                            }
                            break;
                        case 2106:
                            // optString gives "" for missing keys, so the limit dialog may receive
                            // empty texts.
                            payLimitInfo.warmTip = dataJsonObj.optString("tips");
                            payLimitInfo.policyText = dataJsonObj.optString("content");
                            JSONObject linkObj = dataJsonObj.optJSONObject("link");
                            if (linkObj != null) {
                                String linkName = linkObj.optString("name");
                                String linkUrl = linkObj.optString("url");
                                payLimitInfo.detailLink = new PopLinkInfo(linkName, linkUrl, "");
                            }
                            JSONArray buttonsArray = dataJsonObj.optJSONArray("buttons");
                            if (buttonsArray != null) {
                                List<PopButtonInfo> list = new ArrayList<>();
                                for (int i = 0, size = buttonsArray.length(); i < size; i++) {
                                    // optJSONObject returns null for an entry that is not an
                                    // object; the next line then throws, and the whole reply goes
                                    // to onError with code -1.
                                    JSONObject itemData = buttonsArray.optJSONObject(i);
                                    String btnName = itemData.optString("name");
                                    String btnAction = itemData.optString("action");
                                    list.add(new PopButtonInfo(btnName, btnAction));
                                }
                                payLimitInfo.buttons = list;
                            }
                            callback.loadSuccess(response);
                            break;
                        default:
                            if (callback != null) {
                                callback.loadSuccess(response);
                            }
                            break;
                    }
                } catch (Exception e) {
                    onError(-1, e.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The code is forwarded unchanged; -1 means the reply could not be parsed.
                LogUtils.i(PayModel.this.TAG, "paySubmit onResponseError code:" + errorCode + ",msg:" + errorMsg);
                if (callback != null) {
                    callback.loadFailure(errorCode, errorMsg);
                }
            }
        };
        String gameId = CommonMananger.getInstance().getGameId();
        String userId = SharedDataUtil.getUserId();
        // One clock read feeds both the sign and the time field; separate reads could produce
        // values that do not match.
        long time = System.currentTimeMillis();
        String apiPath = "pay/submit";
        // The sign covers only the game id, user id, path and time, not the money or any other
        // order field.
        String verifySign = VerifyUtils.getVerifySign(gameId, userId, apiPath, String.valueOf(time), "APP_SIGN_KEY_PLACEHOLDER");

        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("cpOrderId", payInfo.cpOrderId);
        params.put("money", payInfo.money);
        params.put("userName", SharedDataUtil.getUserNick());
        params.put("server", payInfo.server);
        params.put("goodsName", payInfo.goodsName);
        // This is the channel the caller asked for; the server's reply holds the pay type actually
        // used.
        params.put("payType", payType);
        params.put("ext", payInfo.ext);
        params.put("time", time);
        params.put("sign", verifySign);
        // The host string is joined directly to the path, so it must end with a slash.
        String url = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().currentHost + apiPath;
        GlobalManager.getInstance().getHttpManager().requestPost(url, params, PayApiHelper.buildHeaders(), listener);
    }
}

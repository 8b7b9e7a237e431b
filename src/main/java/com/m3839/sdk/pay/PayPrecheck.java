/*
 * Guards the start of a pay by checking, in a fixed order, four things: the common manager has a
 * context, a user state is stored, and payInfo is present with a goods name, a positive money
 * amount and a CP order id. The first failing check picks a code and a string resource. The
 * listener, if any, gets a PayResult with that code and the localised message. The method then
 * returns true so the caller does not go on.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.util.SharedDataUtil;

/**
 * Checks that a pay may start: SDK initialised, a user logged in, and a complete payInfo.
 */
public class PayPrecheck {
    /**
     * The SDK context is missing.
     */
    public static final int CODE_NOT_INIT = 1001;
    /**
     * The stored user state is empty.
     */
    public static final int CODE_NOT_LOGIN = 1002;
    /**
     * One code is shared by every payInfo fault; only the message tells them apart.
     */
    public static final int CODE_PARAM_ERROR = 1003;

    /**
     * @return true when the pay may not start; the listener has then been told why
     */
    public static boolean check(Activity activity, PayInfo payInfo, PayListener listener) {
        int code;
        int msgId;
        if (CommonMananger.getInstance().getContext() == null) {
            code = CODE_NOT_INIT;
            msgId = R.string.hykb_common_not_init;
        } else if (TextUtils.isEmpty(SharedDataUtil.getUserState())) {
            code = CODE_NOT_LOGIN;
            msgId = R.string.hykb_common_not_login;
        } else if (payInfo == null) {
            code = CODE_PARAM_ERROR;
            msgId = R.string.hykb_common_param_error;
        } else if (TextUtils.isEmpty(payInfo.goodsName)) {
            code = CODE_PARAM_ERROR;
            msgId = R.string.hykb_common_pay_good;
        } else if (payInfo.money <= 0) {
            code = CODE_PARAM_ERROR;
            msgId = R.string.hykb_common_pay_money;
        } else if (TextUtils.isEmpty(payInfo.cpOrderId)) {
            code = CODE_PARAM_ERROR;
            msgId = R.string.hykb_common_pay_order_id;
        } else {
            // All checks passed, so the listener is not called.
            return false;
        }
        // With a null listener the method still returns true, but nobody hears why.
        if (listener != null) {
            PayResult result = new PayResult();
            result.payInfo = payInfo;
            result.code = code;
            result.message = activity.getString(msgId);
            listener.onPayResult(result);
        }
        return true;
    }
}

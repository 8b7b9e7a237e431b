package com.m3839.sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * WeChat H5 pay: opens the order's pay page outside the app; the result is queried from the
 * server when the player comes back.
 */
public class WechatH5Payer implements PayRouter {

    @Override
    public void pay(Activity activity, PayLimitInfo info, PayResultCallback callback) {
        // payParams.url must be set; the page opens in another app, so no result is known when
        // this returns.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.payParams.url)));
        // "9001" is the interim status: the dialog shows that it waits and the order is pending.
        ((PayResultForwarder) callback).onPayCallback(false, "9001", "正在等待微信支付结果…");
    }
}

/*
 * Shows a pay-retry dialog with the goods name and amount from payInfo and, on close, reports a
 * close-error PayResult through the flow of the listener's owner. The back key is blocked, so the
 * close button is the exit wired here. initView must run before initUI, since initUI uses the
 * views it looks up. On destroy, the controller is flagged destroyed and its poll handler emptied.
 */
package com.m3839.sdk.pay.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.dialog.AbstractNoneDialog;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.pay.PayController;
import com.m3839.sdk.pay.PayInfo;
import com.m3839.sdk.pay.PayPlatformHandler;
import com.m3839.sdk.pay.PayResult;
import com.m3839.sdk.pay.PayFlowController;
import com.m3839.sdk.pay.PayRetryCallback;
import com.m3839.sdk.pay.R;

public class PayRetryDialog extends AbstractNoneDialog {

    public PayInfo payInfo;
    public PayController payController;
    public PayRetryListener resultListener;
    public ImageView closeButton;
    public TextView goodsNameView;
    public TextView payMoneyView;

    @Override
    public int getLayoutId() {
        return R.layout.hykb_pay_dialog_pay_retry;
    }

    @Override
    public boolean isBanKeyCodeBack() {
        // Returning true keeps the back key from closing the dialog.
        return true;
    }

    @Override
    public void initUI() {
        super.initUI();
        LogUtils.i(TAG, "initUI");

        // With no payInfo, both text views keep whatever the layout gives them.
        if (payInfo != null) {
            LogUtils.i(TAG, "payInfo != null");
            goodsNameView.setText(payInfo.goodsName);
            // A money of 12 shows as "¥ 12".
            payMoneyView.setText(String.format("\u00a5 %d", payInfo.money));
        } else {
            LogUtils.i(TAG, "payInfo == null");
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result carries the same payInfo, which may be null, with the code and
                // message of the close error.
                PayResult payResult = new PayResult();
                payResult.payInfo = payInfo;

                CommonRespCodeBean respCodeBean = CommonRespCodeBean.errorPayRetryDialogClose();
                payResult.code =  respCodeBean.getCode();
                payResult.message = respCodeBean.getMsg();

                if (null != resultListener) {
                    // resultListener must be a PayRetryCallback, or this cast throws.
                    PayFlowController.dispatchResult(((PayRetryCallback) resultListener).owner.flow, payResult);
                }
                // Dismisses even when no listener is set, so no result is sent then.
                dismiss();
            }
        });

        // payController must be a PayPlatformHandler; it is bound to a null view here.
        if (payController != null) {
            ((PayPlatformHandler) payController).bindView(null);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        LogUtils.i(TAG, "initView");

        closeButton = (ImageView) findViewById(R.id.iv_pay_close);
        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        payMoneyView = (TextView) findViewById(R.id.tv_pay_money);
    }

    @Override
    public void onDestroy() {
        if (payController != null) {
            // Stop the handler and release its pending work before the dialog goes away
            PayPlatformHandler platformHandler = (PayPlatformHandler) payController;
            platformHandler.destroyed = true;
            // A null token removes every pending callback and message on the poll handler.
            platformHandler.pollHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public interface PayRetryListener {
    }
}

/*
 * Shows a payment-limit notice built from a PayLimitInfo: HTML policy and tip texts, an optional
 * detail link opened in a browser, and one or two buttons whose func strings decide the action.
 * handleButtonClick maps "exit_popup" to a closed result dispatched through the flow, and "wssfxx"
 * to real-name verification, either through AntiManager or an external app's IdCardActivity. That
 * external activity answers in onActivityResult, which on success dispatches the same closed
 * result and dismisses. showPayLimitDialog stores limitInfo and order before calling show, because
 * initUI and the handlers read those fields.
 */
package com.m3839.sdk.pay.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.anti.AntiManager;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.bean.PopButtonInfo;
import com.m3839.sdk.common.dialog.AbstractDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.pay.AntiRealNameCallback;
import com.m3839.sdk.pay.PayFlowController;
import com.m3839.sdk.pay.PayFlowController.PayLimitListenerImpl;
import com.m3839.sdk.pay.PayInfo;
import com.m3839.sdk.pay.PayLimitInfo;
import com.m3839.sdk.pay.PayResult;
import com.m3839.sdk.pay.R;

public class PayLimitDialog extends AbstractDialog {
    public PayLimitInfo limitInfo;
    public PayInfo order;
    /**
     * Cast to PayLimitListenerImpl when reporting a result, so a non-null listener must be that
     * type. With a null listener, exits and real-name successes dismiss without reporting, and the
     * AntiManager path is skipped.
     */
    public PayLimitListener listener;
    public TextView policyText;
    public TextView policyTipText;
    public TextView warmTipText;
    public TextView detailText;

    public interface PayLimitListener {
    }

    public void showPayLimitDialog(Activity activity, PayLimitInfo limitInfo, PayInfo order) {
        this.limitInfo = limitInfo;
        this.order = order;
        super.show(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hykb_pay_dialog_pay_limit;
    }

    @Override
    public boolean isBanKeyCodeBack() {
        return true;
    }


    @Override
    public void initUI() {
        super.initUI();

        if (limitInfo != null) {

            // The detail link shows only when both its name and its URL are non-empty; the click
            // handler also requires a valid HTTP URL before opening it.
            if (limitInfo.detailLink != null &&
                    !TextUtils.isEmpty(limitInfo.detailLink.getName()) &&
                    !TextUtils.isEmpty(limitInfo.detailLink.getUrl())) {
                detailText.setText(limitInfo.detailLink.getName());
                detailText.setVisibility(View.VISIBLE);
            } else {
                detailText.setVisibility(View.GONE);
            }
            
            if (!TextUtils.isEmpty(limitInfo.policyText)) {
                // API 24 and up takes the flags overload of Html.fromHtml, while older releases
                // only have the one-argument form. An empty policyText leaves the view's text as
                // it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    policyText.setText(Html.fromHtml(limitInfo.policyText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    policyText.setText(Html.fromHtml(limitInfo.policyText));
                }
            }

            // Unlike policyText, warmTipText is hidden when its HTML is empty.
            if (!TextUtils.isEmpty(limitInfo.warmTip)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    warmTipText.setText(Html.fromHtml(limitInfo.warmTip, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    warmTipText.setText(Html.fromHtml(limitInfo.warmTip));
                }
                warmTipText.setVisibility(View.VISIBLE);
            } else {
                warmTipText.setVisibility(View.GONE);
            }

            // Button layout depends on the count. With one button, it is the confirm action and
            // cancel gets empty text. With two, the first confirm listener is replaced: confirm
            // runs button 1 and cancel runs button 0, so [exit, verify] puts exit on cancel and
            // verify on confirm. Any buttons past the second are ignored.
            if (limitInfo.buttons != null && limitInfo.buttons.size() > 0) {
                setConfirm(limitInfo.buttons.get(0).name);
                setCancel("");
                setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleButtonClick(PayLimitDialog.this, limitInfo.buttons.get(0));
                    }
                });
                if (limitInfo.buttons.size() > 1) {
                    setConfirm(limitInfo.buttons.get(1).name);
                    setCancel(limitInfo.buttons.get(0).name);

                    setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleButtonClick(PayLimitDialog.this, limitInfo.buttons.get(1));
                        }
                    });

                    setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleButtonClick(PayLimitDialog.this, limitInfo.buttons.get(0));
                        }
                    });
                }
            }
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        policyText = (TextView) findViewById(R.id.tv_public_policy);
        policyTipText = (TextView) findViewById(R.id.tv_public_policy_tip);
        warmTipText = (TextView) findViewById(R.id.tv_warm_tip);
        detailText = (TextView) findViewById(R.id.tv_detail);

        // The policy tip is always hidden; nothing in this class shows it again.
        policyTipText.setVisibility(View.GONE);

        // Neither outside touches nor cancel can close the dialog, so closing is left to the
        // button actions.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (limitInfo != null && limitInfo.detailLink != null &&
                        StringUtils.isValidHttpUrl(limitInfo.detailLink.getUrl())) {
                    // Opens the URL with a plain ACTION_VIEW intent from the dialog's context.
                    Intent webIntent = new Intent();
                    webIntent.setAction(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse(limitInfo.detailLink.getUrl()));
                    getContext().startActivity(webIntent);
                }
            }
        });
    }

    /**
     * Switching on a String throws NullPointerException when getFunc() returns null, so every
     * button needs a func. An unrecognised func does nothing and the dialog stays open.
     */
    public static void handleButtonClick(PayLimitDialog dialog, PopButtonInfo btnInfo) {

        String btnFunc = btnInfo.getFunc();
        switch (btnFunc) {
            //退出
            case "exit_popup":
                PayResult payResult = new PayResult();
                payResult.payInfo = dialog.order;

                CommonRespCodeBean commonRespCodeBean = CommonRespCodeBean.errorPayLimitDialogClose();
                payResult.code = commonRespCodeBean.getCode();
                payResult.message = commonRespCodeBean.getMsg();

                // Both the flow's limitDialog and the passed dialog are dismissed, which covers
                // the case where they are different instances.
                PayLimitListener listener = dialog.listener;
                if (listener != null) {
                    PayLimitListenerImpl limitListener = (PayLimitListenerImpl) listener;
                    PayFlowController.dispatchResult(limitListener.flowController, payResult);
                    if (limitListener.flowController.limitDialog != null) {
                        limitListener.flowController.limitDialog.dismiss();
                    }
                }
                dialog.dismiss();
                break;
            //完善实名信息
            case "wssfxx":
                // When checkHykbVersionCode returns false, verification goes through AntiManager
                // with a callback wrapping the listener. Otherwise a logged-in user is sent to the
                // external IdCardActivity with uid, nick, platform, game ID and a fixed key, and a
                // logged-out user gets no action.
                if (!AppUtils.checkHykbVersionCode(dialog.getActivity())) {
                    if (dialog.listener != null) {
                        AntiManager.getInstance().doRealName(new AntiRealNameCallback(dialog.listener));
                    }
                } else {
                    //跳转大厅防沉迷实名认可
                    if (!TextUtils.isEmpty(SharedDataUtil.getUserState())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra("uid", SharedDataUtil.getUserId());
                        intent.putExtra("nick", SharedDataUtil.getUserNick());
                        intent.putExtra("platform", SharedDataUtil.getType());
                        intent.putExtra("app_id", CommonMananger.getInstance().getGameId());
                        intent.putExtra("key", "loginsdk");
                        intent.setComponent(new ComponentName("com.xmcy.hykb",
                                "com.xmcy.hykb.app.ui.idcard.IdCardActivity"));
                        // This request code must match the case in onActivityResult, or the
                        // verification reply is ignored.
                        dialog.startActivityForResult(intent, 0x3EB);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //实名认证回调
            case 0x3EB:
                // A null reply is ignored. A false status shows its message as a toast when the
                // message is non-empty, and leaves the dialog open.
                if (data != null) {
                    boolean isOk = data.getBooleanExtra("status", false);
                    String msg = data.getStringExtra("msg");
                    LogUtils.i("m3839", "status = " + isOk + ", msg = " + msg);

                    if (!isOk) {
                        //不成功
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(getActivity(), msg);
                        }
                        return;
                    }

                    // A successful verification reports the same errorPayLimitDialogClose code as
                    // the exit button, then dismisses both the flow's limitDialog and this dialog.
                    PayResult payResult = new PayResult();
                    payResult.payInfo = order;

                    CommonRespCodeBean commonRespCodeBean = CommonRespCodeBean.errorPayLimitDialogClose();
                    payResult.code = commonRespCodeBean.getCode();
                    payResult.message = commonRespCodeBean.getMsg();

                    //防沉迷【实名认证】
                    if (listener != null) {
                        PayLimitListenerImpl limitListener = (PayLimitListenerImpl) listener;
                        PayFlowController.dispatchResult(limitListener.flowController, payResult);
                        if (limitListener.flowController.limitDialog != null) {
                            limitListener.flowController.limitDialog.dismiss();
                        }
                    }
                    dismiss();
                }
                break;
        }
    }

}

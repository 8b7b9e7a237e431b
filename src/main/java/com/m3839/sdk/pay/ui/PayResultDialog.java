/*
 * Shows the outcome of one payment from a PayResult. Code 9000 draws the success state with the
 * current time; any other code draws the failure state with the result message and, when the
 * failing channel allows it, a retry button. Retry hands the order to the flow's PayRetryDialog,
 * creating it on first use or refreshing the existing one, while back dispatches this result
 * through the flow; both dismiss this dialog. The contact line turns, on tap, into text with a
 * clickable number styled by LinkSpan.
 */
package com.m3839.sdk.pay.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m3839.sdk.common.dialog.AbstractNoneDialog;
import com.m3839.sdk.common.util.DateUtils;
import com.m3839.sdk.common.util.ResourcesUtils;
import com.m3839.sdk.pay.CopyQqClickListener;
import com.m3839.sdk.pay.PayChannelInfo;
import com.m3839.sdk.pay.PayFlowController;
import com.m3839.sdk.pay.PayResult;
import com.m3839.sdk.pay.PayResultDialogListener;
import com.m3839.sdk.pay.PayRetryCallback;
import com.m3839.sdk.pay.R;

public class PayResultDialog extends AbstractNoneDialog {
    public ImageView statusImage;
    public TextView statusText;
    public TextView orderIdText;
    public TextView goodsNameText;
    public TextView moneyText;
    public TextView timeReasonTitle;
    public TextView timeOrReasonText;
    public TextView retryButton;
    public TextView backButton;
    public TextView contactProblemText;
    /**
     * Must be set, with a non-null payInfo, before initUI, which reads its fields and those of
     * payInfo without a null check.
     */
    public PayResult result;
    public PayChannelInfo channelInfo;
    /**
     * Cast to PayResultDialogListener to reach the flow. With a null listener, retry and back only
     * dismiss.
     */
    public ResultListener listener;

    public interface ResultListener {

    }


    @Override
    public int getLayoutId() {
        return R.layout.hykb_pay_dialog_pay_result;
    }

    @Override
    public void initUI() {
        super.initUI();

        statusText.getPaint().setFakeBoldText(true);

        boolean isSuccess = result.code == 9000;
        if (isSuccess) {
            statusImage.setImageResource(ResourcesUtils.getDrawableId(getActivity(), "hykb_img_pay_success"));
            statusText.setTextColor(Color.parseColor("#23C268"));
            statusText.setText("支付成功");
            timeReasonTitle.setText("支付时间");
            timeOrReasonText.setText(DateUtils.getCurrentTime());
            retryButton.setVisibility(View.GONE);
        } else {
            boolean canRetry = false;
            // Retry is offered only when result.extra names a channel listed in
            // channelInfo.retryChannels. Example: retryChannels ["a", "b"] with extra "b" shows
            // the button, while extra "c", an empty extra or an empty list hides it.
            if (channelInfo != null && channelInfo.retryChannels != null
                    && channelInfo.retryChannels.size() > 0
                    && !TextUtils.isEmpty(result.extra)) {
                canRetry = channelInfo.retryChannels.contains(result.extra);
            }

            if (canRetry) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
            }
            statusImage.setImageResource(ResourcesUtils.getDrawableId(getActivity(), "hykb_img_pay_fail"));
            statusText.setTextColor(Color.parseColor("#333333"));
            statusText.setText("支付失败");
            timeReasonTitle.setText("失败原因");
            timeOrReasonText.setText(result.message);
        }

        orderIdText.setText(result.payInfo.cpOrderId);
        goodsNameText.setText(result.payInfo.goodsName);
        // money is an int, so 30 shows as "30元".
        moneyText.setText(String.format("%d元", result.payInfo.money));

        contactProblemText.setTextColor(Color.parseColor("#4E8bbb"));
        contactProblemText.setText("订单有疑问？");

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    PayResultDialogListener dialogListener = (PayResultDialogListener) listener;
                    PayFlowController flow = dialogListener.flow;
                    PayRetryDialog retryDialog = flow.retryDialog;
                    // The retry dialog is kept on the flow and reused. In both branches,
                    // platformHandler.orderId is set from result.extra2 before the handler is
                    // handed over, and a reused dialog reruns initUI to pick up the new payInfo. A
                    // reused dialog keeps the resultListener it got when first created.
                    if (retryDialog == null) {
                        flow.retryDialog = new PayRetryDialog();
                        PayRetryDialog newDialog = flow.retryDialog;
                        newDialog.resultListener = new PayRetryCallback(dialogListener);
                        flow.platformHandler.orderId = result.extra2;
                        newDialog.payController = flow.platformHandler;
                        newDialog.payInfo = result.payInfo;
                        newDialog.show(flow.activity);
                    } else {
                        flow.platformHandler.orderId = result.extra2;
                        retryDialog.payController = flow.platformHandler;
                        retryDialog.payInfo = result.payInfo;
                        retryDialog.initUI();
                        retryDialog.show(flow.activity);
                    }
                }
                // The result is not dispatched on this path; only the back button dispatches it.
                dismiss();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    PayFlowController.dispatchResult(((PayResultDialogListener) listener).flow, result);
                }
                dismiss();
            }
        });

        contactProblemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without channel info there is no QQ number to show.
                if (channelInfo == null) {
                    return;
                }
                contactProblemText.setTextColor(Color.parseColor("#666666"));
                // A transparent highlight color stops the tapped span from drawing a highlight
                // background.
                contactProblemText.setHighlightColor(Color.parseColor("#00000000"));

                final String qq = channelInfo.qqNumber;
                final String contactProblem = String.format("订单有疑问，可以联系QQ：%s", qq);
                // The span covers exactly the number. For qq "12345" the text has 13 characters
                // before it, so start is 13 and end is 18.
                int start = contactProblem.indexOf(qq);
                int end = start + qq.length();

                SpannableString spannableString = new SpannableString(contactProblem);
                spannableString.setSpan(new LinkSpan(
                                new CopyQqClickListener(PayResultDialog.this, qq)),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contactProblemText.setText(spannableString);
                // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it
                // the span would not receive clicks.
                contactProblemText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusImage = (ImageView) findViewById(R.id.iv_pay_status);
        statusText = (TextView) findViewById(R.id.tv_pay_status);
        orderIdText = (TextView) findViewById(R.id.tv_order_id);
        goodsNameText = (TextView) findViewById(R.id.tv_goods_name);
        moneyText = (TextView) findViewById(R.id.tv_pay_money);
        timeReasonTitle = (TextView) findViewById(R.id.tv_time_reason_title);
        timeOrReasonText = (TextView) findViewById(R.id.tv_time_or_reason);
        retryButton = (TextView) findViewById(R.id.tv_retry_btn);
        backButton = (TextView) findViewById(R.id.tv_back_btn);
        contactProblemText = (TextView) findViewById(R.id.tv_contact_problem);
    }

    @Override
    public boolean isBanKeyCodeBack() {
        return true;
    }

    /**
     * Delegates clicks to the given listener and draws the linked text in the same blue as the
     * contact line, without the default underline.
     */
    public class LinkSpan extends ClickableSpan {
        public final View.OnClickListener clickListener;

        public LinkSpan(View.OnClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onClick(View widget) {
            clickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#4E8bbb"));
            ds.setUnderlineText(false);
        }
    }
}

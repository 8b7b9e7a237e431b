/*
 * Presents the checkout sheet for one order. showPayDialog screens the channel list, initUI fills
 * in the goods name, the price and one selectable row per recognised channel, and the pay button
 * swaps the list for a loading view and asks the flow's presenter for pay info for the chosen
 * channel code. Closing reports a dialog-closed result through the flow and dismisses. The
 * lifecycle overrides share state with the PayPlatformHandler held in handler: onStop flags a
 * return from the background while paying, onResume turns a pending order into a fresh delayed
 * poll, and onDestroy halts polling.
 */
package com.m3839.sdk.pay.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.dialog.AbstractNoneDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ConditionUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.NetworkUtils;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.pay.ChannelAdapter;
import com.m3839.sdk.pay.PayChannel;
import com.m3839.sdk.pay.PayChannelInfo;
import com.m3839.sdk.pay.PayChannelItem;
import com.m3839.sdk.pay.PayConfigPresenter;
import com.m3839.sdk.pay.PayController;
import com.m3839.sdk.pay.PayDialogCallbackImpl;
import com.m3839.sdk.pay.PayFlowController;
import com.m3839.sdk.pay.PayInfo;
import com.m3839.sdk.pay.PayPlatformHandler;
import com.m3839.sdk.pay.PayResult;
import com.m3839.sdk.pay.R;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends AbstractNoneDialog {
    public PayInfo order;
    public PayChannelInfo channelInfo;
    /**
     * Typed as PayController but cast to PayPlatformHandler in initUI and in each lifecycle
     * override, so any non-null value must be a PayPlatformHandler or those casts throw
     * ClassCastException.
     */
    public PayController handler;
    /**
     * Cast to PayDialogCallbackImpl on pay and on close to reach its flow. With a null callback,
     * pay clicks send no request and close sends no result.
     */
    public PayDialogListener callback;
    public LinearLayout channelLayout;
    public LinearLayout loadingLayout;
    public TextView openDescText;
    public ChannelAdapter adapter;

    public interface PayDialogListener {

    }

    /**
     * On an invalid channel list only a toast shows: the dialog is not shown, and order and
     * channelInfo keep their old values. order must be non-null, since initUI reads its goodsName
     * and money without a check.
     */
    public void showPayDialog(Activity activity, PayInfo order, PayChannelInfo channelInfo) {
        if (!isChannelValid(channelInfo)) {
            ToastUtil.showToast("充值维护中，给您带来不便，敬请谅解");
            return;
        }
        this.order = order;
        this.channelInfo = channelInfo;
        super.show(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hykb_pay_dialog_pay;
    }

    @Override
    public void initUI() {
        super.initUI();
        if (handler != null) {
            ((PayPlatformHandler) handler).bindView(view);
        }

        ImageView closeBtn = (ImageView) findViewById(R.id.iv_pay_close);
        TextView goodsNameText = (TextView) findViewById(R.id.tv_goods_name);
        TextView moneyText = (TextView) findViewById(R.id.tv_pay_money);
        channelLayout = (LinearLayout) findViewById(R.id.ll_pay_channels);
        ListView channelListView = (ListView) findViewById(R.id.lv_pay_channels);
        TextView payBtn = (TextView) findViewById(R.id.tv_pay_btn);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_open_loading);
        openDescText = (TextView) findViewById(R.id.tv_open_desc);

        loadingLayout.setVisibility(View.GONE);

        //填充商品金额数据
        goodsNameText.setText(order.goodsName);
        // money is an int, so the price shows as a whole number; for example, 6 becomes "¥ 6".
        moneyText.setText(String.format("¥ %d", order.money));

        List<PayChannelItem> dataSource = new ArrayList<>();
        if (channelInfo != null && channelInfo.channels != null) {
            // Each code is matched against PayChannel.values() by code, falling back to OTHER.
            // Only WXPAY and ALIPAY add a row, so unknown codes are dropped without notice; for
            // example, [WXPAY's code, an unknown code] yields a single row.
            for (int i = 0; i < channelInfo.channels.size(); i++) {
                String channelCode = channelInfo.channels.get(i);
                PayChannel channel = PayChannel.OTHER;
                for (PayChannel payChannel : PayChannel.values()) {
                    if (payChannel.code.equals(channelCode)) {
                        channel = payChannel;
                        break;
                    }
                }
                switch (channel) {
                    case WXPAY:
                        dataSource.add(new PayChannelItem("hykb_icon_pay_channel_wechat", "微信支付", channelCode));
                        break;
                    case ALIPAY:
                        dataSource.add(new PayChannelItem("hykb_icon_pay_channel_alipay", "支付宝支付", channelCode));
                        break;
                }
            }
            // Marks the first row selected so a channel is preselected; with no rows, nothing is
            // selected.
            if (dataSource.size() > 0) {
                dataSource.get(0).selected = true;
            }
        }
        adapter = new ChannelAdapter(getActivity(), dataSource);
        channelListView.setAdapter(adapter);

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayChannelItem item = adapter.selectedItem;
                // Checks run in this order: the missing-WeChat toast for the wechatH5 code comes
                // before the double-click guard, so it can show on every tap. The network check
                // runs last, before any change to the UI.
                if (!AppUtils.isWeChatAvailable(getActivity()) &&
                        (item != null && TextUtils.equals(item.channelCode, "wechatH5"))) {
                    ToastUtil.showToast(getActivity(), "您尚未安装微信，请先安装或选择其他支付方式");
                    return;
                }
                if (ConditionUtils.isFastDoubleClick()) {
                    return;
                }
                if (!NetworkUtils.isConnected(getActivity())) {
                    ToastUtil.showToast(getActivity(), CommonMananger.getInstance().getContext().getString(R.string.hykb_common_network_bad));
                    return;
                }

                // The channel list is hidden and the loading view shown before the request, so no
                // other channel can be picked while it runs.
                channelLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);

                if (item != null) {
                    openDescText.setText(String.format("正在打开%s", item.name));
                    if (callback != null) {
                        // only a logged-in user may request an order
                        if (!TextUtils.isEmpty(SharedDataUtil.getUserState()) && order != null) {
                            ((PayConfigPresenter) ((PayDialogCallbackImpl) callback).flow.presenter).requestPayInfo(order, item.channelCode);
                        }
                    }
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close result carries the current order plus the code and message of
                // errorPayDialogClose. It is dispatched only when a callback is set, but the
                // dialog is dismissed either way.
                PayResult payResult = new PayResult();
                payResult.payInfo = order;

                CommonRespCodeBean commonRespCodeBean = CommonRespCodeBean.errorPayDialogClose();
                payResult.code = commonRespCodeBean.getCode();
                payResult.message = commonRespCodeBean.getMsg();

                if (callback != null) {
                    PayFlowController.dispatchResult(((PayDialogCallbackImpl) callback).flow, payResult);
                }
                PayDialog.this.dismiss();
            }
        });
    }

    /**
     * Looks only at the first code, which must be "wechatH5" or "alipay"; later codes are not
     * examined. Example: ["alipay", "x"] passes, ["x", "alipay"] fails, and a null or empty list
     * fails.
     */
    public final boolean isChannelValid(PayChannelInfo channelInfo) {
        if (channelInfo != null && channelInfo.channels != null && channelInfo.channels.size() > 0) {
            String first = channelInfo.channels.get(0);

            return TextUtils.equals(first, "wechatH5") || TextUtils.equals(first, "alipay");
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Marks the handler destroyed and drops its descView reference. With a null token it then
        // removes every pending callback and message from pollHandler, so no queued poll runs
        // after the dialog is gone.
        if (handler != null) {
            PayPlatformHandler handler = (PayPlatformHandler) this.handler;
            handler.destroyed = true;
            handler.descView = null;
            handler.pollHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null) {
            PayPlatformHandler handler = (PayPlatformHandler) this.handler;
            LogUtils.i("PayPlatformHandler", "onResume needOrderQuery：" + handler.pending + ",isFromBackGround:" + handler.fromBackground);
            // A poll restarts only when an order query is pending and the dialog came back from
            // the background. pollCount is reset to 0 so the new round starts from its first
            // attempt, the poll fires after DELAY_TIME, and fromBackground is left set.
            if (handler.pending && handler.fromBackground) {
                handler.pending = false;
                handler.pollCount = 0;
                // Removing the poll message before re-sending keeps at most one delayed poll queued.
                handler.pollHandler.removeMessages(PayPlatformHandler.MSG_NOTIFY_CONTINUE);
                handler.pollHandler.sendEmptyMessageDelayed(PayPlatformHandler.MSG_NOTIFY_CONTINUE,
                        PayPlatformHandler.DELAY_TIME);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the dialog while a pay runs (e.g. for the WeChat page) marks the return from
        // the background, so onResume queries the order.
        if (handler != null && ((PayPlatformHandler) handler).paying) {
            ((PayPlatformHandler) handler).fromBackground = true;
        }
    }

    @Override
    public boolean isBanKeyCodeBack() {
        return true;
    }
}

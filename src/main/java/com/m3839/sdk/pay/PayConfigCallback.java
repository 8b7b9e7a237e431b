/*
 * Routes the parsed pay-config reply for a PayFlowPresenter to that presenter's view. Code 1000
 * hands the channel info to the flow-finish listener, and 2003 shows the login-limit dialog. Any
 * other code, or a request failure, ends the flow with the code and message.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.flow.IFlowFinishListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.ToastUtil;

public class PayConfigCallback implements OnRequestListener {
    public final PayFlowPresenter target;

    public PayConfigCallback(PayFlowPresenter target) {
        this.target = target;
    }

    @Override
    public void loadSuccess(Object data) {
        PayConfigResponse response = (PayConfigResponse) data;
        // Checked first so that no dialog or toast is shown over an activity that is closing.
        if (target.view.activity.isFinishing()) {
            return;
        }
        switch (response.getCode()) {
            case 1000:
                PayChannelInfo channelInfo = (PayChannelInfo) response.getData();
                IFlowFinishListener<PayChannelInfo> flowListener = target.view.finishListener;
                if (flowListener != null) {
                    // The flow listener receives code 41000 and a fixed message here, not the
                    // server's 1000 and its msg.
                    flowListener.onFlowFinish(channelInfo, 41000, "支付配置加载成功");
                }
                break;
            case 2003:
                target.view.showLoginLimit(response.getCode(), response.getMsg());
                break;
            // These two codes also toast the server message before ending the flow; for 2102,
            // PayConfigListener has already swapped the message for the maintenance text.
            case 2102:
            case 2191:
                ToastUtil.showToast(response.getMsg());
                target.view.notifyFlowFinish(response.getCode(), response.getMsg());
                break;
            default:
                target.view.notifyFlowFinish(response.getCode(), response.getMsg());
                break;
        }
    }

    @Override
    public void loadFailure(int errorCode, String msg) {
        if (target.view.activity.isFinishing()) {
            return;
        }
        // A failure gives the listener null channel info; when no listener is set, the failure is
        // dropped.
        IFlowFinishListener<PayChannelInfo> flowListener = target.view.finishListener;
        if (flowListener != null) {
            flowListener.onFlowFinish(null, errorCode, msg);
        }
    }

}

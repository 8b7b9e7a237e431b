/*
 * Loads the pay config by sending a signed POST to the "pay/config" endpoint. PayConfigListener
 * handles the reply, with a PayConfigCallback wrapping this flow's presenter. The class also
 * serves as the flow's view: it reports whether the activity is finishing, passes a status to the
 * finish listener, and handles the login limit by logging out and showing a dialog.
 */
package com.m3839.sdk.pay;

import android.app.Activity;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.flow.IFlow;
import com.m3839.sdk.common.flow.IFlowFinishListener;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.common.util.VerifyUtils;
import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.login.LoginManager;

import java.util.HashMap;

/**
 * Flow that loads the pay config
 */
public class PayFlow implements IFlow, PayBaseView {

    public Activity activity;
    public IFlowFinishListener<PayChannelInfo> finishListener;
    /**
     * The presenter is created in the constructor, because start uses its model.
     */
    public PayFlowPresenter presenter;

    public PayFlow(Activity activity, IFlowFinishListener<PayChannelInfo> finishListener) {
        this.activity = activity;
        this.finishListener = finishListener;
        presenter = new PayFlowPresenter(this);
    }

    @Override
    public void start() {
        PayConfigListener requestCallback = new PayConfigListener(presenter.model, new PayConfigCallback(presenter));
        String gameId = CommonMananger.getInstance().getGameId();
        String userId = SharedDataUtil.getUserId();
        // The same timestamp goes into the sign and into the "time" field, so the sign matches the
        // time that is sent.
        long currentTimeMillis = System.currentTimeMillis();
        // signed request for the pay config
        String verifySign = VerifyUtils.getVerifySign(gameId, userId, "pay/config", String.valueOf(currentTimeMillis),
                "YOUR_SIGN_KEY");
        // The body carries the game id, the time and the sign; the user id is used only inside the
        // sign.
        HashMap<String, Object> map = new HashMap<>();
        map.put("gameId", gameId);
        map.put("time", currentTimeMillis);
        map.put("sign", verifySign);
        GlobalManager.getInstance().getHttpManager()
                .requestPost(GlobalManager.getInstance().getApiConfig().apiSDK3839Host().currentHost + "pay/config",
                        map, PayApiHelper.buildHeaders(), requestCallback);
    }

    /**
     * The flow finishes with null data, so the listener gets only the status code and message.
     */
    public void notifyFlowFinish(int statusCode, String msg) {
        if (finishListener != null) {
            finishListener.onFlowFinish(null, statusCode, msg);
        }
    }

    @Override
    public boolean isFinishing() {
        return activity.isFinishing();
    }

    /**
     * Does nothing in this flow.
     */
    @Override
    public void showNetworkBadDialog() {

    }

    /**
     * Logs out and shows the login limit dialog
     * @param statusCode status code
     * @param msg Failed reason
     */
    @Override
    public void showLoginLimit(int statusCode, String msg) {
        HykbLogin.logout(activity);
        // The pay ends here with no result, so the next startPay must not be taken for a repeat.
        PayManager.Holder.INSTANCE.paying.set(false);
        // Offers exit and login-reset buttons, passing 20003 and 20005 with them.
        LoginManager.getInstance().showLoginLimitDialog(
                msg, CommonMananger.getInstance().getContext().getString(R.string.hykb_common_exit),
                20003,
                CommonMananger.getInstance().getContext().getString(R.string.hykb_common_login_reset),
                20005);
    }

}

/*
 * Drives one payment once the config is loaded. start shows a PayDialog wired to this controller
 * and to the shared PayPlatformHandler, and the order outcome comes back through the PayFlowView
 * methods. onPayStarted picks a PayRouter by pay type and pays through the handler; showPayLimit,
 * showLoginLimit and onPayFailed dismiss the pay dialog. Failures reach the caller through
 * flowListener, and a login limit clears PayManager's paying flag.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.flow.IFlow;
import com.m3839.sdk.common.flow.IFlowFinishListener;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.login.LoginManager;
import com.m3839.sdk.pay.ui.PayDialog;
import com.m3839.sdk.pay.ui.PayLimitDialog;
import com.m3839.sdk.pay.ui.PayResultDialog;
import com.m3839.sdk.pay.ui.PayRetryDialog;

public class PayFlowController implements IFlow, PayFlowView {

    public final Activity activity;
    public final PayInfo payInfo;
    public final PayChannelInfo payConfig;
    public final IFlowFinishListener<PayResult> flowListener;
    //处理业务逻辑
    public final PayStarter presenter;
    //处理支付逻辑
    public final PayPlatformHandler platformHandler;
    /**
     * Only start sets payDialog, so showPayLimit, showLoginLimit and onPayFailed require start to
     * have run first.
     */
    public PayDialog payDialog;
    public PayLimitDialog limitDialog;
    public PayResultDialog resultDialog;
    public PayRetryDialog retryDialog;

    public PayFlowController(Activity activity, PayChannelInfo payConfig, PayInfo payInfo, IFlowFinishListener<PayResult> flowListener) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.payConfig = payConfig;
        this.flowListener = flowListener;
        presenter = new PayConfigPresenter(this);
        // platformCallback, declared further down, is already set: field initializers run before
        // the constructor body.
        platformHandler = new PayPlatformHandler(activity, payInfo, platformCallback);
    }

    @Override
    public void start() {
        // Each start builds a fresh dialog and sets its callback and handler before it is shown.
        payDialog = new PayDialog();
        payDialog.callback = new PayDialogCallbackImpl(this);
        payDialog.handler = platformHandler;
        payDialog.showPayDialog(activity, payInfo, payConfig);
    }

    @Override
    public void showPayLimit(PayLimitInfo info) {
        payDialog.dismiss();
        // The limit dialog and its listener are created on the first limit and reused on later
        // ones.
        if (limitDialog == null) {
            limitDialog = new PayLimitDialog();
            limitDialog.listener = new PayLimitListenerImpl(this);
        }
        limitDialog.showPayLimitDialog(activity, info, payInfo);
    }

    @Override
    public void showNetworkBadDialog() {

    }

    @Override
    public void showLoginLimit(int code, String msg) {
        payDialog.dismiss();
        HykbLogin.logout(activity);
        // The pay ends here with no result, so the next startPay must not be taken for a repeat.
        PayManager.Holder.INSTANCE.paying.set(false);
        LoginManager loginManager = LoginManager.getInstance();
        // The exit and re-login buttons are passed with their labels and the action codes 20003
        // and 20005.
        loginManager.showLoginLimitDialog(msg, CommonMananger.getInstance().getContext().getString(R.string.hykb_common_exit),
                20003, CommonMananger.getInstance().getContext().getString(R.string.hykb_common_login_reset),
                20005);
    }

    @Override
    public boolean isFinishing() {
        return activity.isFinishing();
    }

    @Override
    public void onPayStarted(PayLimitInfo info) {
        // Order id and pay type are stored on the handler before routing, so later result handling
        // has them.
        platformHandler.orderId = info.orderId;
        platformHandler.payChannel = info.payType;
        // pick the payment channel implementation by pay type
        if (TextUtils.equals(platformHandler.payChannel, "wechatH5")) {
            platformHandler.payRouter = new WechatH5Payer();
        } else if (TextUtils.equals(info.payType, "alipay")) {
            platformHandler.payRouter = new AlipayPayer();
        }
        // A destroyed handler pays nothing and leaves its paying flag untouched.
        if (platformHandler.destroyed) {
            LogUtils.i("PayPlatformHandler", "is Destroyed yes");
        } else {
            // paying is set before the router runs, because the router may return before the
            // payment ends (AlipayPayer works on its own thread).
            platformHandler.paying = true;
            PayRouter router = platformHandler.payRouter;
            if (router != null) {
                router.pay(platformHandler.activity, info, new PayResultForwarder(platformHandler));
            }
        }
    }

    @Override
    public void onPayFailed(int code, String msg) {
        payDialog.dismiss();
        ToastUtil.showToast(msg);

        // The failure result carries the server code and message together with the PayInfo that
        // was being paid.
        PayResult result = new PayResult();
        result.payInfo = payInfo;
        result.code = code;
        result.message = msg;

        if (flowListener != null) {
            flowListener.onFlowFinish(result, code, msg);
        }
    }

    /**
     * Static helper that uses the result's own code and message as the listener's code and msg.
     */
    public static void dispatchResult(PayFlowController controller, PayResult result) {
        IFlowFinishListener<PayResult> listener = controller.flowListener;
        if (listener != null) {
            listener.onFlowFinish(result, result.code, result.message);
        }
    }

    /**
     * The platform handler shows its results through this controller's dialogs.
     */
    public final PayPlatformHandler.ResultListener platformCallback = new ResultCallback(this);

    /**
     * Keeps the controller so the platform handler's result callbacks can reach it; no methods are
     * declared here.
     */
    public static class ResultCallback implements PayPlatformHandler.ResultListener {
        public final PayFlowController processor;

        public ResultCallback(PayFlowController processor) {
            this.processor = processor;
        }
    }

    /**
     * Holds the flow controller so that limit-dialog events can reach it.
     */
    public static class PayLimitListenerImpl implements PayLimitDialog.PayLimitListener {
        public final PayFlowController flowController;

        public PayLimitListenerImpl(PayFlowController flowController) {
            this.flowController = flowController;
        }
    }

}

/*
 * Single entry point for paying, reached through Holder.INSTANCE. startPay checks for the pay
 * config file, runs the precheck and tests the paying flag, then starts a PayFlow. startFlow later
 * builds the PayFlowController from the activity, payConfig and payInfo that the manager holds.
 * The paying flag blocks a second startPay while one is in progress.
 */
package com.m3839.sdk.pay;

import android.app.Activity;

import com.m3839.sdk.common.base.AbstractManager;
import com.m3839.sdk.common.util.AssetsUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.ToastUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description : 支付业务 流程控制类
 */
public class PayManager extends AbstractManager {
    public PayFlow payFlow;
    public PayFlowController flowController;
    public PayInfo payInfo;
    public PayChannelInfo payConfig;
    public PayListener listener;
    /**
     * Set to true when a pay starts; while it is true, startPay returns at once.
     * PayFlowController.showLoginLimit resets it.
     */
    public AtomicBoolean paying = new AtomicBoolean(false);

    /**
     * 拉起支付
     *
     * @param activity acitvity
     * @param payInfo  支付信息
     * @param listener 监听回调
     */
    public void startPay(Activity activity, PayInfo payInfo, PayListener listener) {
        this.activity = activity;
        this.listener = listener;
        //1、检查SDK配置文件是否正确
        if (!AssetsUtils.hasConfig(activity, "hykb_pay.ini")) {
            ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }
        if (PayPrecheck.check(activity, payInfo, listener)) return;
        if (paying.get()) {
            LogUtils.i(TAG, "isPaying == true");
            return;
        }
        paying.set(true);
        //3.开始支付
        LogUtils.i(TAG, "PayInfo = " + payInfo.toString());
        // Stored only after every check passes, so a rejected call keeps the previous payInfo.
        this.payInfo = payInfo;
        payFlow = new PayFlow(this.activity, new PayFlowStartListener(this));
        payFlow.start();
    }

    /**
     * Uses whatever payConfig and payInfo the manager holds when called; startPay sets payInfo,
     * and payConfig must be set before this runs.
     */
    public static void startFlow(PayManager manager) {
        manager.flowController = new PayFlowController(manager.activity, manager.payConfig, manager.payInfo, new PayFlowDoneListener(manager));
        manager.flowController.start();
    }

    /**
     * Only the activity and listener references are dropped; paying, payInfo and payConfig keep
     * their values.
     */
    public void release() {
        activity = null;
        listener = null;
    }

    public static class Holder {
        public static final PayManager INSTANCE = new PayManager();
    }
}

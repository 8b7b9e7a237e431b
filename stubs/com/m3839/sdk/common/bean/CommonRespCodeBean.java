// Stand-in for the game platform SDK's common module: fixed result codes for dialogs the user closed.
package com.m3839.sdk.common.bean;

public class CommonRespCodeBean extends BaseBean {

    public CommonRespCodeBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static CommonRespCodeBean errorPayDialogClose() {
        return new CommonRespCodeBean(20001, "用户关闭了支付弹窗");
    }

    public static CommonRespCodeBean errorPayLimitDialogClose() {
        return new CommonRespCodeBean(20002, "用户关闭了支付限制弹窗");
    }

    public static CommonRespCodeBean errorPayRetryDialogClose() {
        return new CommonRespCodeBean(20004, "用户关闭了支付重试弹窗");
    }
}

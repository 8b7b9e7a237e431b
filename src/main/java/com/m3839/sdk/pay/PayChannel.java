package com.m3839.sdk.pay;

/**
 * The pay channels that the pay dialog knows, by the code the server uses.
 */
public enum PayChannel {
    /**
     * The server names channels by these codes in the config's channel list.
     */
    WXPAY("wechatH5"),
    ALIPAY("alipay"),
    OTHER("");

    public final String code;

    PayChannel(String code) {
        this.code = code;
    }
}

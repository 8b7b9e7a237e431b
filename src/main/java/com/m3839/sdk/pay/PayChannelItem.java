package com.m3839.sdk.pay;

/**
 * One row of the pay dialog's channel list.
 */
public class PayChannelItem {
    public final String iconName;
    public final String name;
    public final String channelCode;
    /**
     * The only mutable field; the other three are fixed at construction.
     */
    public boolean selected;

    /**
     * name is the row's label; channelCode is the server's code, e.g. "alipay".
     */
    public PayChannelItem(String iconName, String name, String channelCode) {
        this.iconName = iconName;
        this.name = name;
        this.channelCode = channelCode;
    }
}

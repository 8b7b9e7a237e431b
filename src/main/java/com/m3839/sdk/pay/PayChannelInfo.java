package com.m3839.sdk.pay;

import java.util.List;

/**
 * The pay config: money rate and name, the channels offered, the channels that may retry, and the
 * contact QQ.
 */
public class PayChannelInfo {
    public String amountRatio;
    public String currencySymbol;
    /**
     * Order matters: the first entry alone decides whether the pay dialog opens.
     */
    public List<String> channels;
    public List<String> retryChannels;
    public String qqNumber;
}

package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.PopButtonInfo;
import com.m3839.sdk.common.bean.PopLinkInfo;

import java.util.List;

/**
 * The order submit's answer: the order and its channel parameters, or the pay limit's texts,
 * link and buttons.
 */
public class PayLimitInfo {
    public String orderId;
    public String payType;
    /**
     * Used for an order; for a pay limit the answer fills the texts, link and buttons instead.
     */
    public PayParams payParams;
    public String policyText;
    public String warmTip;
    public PopLinkInfo detailLink;
    /**
     * Each button carries an action, e.g. "exit_popup" or "wssfxx" in the test's answer.
     */
    public List<PopButtonInfo> buttons;

    public static class PayParams {
        // the page that a WeChat H5 payment opens
        public String url;
        // the order string that Alipay takes
        public String params;
    }
}

package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.BaseBean;

/**
 * The order submit answer with its order or limit info.
 */
public class PaySubmitBean extends BaseBean {
    private PayLimitInfo data;

    /**
     * Holds order fields or limit fields, depending on the answer; 2106 brings the limit texts in
     * the tests.
     */
    public PayLimitInfo getData() {
        return data;
    }

    public void setData(PayLimitInfo data) {
        this.data = data;
    }
}

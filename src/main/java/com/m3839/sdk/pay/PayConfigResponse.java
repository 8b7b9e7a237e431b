package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.BaseBean;

/**
 * The pay config answer with its channel info.
 */
public class PayConfigResponse extends BaseBean {
    private PayChannelInfo data;

    /**
     * Null until the parser or setData fills it.
     */
    public PayChannelInfo getData() {
        return data;
    }

    public void setData(PayChannelInfo data) {
        this.data = data;
    }
}

package com.m3839.sdk.pay;

import com.m3839.sdk.common.model.AbstractModel;

/**
 * Model of the pay config request; the request itself is sent by PayFlow.
 */
public class PayConfigModel extends AbstractModel<PayFlowPresenter> {

    /**
     * Made by PayFlowPresenter.initModel, one model per presenter.
     */
    public PayConfigModel(PayFlowPresenter target) {
        super(target);
    }
}

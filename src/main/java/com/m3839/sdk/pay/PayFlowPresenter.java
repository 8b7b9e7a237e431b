package com.m3839.sdk.pay;

import com.m3839.sdk.common.presenter.AbstractPresenter;

/**
 * Presenter of the pay config flow: PayFlow is its view, PayConfigModel its model.
 */
public class PayFlowPresenter extends AbstractPresenter<PayFlow, PayConfigModel> {

    public PayFlowPresenter(PayFlow view) {
        super(view);
    }

    @Override
    public PayConfigModel initModel() {
        return new PayConfigModel(this);
    }
}

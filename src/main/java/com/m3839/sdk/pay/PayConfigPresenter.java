/*
 * Submits an order through PayModel and turns the server's reply into one call on the PayFlowView.
 * Success replies are routed by status code: 1000 starts the pay, 2106 shows the pay limit, 2003
 * shows the login limit, and any other code reports a failure. Replies that arrive once the view
 * is finishing are dropped.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.presenter.AbstractPresenter;

/**
 * Presenter that requests the pay info and dispatches the result to the view
 */
public class PayConfigPresenter extends AbstractPresenter implements PayStarter {

    public PayConfigPresenter(PayFlowView view) {
        super(view);
    }

    @Override
    public IBaseModel initModel() {
        // requestPayInfo casts the model to PayModel, so this must keep returning one.
        return new PayModel(this);
    }

    /**
     * Load pay info
     * status codes: 1000 start pay, 2106 pay limited, 2003 login limited, others fail
     * @param payInfo Pay info
     * @param payType Code of the chosen pay channel
     */
    public void requestPayInfo(final PayInfo payInfo, String payType) {
        ((PayModel) model).submitOrder(payInfo, payType, new OnRequestListener() {
            @Override
            public void loadSuccess(Object result) {
                final PaySubmitBean response = (PaySubmitBean) result;
                // Nothing is shown once the view is finishing, so a late reply cannot touch a
                // closing screen.
                if (!((PayFlowView) view).isFinishing()) {
                    switch (response.getCode()) {
                        case 1000:
                            ((PayFlowView) view).onPayStarted((PayLimitInfo) response.getData());
                            break;
                        // 2102 leads to the same call as the default case.
                        case 2102:
                            ((PayFlowView) view).onPayFailed(response.getCode(), response.getMsg());
                            break;
                        case 2106:// pay limited
                            ((PayFlowView) view).showPayLimit((PayLimitInfo) response.getData());
                            break;
                        case 2003:
                            ((PayFlowView) view).showLoginLimit(response.getCode(), response.getMsg());
                            break;
                        default:
                            ((PayFlowView) view).onPayFailed(response.getCode(), response.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void loadFailure(int errorCode, String msg) {
                // A request failure passes its own error code and message straight to onPayFailed.
                if (!((PayFlowView) view).isFinishing()) {
                    ((PayFlowView) view).onPayFailed(errorCode, msg);
                }
            }
        });
    }

}

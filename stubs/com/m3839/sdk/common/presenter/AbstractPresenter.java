// Stand-in for the game platform SDK's common module: base presenter holding a view and its model.
package com.m3839.sdk.common.presenter;

import com.m3839.sdk.common.interfaces.IBaseModel;

public abstract class AbstractPresenter<V, M extends IBaseModel> {
    public V view;
    public M model;

    public AbstractPresenter(V view) {
        this.view = view;
        this.model = initModel();
    }

    public abstract M initModel();
}

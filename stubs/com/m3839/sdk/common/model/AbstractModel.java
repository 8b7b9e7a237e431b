// Stand-in for the game platform SDK's common module: base model keeping its target.
package com.m3839.sdk.common.model;

import com.m3839.sdk.common.interfaces.IBaseModel;

public abstract class AbstractModel<T> implements IBaseModel {
    public T target;
    public String TAG = getClass().getSimpleName();

    public AbstractModel(T target) {
        this.target = target;
    }
}

// Stand-in for the game platform SDK's common module: base class of the feature managers.
package com.m3839.sdk.common.base;

import android.app.Activity;

public abstract class AbstractManager {
    public Activity activity;
    public String TAG = getClass().getSimpleName();
}

// Stand-in for the game platform SDK's common module: guards against double clicks within 500 ms.
package com.m3839.sdk.common.util;

import android.os.SystemClock;

public class ConditionUtils {

    private static long lastClickTime = Long.MIN_VALUE;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != Long.MIN_VALUE && now >= lastClickTime && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

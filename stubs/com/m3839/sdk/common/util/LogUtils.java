// Stand-in for the game platform SDK's common module: logging.
package com.m3839.sdk.common.util;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}

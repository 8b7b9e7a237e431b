// Stand-in for the game platform SDK's common module: string checks.
package com.m3839.sdk.common.util;

import android.text.TextUtils;
import android.util.Patterns;

public class StringUtils {

    public static boolean isValidHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return false;
        }
        return Patterns.WEB_URL.matcher(url).matches();
    }
}

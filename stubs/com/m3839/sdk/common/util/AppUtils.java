// Stand-in for the game platform SDK's common module: checks for installed apps (WeChat, the platform app).
package com.m3839.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

@SuppressWarnings("deprecation")
public class AppUtils {

    public static boolean isWeChatAvailable(Context context) {
        return getPackageInfo(context, "com.tencent.mm") != null;
    }

    public static boolean checkHykbVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, "com.xmcy.hykb");
        if (info == null) {
            return false;
        }
        long versionCode = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        return versionCode >= 303;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

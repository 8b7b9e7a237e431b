// Stand-in for the game platform SDK's common module: looks up resource ids by name.
package com.m3839.sdk.common.util;

import android.content.Context;

public class ResourcesUtils {

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}

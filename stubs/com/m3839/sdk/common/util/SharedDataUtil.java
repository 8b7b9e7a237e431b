// Stand-in for the game platform SDK's common module: the signed-in user's state kept in SharedPreferences.
package com.m3839.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.m3839.sdk.common.CommonMananger;

public class SharedDataUtil {

    private static final String PREFS = "hykb_sdk";

    public static String getUserState() {
        return get("user_state");
    }

    public static String getUserId() {
        return get("user_id");
    }

    public static String getUserNick() {
        return get("user_nick");
    }

    public static String getType() {
        return get("user_type");
    }

    public static void saveUser(String state, String userId, String nick, String type) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        prefs.edit()
                .putString("user_state", state)
                .putString("user_id", userId)
                .putString("user_nick", nick)
                .putString("user_type", type)
                .commit();
    }

    private static String get(String key) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return "";
        }
        String value = prefs.getString(key, "");
        return value == null ? "" : value;
    }

    private static SharedPreferences prefs() {
        Context context = CommonMananger.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

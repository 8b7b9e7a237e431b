// Stand-in for the game platform SDK's common module: Base64 encoding of strings.
package com.m3839.sdk.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class EncryptHelper {

    public static String b64Encode(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

// Stand-in for the game platform SDK's common module: request signature (lower-case hex MD5).
package com.m3839.sdk.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VerifyUtils {

    public static String getVerifySign(String gameId, String userId, String path, String time, String key) {
        String text = nn(gameId) + nn(userId) + nn(path) + nn(time) + nn(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }
}

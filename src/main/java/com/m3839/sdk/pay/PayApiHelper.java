/*
 * Shared pieces of every pay API request: the header map and the pay log URL, both built from the
 * global managers and the current API host.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.util.SharedDataUtil;

import java.util.HashMap;
import java.util.Map;

public class PayApiHelper {

    /**
     * A new map is built on each call; the user state is Base64-encoded as KBU, and GlobalManager
     * receives the map last, so it can add to or replace these entries.
     */
    public static Map<String, String> buildHeaders() {
        Map<String, String> header = new HashMap<>();
        header.put("packageName", CommonMananger.getInstance().getContext().getPackageName());
        header.put("sdkVersion", "1.2.0.0");
        header.put("KBU", EncryptHelper.b64Encode(SharedDataUtil.getUserState()));
        GlobalManager.getInstance().handlerApiHeader(header);
        return header;
    }

    public static String buildLogUrl() {
        return GlobalManager.getInstance().getApiConfig().apiSDK3839Host().currentHost + "pay/log";
    }
}

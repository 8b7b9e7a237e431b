// Stand-in for the game platform SDK's common module: gives access to the HTTP client, API host and common headers.
package com.m3839.sdk.common;

import java.util.Map;

public class GlobalManager {

    private static final GlobalManager INSTANCE = new GlobalManager();

    private final HttpManager httpManager = new HttpManager();
    private final ApiConfig apiConfig = new ApiConfig();

    public static GlobalManager getInstance() {
        return INSTANCE;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public ApiConfig getApiConfig() {
        return apiConfig;
    }

    public void handlerApiHeader(Map<String, String> header) {
        header.put("gameId", CommonMananger.getInstance().getGameId());
        header.put("time", String.valueOf(System.currentTimeMillis()));
    }
}

// Stand-in for the game platform SDK's common module: holds the application context and game id.
package com.m3839.sdk.common;

import android.content.Context;

public class CommonMananger {

    private static final CommonMananger INSTANCE = new CommonMananger();

    private Context context;
    private String gameId;

    public static CommonMananger getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        if (context == null) {
            this.context = null;
            return;
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}

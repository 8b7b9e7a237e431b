// Stand-in for the platform's sign-in service: the login-limit dialog, a message and two buttons
// that close it.
package com.m3839.sdk.login;

import android.app.AlertDialog;
import android.util.Log;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void showLoginLimitDialog(String msg, String leftText, final int leftCode, String rightText, final int rightCode) {
        new AlertDialog.Builder(HykbLogin.activity)
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(leftText, (dialog, which) -> Log.i("LoginManager", "login limit: " + leftCode))
                .setPositiveButton(rightText, (dialog, which) -> Log.i("LoginManager", "login limit: " + rightCode))
                .show();
    }
}

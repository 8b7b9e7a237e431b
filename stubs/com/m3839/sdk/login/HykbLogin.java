// Stand-in for the platform's sign-in service: init, which needs the network, keeps the context
// and game id, login asks for a nickname in a small dialog and signs in a new user (id and token
// made for that sign-in), switchAccount signs in another user. The signed-in user lives in
// SharedDataUtil.
package com.m3839.sdk.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.util.NetworkUtils;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbUserListener;
import com.m3839.sdk.login.listener.HykbV2InitListener;

import java.security.SecureRandom;
import java.util.UUID;

public class HykbLogin {
    public static final int CODE_LOGIN_CANCEL = 2001;
    static Activity activity;
    private static HykbUserListener userListener;

    public static void init(Activity activity, String gameId, int screenOrientation, HykbV2InitListener listener) {
        if (!NetworkUtils.isConnected(activity)) {
            listener.onFailed(-1, "网络异常，初始化失败");
            return;
        }
        HykbLogin.activity = activity;
        CommonMananger.getInstance().setContext(activity.getApplicationContext());
        CommonMananger.getInstance().setGameId(gameId);
        listener.onSucceed();
    }

    public static void setUserListener(HykbUserListener listener) {
        userListener = listener;
    }

    public static HykbUser getUser() {
        String token = SharedDataUtil.getUserState();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return new HykbUser(SharedDataUtil.getUserId(), token, SharedDataUtil.getUserNick());
    }

    /**
     * Shows the sign-in dialog: the nickname field (android.R.id.edit), OK signs in, Cancel fails.
     */
    public static void login(Activity activity) {
        HykbLogin.activity = activity;
        final EditText nickInput = new EditText(activity);
        nickInput.setId(android.R.id.edit);
        nickInput.setHint("昵称");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(nickInput)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    HykbUser user = signIn(nickInput.getText().toString());
                    if (userListener != null) {
                        userListener.onLoginSucceed(user);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (userListener != null) {
                        userListener.onLoginFailed(CODE_LOGIN_CANCEL, "用户取消登录");
                    }
                })
                .show();
    }

    /**
     * The service's own account switch: signs in another user and reports it.
     */
    public static void switchAccount(String nick) {
        HykbUser user = signIn(nick);
        if (userListener != null) {
            userListener.onSwitchUser(user);
        }
    }

    public static void logout(Context context) {
        SharedDataUtil.saveUser(null, null, null, null);
    }

    private static HykbUser signIn(String nick) {
        String userId = String.valueOf(10000000 + new SecureRandom().nextInt(90000000));
        String token = UUID.randomUUID().toString().replace("-", "");
        SharedDataUtil.saveUser(token, userId, nick, "1");
        return new HykbUser(userId, token, nick);
    }
}

/*
 * Connects a Unity game to the login SDK. Unity calls Login or Logout on this activity, the SDK
 * calls run on the UI thread, and each result goes back to the Unity object AndroidCallback as an
 * onLogin or onLogout message. A successful login sends the user token string as the argument. A
 * failed init or failed login sends onLogin with an empty string. The static mActivity is the
 * state shared by the public methods and every listener.
 */
package com.zenritia.sdkadapter;

import android.app.Activity;
import android.util.Log;

import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbUserListener;
import com.m3839.sdk.login.listener.HykbV2InitListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class HYKBAdapter extends UnityPlayerActivity {
    static final String GAME_ID = "YOUR_GAME_ID";
    static final String LOG_TAG = "HYKB";
    /**
     * Static, so the init, login and logout callbacks all reach the same activity, and the field
     * keeps its value past the instance that set it.
     */
    static Activity mActivity;

    // 初始化
    private void initSDK() {
        Log.d(LOG_TAG, "initSDK");
        // Init runs on the UI thread, and its success listener chains straight into DoLogin, so
        // one Login call covers both init and login.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HykbLogin.init(mActivity, GAME_ID, 0, new HykbV2InitListener() {
                    @Override
                    public void onSucceed() {
                        Log.d(LOG_TAG, "onInitSuccess");
                        DoLogin();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        Log.d(LOG_TAG, "onInitError code:" + code + ",message:" + message);
                        // Clearing the field makes the next Login call run init again instead of
                        // going straight to DoLogin.
                        mActivity = null;
                        UnityCallback("onLogin");
                    }
                });
            }
        });
    }

    // 登录、初始化
    public void Login() {
        // The static mActivity doubles as the "SDK initialised" flag: the first call stores this
        // activity and runs init, whose success then logs in; later calls skip init and log in
        // directly. A failed init clears it again and answers like a failed login.
        if (mActivity == null) {
            mActivity = this;
            initSDK();
        }
        else
        {
            DoLogin();
        }
    }
    // 执行登录
    private void DoLogin() {
        Log.d(LOG_TAG, "Login");
        // 设置玩家登录监听
        HykbLogin.setUserListener(new HykbUserListener() {
            /**
             * 登录监听回调
             * 如果监听到登录结果为成功，则获取到用户信息，用于后续游戏业务使用
             */
            @Override
            public void onLoginSucceed(HykbUser user) {
                UnityCallback("onLogin", GetLoginUserToken(user));
            }

            /**
             * 登录失败
             * 可做登录失败业务处理
             */
            @Override
            public void onLoginFailed(int code, String message) {
                Log.d(LOG_TAG, "onLoginFailed, code:" + code + ", message:" + message);
                UnityCallback("onLogin");
            }

            /**
             * 切换账号结果回调
             * 如果切换账号成功，则目前游戏登录状态为注销状态，游戏内需对登录状态补齐注销方法
             */
            @Override
            public void onSwitchUser(HykbUser user) {
                Log.d(LOG_TAG, "onSwitchUser, user:" + user.toString());
                // A switched account is reported to Unity as a logout, not as a new login.
                UnityCallback("onLogout");
            }
        });

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //先判断，是否登陆过，登录过直接使用onLoginSucceed返回用户，未登录调起登录按钮
                HykbUser user = HykbLogin.getUser();
                // An already signed-in user gets the same token message that onLoginSucceed would
                // send, and the login UI is skipped.
                if (user != null) {
                    UnityCallback("onLogin", GetLoginUserToken(user));
                } else {
                    HykbLogin.login(mActivity);
                }
            }
        });
    }

    // 登出
    public void Logout()
    {
        Log.d(LOG_TAG, "Logout");
        // Logout touches mActivity, so it must follow a Login call whose init did not fail.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HykbLogin.logout(mActivity);
                UnityCallback("onLogout");
            }
        });
    }

    /**
     * For uid 42, token abc and nick Bob this gives "pf_id=2000&uid=42&token=abc&nick=Bob", joined
     * as is; a null user gives null.
     */
    private String GetLoginUserToken(HykbUser user) {
        if (user != null) {
            String userToken = "pf_id=2000&uid=" + user.getUserId() +
                    "&token=" + user.getAccessToken() +
                    "&nick=" + user.getNick();
            Log.d(LOG_TAG, "User:" + user.getUserId());
            return userToken;
        } else {
            Log.d(LOG_TAG, "获取token失败");
            return null;
        }
    }

    /**
     * The empty argument is what separates a failed init or login from a success that carries a
     * token.
     */
    private void UnityCallback(String funcName) {
        UnityPlayer.UnitySendMessage("AndroidCallback", funcName, "");
    }
    private void UnityCallback(String funcName, String strVal) {
        UnityPlayer.UnitySendMessage("AndroidCallback", funcName, strVal);
    }
}

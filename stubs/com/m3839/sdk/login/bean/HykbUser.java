// Stand-in for the platform's sign-in service: a signed-in user.
package com.m3839.sdk.login.bean;

public class HykbUser {
    private final String userId;
    private final String accessToken;
    private final String nick;

    public HykbUser(String userId, String accessToken, String nick) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.nick = nick;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNick() {
        return nick;
    }

    @Override
    public String toString() {
        return "HykbUser{userId='" + userId + "', nick='" + nick + "'}";
    }
}

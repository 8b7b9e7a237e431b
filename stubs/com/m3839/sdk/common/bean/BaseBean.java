// Stand-in for the game platform SDK's common module: a response code and message.
package com.m3839.sdk.common.bean;

public class BaseBean {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

// Stand-in for the game platform SDK's common module: a popup button's label and action.
package com.m3839.sdk.common.bean;

public class PopButtonInfo {
    public String name;
    public String func;

    public PopButtonInfo(String name, String func) {
        this.name = name;
        this.func = func;
    }

    public String getFunc() {
        return func;
    }
}

// Stand-in for the game platform SDK's common module: a popup link's label and URL.
package com.m3839.sdk.common.bean;

public class PopLinkInfo {
    public String name;
    public String url;
    public String extra;

    public PopLinkInfo(String name, String url, String extra) {
        this.name = name;
        this.url = url;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}

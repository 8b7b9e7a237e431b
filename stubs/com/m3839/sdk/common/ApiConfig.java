// Stand-in for the game platform SDK's common module: the API base URL (system property hykb.api.host, else loopback).
package com.m3839.sdk.common;

public class ApiConfig {

    private final Host sdk3839Host = new Host();

    public Host apiSDK3839Host() {
        return sdk3839Host;
    }

    public static class Host {
        public String currentHost;

        public Host() {
            String host = System.getProperty("hykb.api.host", "http://127.0.0.1:8080/");
            if (!host.endsWith("/")) {
                host = host + "/";
            }
            currentHost = host;
        }
    }
}

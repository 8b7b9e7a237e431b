/*
 * Runs the engine's calls to the updater and the crash reporter inside Robolectric, printing what
 * each one returns. A 64 KiB APK is served from a loopback HTTP server, and a forced update to
 * version 80001 is requested. The example then waits for the install intent the updater starts and
 * prints that intent's action, type and URI. The server is stopped before Bugly starts with its
 * upload URL on loopback, and the openid stored by initSDK is read back.
 */
package com.zenritia.androidutil;

import static com.m3839.sdk.pay.PayTestBase.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenritia.sdkadapter.HYKBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * The engine's calls to the updater and the crash reporter: a forced update to version 80001 whose
 * APK this example serves on loopback, then Bugly's start (its uploads pointed at loopback).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdaterExample {

    @Test
    public void run() throws Exception {
        HYKBAdapter game = Robolectric.buildActivity(HYKBAdapter.class).setup().get();
        // Puts external storage in the mounted state before the update starts, so the download
        // sees a mounted volume.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] apk = new byte[64 * 1024];
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/lightrts-80001.apk", exchange -> {
            // The length is sent up front, so the client reads exactly apk.length bytes, here
            // 65536.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        // The URL is built from the port the server actually bound.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/lightrts-80001.apk";

        AndroidUpdater updater = new AndroidUpdater();
        System.out.println("version: " + updater.getVersionCode(game));
        // The call passes true to force the update and an empty store URL, and the returned
        // boolean is printed.
        System.out.println("autoUpdate: " + updater.autoUpdate(game, 80001, url, "", true));
        // The download finishes on another thread, so this pumps the main looper until an activity
        // start is recorded.
        waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent install = shadowOf(game).getNextStartedActivity();
        System.out.println("install request: action=" + install.getAction() + " type=" + install.getType()
                + " uri=" + install.getData());
        server.stop(0);

        // The upload URL must be set before initSDK so that reports go to loopback.
        CrashReport.setServerUrl("http://127.0.0.1:1/");
        new BuglyAdapter().initSDK(game, "player-openid-1", "Robolectric");
        System.out.println("bugly openid: " + CrashReport.getUserData(game.getApplicationContext(), "openid"));
    }
}

/*
 * Exercises AndroidUpdater and BuglyAdapter as the engine calls them, on a freshly built game
 * activity. Updates that go through a download are served from a loopback HTTP server. The
 * resulting install intent is checked for its action, its APK MIME type, its file-provider content
 * URI and the downloaded bytes. Further cases cover an equal version, the non-forced confirmation
 * dialog, "tips:" URLs, an empty URL with and without a store link, installApk on a missing and an
 * existing file, and the openid that Bugly keeps as user data.
 */
package com.zenritia.androidutil;

import static com.m3839.sdk.pay.PayTestBase.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenritia.sdkadapter.HYKBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The updater, the APK installer and crash reporting, as the engine calls them. */
@RunWith(RobolectricTestRunner.class)
public class AndroidUpdaterTest {
    /**
     * This is the store link that the tips and empty-URL cases expect the updater to open.
     */
    private static final String STORE = "market://details?id=com.zenritia.lightrts.hykb";
    /**
     * These are marker bytes, compared byte for byte with the downloaded file.
     */
    private static final byte[] APK = "PK-new-game-apk".getBytes();
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity.
     */
    private final HYKBAdapter activity = Robolectric.buildActivity(HYKBAdapter.class).setup().get();
    private final AndroidUpdater updater = new AndroidUpdater();

    /**
     * Starts can come from the updater's worker thread, so this waits before taking the next one.
     */
    private Intent nextStarted() {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The dialog may be posted from another thread, so this waits until one exists.
     */
    private AlertDialog latestDialog() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Serves the APK on loopback and runs an update to it; returns the install request. */
    private Intent updateFromServedFile(boolean force) throws Exception {
        // Port 0 picks a free port, so parallel runs do not collide.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        // The download needs external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
            // The call returns true because 80001 is above the installed version 80000.
            assertTrue(updater.autoUpdate(activity, 80001, url, STORE, force));
            // A non-forced update shows a confirmation dialog first; pressing its positive button
            // starts the download.
            if (!force) {
                AlertDialog ask = latestDialog();
                assertTrue(shadowOf(ask).getMessage().toString().startsWith("检测到新版本，立即更新吗？"));
                ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            return nextStarted();
        } finally {
            // The server is stopped even when an assertion above fails.
            server.stop(0);
        }
    }

    @Test
    public void currentGameIsNotUpdated() {
        // An update to the installed version 80000 returns false and starts no activity.
        assertEquals(80000, updater.getVersionCode(activity));
        assertFalse(updater.autoUpdate(activity, 80000, "http://127.0.0.1:1/game.apk", STORE, true));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateDownloadsAndAsksToInstall() throws Exception {
        Intent install = updateFromServedFile(true);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is offered through the app's file provider as a content URI, not a file URI.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.zenritia.lightrts.hykb.fileProvider", install.getData().getAuthority());
        // The URI's path is read as a local file, and it must hold exactly the served bytes.
        assertArrayEquals(APK, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        waitUntil(activity::isFinishing); // the updater's thread finishes the game after it starts the installer
    }

    @Test
    public void updateThatIsNotForcedAsksFirst() throws Exception {
        assertEquals("application/vnd.android.package-archive", updateFromServedFile(false).getType());
    }

    @Test
    public void tipsShowTheTextThenOpenTheStore() {
        // A "tips:" URL shows the text after the prefix instead of downloading.
        assertTrue(updater.autoUpdate(activity, 80001, "tips:请前往商店更新", STORE, false));
        AlertDialog tips = latestDialog();
        assertEquals("请前往商店更新", shadowOf(tips).getMessage().toString());
        tips.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(STORE, nextStarted().getDataString());
    }

    @Test
    public void emptyUrlOpensStoreOrSaysThereIsNone() {
        // With an empty URL and a store link, the store is opened directly.
        updater.autoUpdate(activity, 80001, "", STORE, false);
        assertEquals(STORE, nextStarted().getDataString());
        // With both empty, only a toast is shown, and it may arrive after the call returns.
        updater.autoUpdate(activity, 80001, "", "", false);
        waitUntil(() -> "请至应用商店更新游戏！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void installApkChecksTheFile() throws Exception {
        File apk = new File(activity.getFilesDir(), "game.apk");
        // The file does not exist yet, so installApk returns false and shows a toast.
        assertFalse(updater.installApk(activity, apk.getPath()));
        assertEquals("找不到APK文件！", ShadowToast.getTextOfLatestToast());
        Files.write(apk.toPath(), APK);
        assertTrue(updater.installApk(activity, apk.getPath()));
        // Once the file exists, the install intent carries its exact path.
        assertEquals(apk.getPath(), shadowOf(activity).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void crashReportingStoresTheOpenid() {
        // Bugly's crash handler would end the test JVM on another test's stray thread: put it back
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The upload URL is set before initSDK so that no report leaves loopback.
        CrashReport.setServerUrl("http://127.0.0.1:1/");
        new BuglyAdapter().initSDK(activity, "openid-42", "Pixel 8");
        // The previous handler is restored right after initSDK installs Bugly's.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals("openid-42", CrashReport.getUserData(activity.getApplicationContext(), "openid"));
    }
}

/*
 * Covers the game activity's Login and Logout as the engine calls them, by reading the messages
 * recorded in UnityPlayer.messages. The first Login initialises the SDK and opens the sign-in
 * dialog; a failed init or a cancelled dialog sends an empty onLogin. A second Login by a
 * signed-in user answers at once without a dialog. Logout and the sign-in service's switchAccount
 * both send onLogout. Static state is reset before each case, so the outcome does not depend on
 * test order.
 */
package com.zenritia.sdkadapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.login.HykbLogin;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The engine's Login and Logout through the game's activity, and the sign-in service's switch. */
@RunWith(RobolectricTestRunner.class)
public class HYKBAdapterTest {
    private HYKBAdapter activity;

    @Before
    public void setUp() {
        // The activity, the common context and the message list are static, so they would carry a
        // sign-in or an init over from an earlier test.
        HYKBAdapter.mActivity = null;
        CommonMananger.getInstance().setContext(null);
        UnityPlayer.messages.clear();
        activity = Robolectric.buildActivity(HYKBAdapter.class).setup().get();
    }

    /**
     * Fills in the nickname before pressing the given button, and returns the dialog for later
     * identity checks.
     */
    private AlertDialog loginAnswering(int button, String nick) {
        activity.Login();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(nick);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Returns the newest message, which each case compares as an object, method and argument
     * triple.
     */
    private String[] lastMessage() {
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }

    @Test
    public void firstLoginInitialisesThenSignsIn() {
        loginAnswering(AlertDialog.BUTTON_POSITIVE, "Bob");
        assertEquals(HYKBAdapter.GAME_ID, CommonMananger.getInstance().getGameId());
        // The argument joins pf_id, uid, token and nick with "&", for example
        // "pf_id=2000&uid=...&token=...&nick=Bob".
        assertArrayEquals(new String[]{"AndroidCallback", "onLogin", "pf_id=2000&uid=" + SharedDataUtil.getUserId()
                + "&token=" + SharedDataUtil.getUserState() + "&nick=Bob"}, lastMessage());
    }

    @Test
    public void failedInitSendsEmptyLoginAndNextLoginInitialisesAgain() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, init fails and the context stays null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.Login();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"AndroidCallback", "onLogin", ""}, lastMessage());
        assertNull(CommonMananger.getInstance().getContext());
        // Once the network is restored, the next Login runs the init again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        loginAnswering(AlertDialog.BUTTON_POSITIVE, "Bob");
        assertNotNull(CommonMananger.getInstance().getContext());
    }

    @Test
    public void cancelledSignInSendsEmptyLogin() {
        loginAnswering(AlertDialog.BUTTON_NEGATIVE, "Bob");
        assertArrayEquals(new String[]{"AndroidCallback", "onLogin", ""}, lastMessage());
        assertNull(HykbLogin.getUser());
    }

    @Test
    public void laterLoginOfSignedInUserAnswersAtOnce() {
        AlertDialog dialog = loginAnswering(AlertDialog.BUTTON_POSITIVE, "Bob");
        String[] first = lastMessage();
        activity.Login();
        shadowOf(Looper.getMainLooper()).idle();
        // No new dialog is shown, and exactly two messages are recorded, the second equal to the
        // first.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, UnityPlayer.messages.size());
        assertArrayEquals(first, lastMessage());
    }

    @Test
    public void logoutSignsOutAndSendsOnLogout() {
        loginAnswering(AlertDialog.BUTTON_POSITIVE, "Bob");
        activity.Logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"AndroidCallback", "onLogout", ""}, lastMessage());
        assertNull(HykbLogin.getUser());
    }

    @Test
    public void switchingAccountSendsOnLogout() {
        loginAnswering(AlertDialog.BUTTON_POSITIVE, "Bob");
        // Switching account sends onLogout even though the engine did not call Logout.
        HykbLogin.switchAccount("Eve");
        assertArrayEquals(new String[]{"AndroidCallback", "onLogout", ""}, lastMessage());
    }
}

/*
 * Starts the game the way a launcher would: the package manager gives the launch intent, and
 * Robolectric builds the activity class that intent names. The engine's part follows: Login, a
 * nickname typed into the sign-in dialog, a second Login, and Logout. The main looper is idled
 * after each step so that posted callbacks run. Every message collected in UnityPlayer.messages is
 * then printed as object.method("argument").
 */
package com.zenritia.sdkadapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's start: Android (here Robolectric) starts the manifest's launcher activity, then this
 * example does the engine's part: Login, sign in as "Player1", Login again, Logout.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartExample {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        // The class name comes from the manifest at run time, which is why the unchecked cast
        // warning is suppressed.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // The cast fails with ClassCastException if the launcher activity is not HYKBAdapter.
        HYKBAdapter game = (HYKBAdapter) Robolectric.buildActivity(launcher, launch).setup().get();

        game.Login();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the sign-in prompt that the first Login opened.
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) signIn.findViewById(android.R.id.edit)).setText("Player1");
        signIn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        game.Login();
        shadowOf(Looper.getMainLooper()).idle();
        game.Logout();
        shadowOf(Looper.getMainLooper()).idle();

        // Each message is a three-element array of object name, method name and argument.
        for (String[] message : UnityPlayer.messages) {
            System.out.println(message[0] + "." + message[1] + "(\"" + message[2] + "\")");
        }
    }
}

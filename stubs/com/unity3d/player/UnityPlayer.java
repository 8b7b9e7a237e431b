// Stand-in for the game engine: keeps and logs each message the Java side sends to it.
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    /** Each message as {gameObject, method, argument}. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<>());

    /**
     * Here the message only goes into the list and the log; in Unity, UnitySendMessage calls the
     * named method on the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        messages.add(new String[]{gameObject, method, arg});
        Log.i("UnityPlayer", gameObject + "." + method + "(" + arg + ")");
    }
}

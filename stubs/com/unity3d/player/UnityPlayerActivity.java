// Stand-in for the game engine's activity: a plain Activity that lets the game's activity start.
package com.unity3d.player;

import android.app.Activity;

/**
 * The empty body shows no player view, unlike Unity's activity, which creates the player and shows
 * it.
 */
public class UnityPlayerActivity extends Activity {
}

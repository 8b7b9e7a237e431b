/*
 * Checks whether the installed app's version code is lower than a given latest version and, if so,
 * starts an update on a new thread. The update parameters are stored in static fields, and the
 * Runnable reads them back from there. The thread prepares its own Looper and posts one message.
 * That message's handler builds an UpdateManager and runs it, so the dialogs and progress messages
 * from UpdateManager are handled on this thread's Looper.
 */
package com.zenritia.androidutil;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;

public class AndroidUpdater {

	/**
	 * Starts an update only when latestVersion is strictly greater than the installed code. For
	 * example, installed 5 and latest 6 starts the thread and returns true; latest 5 returns false
	 * and stores nothing.
	 */
	public boolean autoUpdate(Activity activity, int latestVersion, String mURL, String mOpenURL, boolean mForceUpdate) {
		int versionCode = getVersionCode(activity);
		if (latestVersion > versionCode) {
			// These statics have to be filled before the thread starts, because runUpdateManager
			// reads them and not the method arguments.
			m_URL = mURL;
			m_OpenUrl = mOpenURL;
			m_NoConfirm = mForceUpdate;
			m_Activity = activity;
			// use a new thread for download file
			new Thread(runUpdateManager).start();
			return true;
		}
		return false;
	}

	public boolean installApk(Activity activity, String filename) {
		File file = new File(filename);
		return UpdateManager.installApk(activity, file);
	}

	/**
	 * Returns 0 when the package lookup throws, so autoUpdate then treats any positive
	 * latestVersion as newer.
	 */
	public int getVersionCode(Activity context) {
		int versionCode = 0;
		try {
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
			Log.e("AndroidUtil", e.getMessage());
		}
		return versionCode;
	}
	
	/**
	 * These are static, so every AndroidUpdater instance shares them and the most recent
	 * autoUpdate call sets them.
	 */
	static String m_URL;
	static String m_OpenUrl;
	static Activity m_Activity;
	static boolean m_NoConfirm;
	Runnable runUpdateManager = new Runnable() {
		@Override
		public void run() {
			// The Looper must be prepared before the Handler is created on this thread;
			// Looper.loop then delivers the posted message to handleMessage.
			Looper.prepare();
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					UpdateManager mManager = new UpdateManager(m_Activity);
					mManager.run(m_URL, m_OpenUrl, m_NoConfirm);
				}
			}.sendMessage(new Message());
			Looper.loop();
		}
	};

}

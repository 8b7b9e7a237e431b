/*
 * Starts crash reporting through the CrashReport SDK with the application context. Reports are
 * tagged with the given openId, as both the device ID and user data under "openid", and with the
 * given device model.
 */
package com.zenritia.androidutil;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.CrashReport.UserStrategy;

public class BuglyAdapter {

	public void initSDK(Activity activity, String openId, String deviceModel) {
		Context context = activity.getApplicationContext();
		UserStrategy strategy = new UserStrategy(context);
		strategy.setDeviceID(openId);
		strategy.setDeviceModel(deviceModel);
		CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
		CrashReport.putUserData(context, "openid", openId);
		Log.d("AndroidUtil", "BuglyAdapter.initSDK");
	}


}

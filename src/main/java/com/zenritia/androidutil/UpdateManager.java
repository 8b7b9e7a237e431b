/*
 * Runs an in-app update. run chooses between opening a store URL, showing a tips dialog,
 * downloading at once, or asking the user first. The download runs on a worker thread that writes
 * the APK under the app's files directory. It reports progress through message codes posted to
 * mHandler, which update a ProgressDialog and install the APK when the download finishes.
 * Installing starts an ACTION_VIEW intent for a package archive, using a FileProvider URI on newer
 * SDKs. Declining or cancelling kills the process.
 */
package com.zenritia.androidutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {
	// 默认false，用户点击取消后改为true
	private boolean cancelUpdate = false;
	private Activity mActivity;// 上下文

	// 下载地址
	private String m_URL;
	private String m_openURL;

	private ProgressDialog mDownloadProgress;// 进度条
	
	/**
	 * mSavePath is the "temp" directory under the app files directory. mTestSavePath is set only
	 * when a test.apk is found there, and installApk prefers it.
	 */
	private String mSavePath;
	private String mTestSavePath;
	/**
	 * Both values are in bytes and written by the download thread. mHandler divides them by 1024
	 * for the KB display, so 3,500,000 bytes shows as 3417.
	 */
	private int progress; // 当前下载数据
	private int progressMax; // 数据の最大值
	/**
	 * The what codes of the messages that mHandler handles.
	 */
	private static final int DOWNLOAD_START = 1; // 开始下载数据
	private static final int DOWNLOADING = 2; // 下载数据ing
	private static final int DOWNLOAD_FINISH = 3; // 下载结束
	private static final int EXCEPTION = 4;
	private static final int LOGMSG = 5;
	
	private static final String soft_update_title = "游戏更新";
	private static final String soft_update_info = "检测到新版本，立即更新吗？"; // 更新提示
	private static final String soft_update_no_wifi = "注意：当前不在Wifi网络中"; // 更新提示
	private static final String soft_update_updatebtn = "更新";
	private static final String soft_update_later = "退出";
	private static final String soft_updating = "正在更新";
	private static final String soft_update_ok = "确定";
	private static final String soft_update_cancel = "取消";
	
	private static final String soft_update_noapk = "找不到APK文件！";
	private static final String soft_update_nourl = "请至应用商店更新游戏！";

	public UpdateManager(Activity activity) {
		mActivity = activity;
	}

	/**
	 * sURL and sOpenURL must be non-null because isEmpty is called on them. The checks run in
	 * order: an empty URL first, then the "tips:" prefix, then forceUpdate.
	 */
	public void run(String sURL, String sOpenURL, boolean forceUpdate) {
		m_URL = sURL;
		m_openURL = sOpenURL;
		if (m_URL.isEmpty()) {
			tryOpenURL();
		} else if (m_URL.startsWith("tips:")) {
			// 5 is the length of "tips:", so "tips:Server maintenance" shows "Server maintenance",
			// and pressing OK goes to tryOpenURL.
			String body = m_URL.substring(5); // skip "tips:"
			showAlertDialog(body);
		} else if (forceUpdate) {
			showDownloadDialog();
		} else {
			showNoticeDialog();
		}
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object, so
	 * the worker thread only posts messages and never touches the dialog directly.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 下载开始
				case DOWNLOAD_START:
					// The maximum is set at DOWNLOAD_START so later progress values scale against
					// it. When the content length is unknown (-1), integer division gives 0.
					mDownloadProgress.setMax(progressMax / 1024);
					break;
				// 下载ing
				case DOWNLOADING:
					mDownloadProgress.setProgress(progress / 1024);
					break;
				case DOWNLOAD_FINISH:
					// The bar is forced to full because DOWNLOADING messages are throttled and the
					// last one may be skipped.
					mDownloadProgress.setProgress(progressMax / 1024);
					installApk();
					break;
				case EXCEPTION:
					Exception e = (Exception)msg.obj;
					Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_LONG).show();
					break;
				case LOGMSG:
					String sLogMsg = (String)msg.obj;
					Toast.makeText(mActivity, sLogMsg, Toast.LENGTH_LONG).show();
					break;
				default:
					break;
			}
		}
	};


	/**
	 * Also called from the download thread when storage is unmounted or the download fails. With a
	 * URL, it finishes the activity after opening the link.
	 */
	private void tryOpenURL() {
		if (m_openURL.isEmpty()) {
			// 没有更新地址，提醒用户
			SendLogMessage(soft_update_nourl);
		} else {
			// 打开url去更新游戏
			Uri uri = Uri.parse(m_openURL);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			mActivity.startActivity(intent);
			mActivity.finish();
		}
	}

	// 下载任务失败
	private void SendExceptionMessage(Exception e) {
		// The exception is delivered to mHandler for a toast and also logged here.
		Message lmsg = new Message();
		lmsg.obj = e;
		lmsg.what = EXCEPTION;
		mHandler.sendMessage(lmsg);
		Log.e("AndroidUtil", e.getMessage());
	}
	
	// 显示提示用文字
	private void SendLogMessage(String msg) {
		Message lmsg = new Message();
		lmsg.obj = msg;
		lmsg.what = LOGMSG;
		mHandler.sendMessage(lmsg);
	}

	// 取消更新 || 终止游戏
	private void exit() {
		// Kills the current process at once, with no further cleanup in this class.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	private boolean isWifi() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// No active network counts as not Wi-Fi, so the dialog adds the warning line.
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	// 显示版本更新通知对话框
	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(soft_update_title);
		// 文本，是否需要提醒当前不在Wifi中
		if (isWifi()) {
			builder.setMessage(soft_update_info);
		} else {
			builder.setMessage(soft_update_info + "\n" + soft_update_no_wifi);
		}
		// 更新
		builder.setPositiveButton(soft_update_updatebtn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 显示下载进度对话框
						showDownloadDialog();
					}
				});
		// 退出
		builder.setNegativeButton(soft_update_later,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exit();
					}
				});
		// Not cancelable, so the back key cannot dismiss the dialog; the user must choose Update
		// or Exit.
		builder.setCancelable(false);
		AlertDialog noticeDialog = builder.create();
		noticeDialog.show();
	}

	private void showAlertDialog(String body) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(soft_update_title);
		builder.setMessage(body);
		// 确定
		builder.setPositiveButton(soft_update_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						tryOpenURL();
					}
				});
		// Not cancelable, so the only way out is OK, which leads to tryOpenURL.
		builder.setCancelable(false);
		AlertDialog noticeDialog = builder.create();
		noticeDialog.show();
	}

	// 显示下载进度
	private void showDownloadDialog() {
		// The dialog is created before downloadApk starts the thread, so mHandler has a target for
		// DOWNLOAD_START.
		mDownloadProgress = new ProgressDialog(mActivity);
		mDownloadProgress.setTitle(soft_updating);
		mDownloadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDownloadProgress.setCancelable(true);
		mDownloadProgress.setCanceledOnTouchOutside(false);
		// 使用ProgressDialog 自带格式化
		mDownloadProgress.setProgressNumberFormat("%1dKB /%2dKB");
		mDownloadProgress.setButton(ProgressDialog.BUTTON_NEGATIVE,
				soft_update_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Sets the flag that the download loop checks before the process is
						// killed.
						cancelUpdate = true;
						exit();
					}
				});

		mDownloadProgress.show();
		// 下载开始
		downloadApk();
	}

	//下载apk
	private void downloadApk() {
		new downloadApkThread().start();
	}

	// 下载apk显示下载进度
	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				// 判断SD卡
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					try {
						// If test.apk already exists, the network is skipped: its size is reported
						// and DOWNLOAD_FINISH is posted so installApk uses it.
						String testPath = mActivity.getExternalFilesDir("").getAbsolutePath() + "/test.apk";
						File file = new File(testPath);
						if (file.exists()) {
							mTestSavePath = testPath;
							progressMax = (int)file.length();
							mHandler.sendEmptyMessage(DOWNLOAD_START);
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							return;
						}
					} catch (Exception e) {
						
					}
					
					// getExternalFilesDir can return null, so the internal files directory is used
					// instead.
					File appdir = mActivity.getExternalFilesDir("");
					if (appdir == null) {
						appdir = mActivity.getFilesDir();
					}
					String sdpath = appdir.getPath() + "/";
					mSavePath = sdpath + "temp";
					URL url = new URL(m_URL);
					// 创建连接
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// 获取文件大小
					progressMax = conn.getContentLength();
					mHandler.sendEmptyMessage(DOWNLOAD_START);
					// 获取输入流
					InputStream is = conn.getInputStream();
					File file = new File(mSavePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						file.mkdir();
					}
					// The APK is saved in the temp directory under the package name, for example
					// files/temp/com.example.game.
					File apkFile = new File(mSavePath, mActivity.getPackageName());
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024*4];
					// 写入到文件中
					long lastTime = System.currentTimeMillis();
					do {
						int numread = is.read(buf);
						count += numread;
						// 计算进度条位置
						progress = count;
						long currentTime = System.currentTimeMillis();
						// 更新进度
						if (currentTime - lastTime > 10) {
							mHandler.sendEmptyMessage(DOWNLOADING);
							lastTime = currentTime;
						}
						// read returns -1 only at end of stream (the buffer is never empty), so
						// DOWNLOAD_FINISH is posted before anything else is written.
						if (numread <= 0) {
							// 下载完成
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);// 点击取消就停止下载.
					fos.close();
					is.close();
				} else {
					tryOpenURL();
				}
			} catch (Exception e) {
				tryOpenURL();
				SendExceptionMessage(e);
			}
		}
	}

	// 下载完成,安装apk
	private void installApk() {
		File apkfile;
		if (mTestSavePath != null && !mTestSavePath.isEmpty()) {
			apkfile = new File(mTestSavePath);
		} else {
			apkfile = new File(mSavePath, mActivity.getPackageName());
		}
		installApk(mActivity, apkfile);
	}
	
	/**
	 * Returns false with a toast if the file is missing or anything throws; returns true after
	 * starting the installer and finishing the activity.
	 */
	public static boolean installApk(Activity activity, File apkfile) {
		try {
			if (!apkfile.exists()) {
				Toast.makeText(activity, soft_update_noapk, Toast.LENGTH_LONG).show();
				return false;
			}
			Log.v("AndroidUtil", "installing Apk: " + apkfile.toString());
			// 通过Intent安装APK文件
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets the installer start as its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT > 23) {
				Uri contentUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".fileProvider", apkfile);
				intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else {
				intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
			}
			activity.startActivity(intent);
			activity.finish();
			return true;
		} catch (Exception e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
			Log.e("AndroidUtil", e.getMessage());
			return false;
		}
	}
}

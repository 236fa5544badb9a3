/*
 * Startup activity that fills the shared Constants fields with display metrics, file encoding,
 * package name, version and SDK level, and opens the "config" preferences. When the config file
 * path does not exist yet, it writes first-run defaults to the preferences. It then starts
 * LoginCamera while isFirst is "true", otherwise WebActivity, and posts a welcome notification.
 * onStart runs after onCreate, shows a progress dialog kept in Constants.PD and finishes at once.
 * onDestroy then dismisses that dialog.
 */
package com.sysavik.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sysavik.R;
import com.sysavik.tools.Constants;
import com.sysavik.tools.Utils;

import java.io.File;

public class MyClientActivity extends Activity {

	private NotificationManager notificationManager;
	private PendingIntent pendIntent;
	private Notification notification;
	private Intent destinationIntent;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Constants.PD.dismiss();

	}

	@Override
	protected void onStart() {
		super.onStart();
		Constants.PD = ProgressDialog.show(MyClientActivity.this, "",
				"正在配置您的系统....", false);
		// The activity closes immediately after showing the dialog; the next screen has already
		// been started from onCreate.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.yiwu);
		Constants.init();
		// 获得屏幕尺寸数据
		Constants.DM = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Constants.DM);
		Log.d("lemon", "#######system running#######");
		// 获得系统编码信息
		Constants.ENCODING = System.getProperty("file.encoding");
		Log.d("lemon", "system.property:" + Constants.ENCODING);

		// Whether this path exists decides whether the first-run defaults below are written.
		File localxml = new File("/data/data/com.sysavik/shared_prefs/config.xml");
		Constants.SPF = this.getSharedPreferences("config", MODE_PRIVATE);
		PackageManager manager = this.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			Constants.PACKAGENAME = info.packageName;
			Constants.VERSIONCODE = info.versionCode;
			Constants.VERSIONNAME = info.versionName;
			// 获得SDK级别
			Constants.SDKLEVEL = Utils.getSDKVersionNumber();
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("lemon", "get PackageInfo fail.");
		}

		if (!localxml.exists()) {
			localxml.mkdir();
			// Each value is committed through its own edit().commit(), so each write is saved
			// separately.
			Constants.SPF.edit().putString("isFirst", "true").commit(); // 第一次启动
			Constants.SPF.edit().putInt("versionCode",
					Constants.VERSIONCODE).commit();
			Constants.SPF
					.edit()
					.putString("packageName", Constants.PACKAGENAME)
					.commit();
			Constants.SPF
					.edit()
					.putString("versionName", Constants.VERSIONNAME)
					.commit();
			Constants.SPF
					.edit()
					.putInt("sdkLevel", Constants.SDKLEVEL)
					.commit();
			Constants.SPF
					.edit()
					.putString("encoding", Constants.ENCODING)
					.commit();
		}

		// This class only ever writes "true" for isFirst, and a missing key reads as "", which
		// routes to WebActivity.
		if (Constants.SPF.getString("isFirst", "").equals("true")) {
			Intent newIntentIn = new Intent();
			newIntentIn.setClass(MyClientActivity.this, LoginCamera.class);
			newIntentIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(newIntentIn);
		}// if下：如果是第一次启动则开启LoginCamera activity进行信息配置；
		else {
			Intent newIntentIn = new Intent();
			newIntentIn.setClass(MyClientActivity.this, WebActivity.class);
			newIntentIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(newIntentIn);
		}

		// The message shows the numeric versionCode, for example "第3版" when versionCode is 3.
		showNotification("欢迎您。您正在使用第" + Constants.VERSIONCODE
				+ "版。");

	}

	// 令状态条显示通知消息的方法

	public void showNotification(String msg) {

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// No Intent is supplied; both the request code and the flags are 0.
		pendIntent = PendingIntent.getActivity(this, 0, null, 0);

		notification = new Notification();

		notification.icon = R.drawable.icon; // 设置显示在状态条的图标

		notification.tickerText = "正在运行";

		notification.defaults = Notification.DEFAULT_SOUND; // 声音默认

		notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击后自动清除通知

		/***
		 * 为notification设置事件信息， 显示在展开后的通知列表里
		 */

		notification.setLatestEventInfo(MyClientActivity.this, "医学疾病交流中心", msg,
				pendIntent);

		// The notification id is fixed at 0, so each call replaces the previous welcome
		// notification instead of adding another.
		notificationManager.notify(0, notification); // 显示通知

	}

}

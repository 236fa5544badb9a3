package com.sysavik.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.sysavik.AppTestBase;
import com.sysavik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

	@Test
	public void firstRunWritesConfigStartsWelcomeAndNotifies() {
		SharedPreferences config = launcher.getSharedPreferences("config", Context.MODE_PRIVATE);
		assertEquals("true", config.getString("isFirst", ""));
		assertEquals(1, config.getInt("versionCode", 0));
		assertEquals("1.0", config.getString("versionName", ""));
		assertEquals("com.sysavik", config.getString("packageName", ""));
		assertEquals(Build.VERSION.SDK_INT, config.getInt("sdkLevel", 0));
		// The stored encoding is the JVM's file.encoding property.
		assertEquals(System.getProperty("file.encoding"), config.getString("encoding", ""));

		// On first run the launcher starts LoginCamera and then finishes.
		assertEquals(LoginCamera.class.getName(), launched.getComponent().getClassName());
		NotificationManager nm = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("欢迎您。您正在使用第1版。", shadowOf(shadowOf(nm).getNotification(0)).getContentText());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void welcomeFollowsSplashThenOkOpensWebAndNoCloses() throws Exception {
		LoginCamera going = Robolectric.buildActivity(LoginCamera.class).setup().get();
		// A second instance tests the "no" path on its own.
		LoginCamera leaving = Robolectric.buildActivity(LoginCamera.class).setup().get();
		// The welcome view is not there before the splash delay.
		assertNull(going.findViewById(R.id.welcome));

		// The delay is counted in real time, so the test sleeps past it before running posted
		// tasks.
		Thread.sleep(4500);
		idle();
		assertTrue(going.findViewById(R.id.welcome).isShown());
		going.ok.performClick();
		assertEquals(WebActivity.class.getName(),
				shadowOf(going).getNextStartedActivity().getComponent().getClassName());
		assertTrue(going.isFinishing());

		leaving.no.performClick();
		assertNull(shadowOf(leaving).getNextStartedActivity());
		assertTrue(leaving.isFinishing());
	}
}

package com.sysavik;

import android.content.Intent;
import android.os.Looper;

import com.sysavik.activity.MyClientActivity;
import com.sysavik.tools.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server and the app as its launcher does, then points the app at the server.
 */
public abstract class AppTestBase {
	/** newer than the manifest's versionCode, so a version report gets an update notice */
	protected static final int NEWEST_VERSION = 2;
	protected AppServer server;
	protected MyClientActivity launcher;
	/** the screen that the launch started */
	protected Intent launched;

	@Before
	public void launch() throws Exception {
		server = AppServer.start(0, NEWEST_VERSION);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sysavik");
		launcher = Robolectric.buildActivity(MyClientActivity.class, intent).setup().get();
		launched = shadowOf(launcher).getNextStartedActivity();
		Constants.SERVER_ADDRESS = server.address();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

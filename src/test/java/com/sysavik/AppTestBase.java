package com.sysavik;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.sysavik.activity.MyClientActivity;
import com.sysavik.activity.WebActivity;
import com.sysavik.tools.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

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

	/** a JPEG picture of the given size, as a camera or the album hands it over */
	protected static byte[] jpeg(int width, int height) {
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.rgb(200, 120, 40));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	protected static Bitmap decode(byte[] jpeg) {
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
	}

	/** the last call that the app made into the page */
	protected static String pageCall() {
		return shadowOf(WebActivity.webView).getLastLoadedUrl();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

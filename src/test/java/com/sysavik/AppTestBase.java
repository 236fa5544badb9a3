package com.sysavik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.os.Looper;

import com.sysavik.activity.MyClientActivity;
import com.sysavik.activity.WebActivity;
import com.sysavik.tools.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
		// Port 0 lets the system pick a free port. NEWEST_VERSION is what the server reports as
		// the newest version.
		server = AppServer.start(0, NEWEST_VERSION);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sysavik");
		// setup() runs create, start and resume, so the launcher has already picked its next
		// screen when this returns.
		launcher = Robolectric.buildActivity(MyClientActivity.class, intent).setup().get();
		launched = shadowOf(launcher).getNextStartedActivity();
		// The address is set only after the launcher ran, so only screens built later in a test
		// reach this server.
		Constants.SERVER_ADDRESS = server.address();
	}

	@After
	public void stopServer() throws Exception {
		// Frees the port so each test starts with an empty server.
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
		// The app calls page functions by loading javascript: URLs into the shared WebView, so the
		// last loaded URL is the last call.
		return shadowOf(WebActivity.webView).getLastLoadedUrl();
	}

	/**
	 * Opens the preview screen that was started, checks that it shows Constants.BM, and that its
	 * use button uploads it as the profile picture, tells the page and closes.
	 */
	protected void previewShowsAndUses(Intent next, Class<? extends Activity> screen, int useButton) {
		assertEquals(screen.getName(), next.getComponent().getClassName());
		Activity display = Robolectric.buildActivity(screen, next).setup().get();
		ImageView shown = display.findViewById(R.id.displayimageview);
		// Same instance, not an equal copy: the preview must show the bitmap held in Constants.BM.
		assertSame(Constants.BM, ((BitmapDrawable) shown.getDrawable()).getBitmap());
		// A key other than the ones the screen handles must not close the preview.
		display.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(display.isFinishing());
		display.findViewById(useButton).performClick();
		// The upload's answer is posted to the main looper; idle() runs it before the checks.
		idle();
		// A fresh server stores the first upload as 0.jpg, and the app keeps its full address as
		// imagePath.
		assertEquals(server.address() + "tom/res/img/0.jpg", Constants.SPF.getString("imagePath", ""));
		assertEquals(Constants.BM.getWidth(), decode(server.images.get("0.jpg")).getWidth());
		assertEquals("javascript:client2js('1','')", pageCall());
		assertTrue(display.isFinishing());
	}

	/** when the server answers the upload with an error, the preview stays and the page is told nothing */
	protected void failedUploadKeepsPreview(Activity display, int useButton) {
		// Requests under this prefix get an error answer, so the upload fails.
		Constants.SERVER_ADDRESS = server.address() + "gone/";
		display.findViewById(useButton).performClick();
		idle();
		assertFalse(display.isFinishing());
		assertEquals("上传失败，请重试", ShadowToast.getTextOfLatestToast());
		assertNotEquals("javascript:client2js('1','')", pageCall());
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

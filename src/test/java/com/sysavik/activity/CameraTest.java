package com.sysavik.activity;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sysavik.AppTestBase;
import com.sysavik.R;
import com.sysavik.tools.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraTest extends AppTestBase {

	@Before
	public void openWebScreen() {
		// FeelsLike checks for mounted storage when it is created.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Builds the WebActivity whose static webView the upload later calls.
		Robolectric.buildActivity(WebActivity.class).setup();
		Constants.USER_ID = "u1";
		Constants.ISEVENT = "false";
	}

	private CameraDisplayImageActivity preview(Bitmap picture) {
		Constants.BM = picture;
		return Robolectric.buildActivity(CameraDisplayImageActivity.class).setup().get();
	}

	@Test
	public void tapFocusesThenPictureIsScaledShownAndUploaded() {
		FeelsLike camera = Robolectric.buildActivity(FeelsLike.class).setup().get();
		SurfaceHolder holder = ((SurfaceView) camera.findViewById(R.id.camera)).getHolder();
		// The surface callbacks are called by hand so the camera is open and its preview sized
		// before the tap.
		camera.surfaceCreated(holder);
		camera.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		camera.findViewById(R.id.camera).performClick();
		// Read by reflection; the test has no other handle on the device.
		Camera device = ReflectionHelpers.getField(camera, "mCamera");
		assertTrue(shadowOf(device).hasRequestedAutoFocus());

		// Hands a shot straight to the callback: 640x480 kept at 4:3 and screen width 320 gives
		// height 240.
		camera.mPictureCallback.onPictureTaken(jpeg(640, 480), device);
		assertEquals(Constants.SCREEN_WIDTH, Constants.BM.getWidth());
		assertEquals(240, Constants.BM.getHeight());
		assertTrue(camera.isFinishing());
		// On the camera preview the button that uploads the picture has the id displaydeletebtn.
		previewShowsAndUses(shadowOf(camera).getNextStartedActivity(), CameraDisplayImageActivity.class,
				R.id.displaydeletebtn);
	}

	@Test
	public void pictureOnEventBecomesEventComment() {
		Constants.ISEVENT = "true";
		// An EID of "EID" is replaced by the id the server gives the new event, here "1".
		Constants.EID = "EID";
		preview(decode(jpeg(320, 240))).findViewById(R.id.displaydeletebtn).performClick();
		assertEquals("1", Constants.EID);
		// An event comment is stored as user id, a colon, then the uploaded image's address.
		assertEquals(Arrays.asList("u1:" + server.address() + "tom/res/img/0.jpg"), server.events.get("1"));
	}

	@Test
	public void failedUploadKeepsPicture() {
		failedUploadKeepsPreview(preview(decode(jpeg(320, 240))), R.id.displaydeletebtn);
	}

	@Test
	public void withoutCameraSurfaceChangesAndGoesQuietly() {
		FeelsLike camera = Robolectric.buildActivity(FeelsLike.class).setup().get();
		SurfaceHolder holder = ((SurfaceView) camera.findViewById(R.id.camera)).getHolder();
		// as when Camera.open() finds no back-facing camera
		ReflectionHelpers.setField(camera, "mCamera", null);
		// Neither call may throw when no camera was opened.
		camera.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		camera.surfaceDestroyed(holder);
	}

	@Test
	public void retakeReturnsToCamera() {
		CameraDisplayImageActivity display = preview(decode(jpeg(320, 240)));
		display.findViewById(R.id.displaycancelbtn).performClick();
		// Retake clears Constants.BM before reopening the camera.
		assertNull(Constants.BM);
		assertEquals(FeelsLike.class.getName(), shadowOf(display).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutStorageWarnsAndCloses() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		FeelsLike camera = Robolectric.buildActivity(FeelsLike.class).setup().get();
		// showedToast checks every toast shown so far, not only the latest one.
		assertTrue(ShadowToast.showedToast("请先插入SD卡"));
		assertTrue(camera.isFinishing());
	}
}

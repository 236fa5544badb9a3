package com.sysavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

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

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends AppTestBase {
	/**
	 * Any content URI will do; choose() registers the picture bytes for it.
	 */
	private static final Uri PICKED = Uri.parse("content://media/external/images/media/1");
	private AlbumActivity album;
	private Intent pick;

	@Before
	public void openAlbum() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// WebActivity is built first so its static webView exists when the app calls the page
		// after an upload.
		Robolectric.buildActivity(WebActivity.class).setup();
		Constants.USER_ID = "u1";
		Constants.ISEVENT = "false";
		// setup() opens the picker at once; its intent is kept so the result can be answered to
		// it.
		album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
		pick = shadowOf(album).getNextStartedActivity();
	}

	private Intent choose(int width, int height) {
		// A stream can be read only once, so each call registers fresh bytes.
		shadowOf(album.getContentResolver()).registerInputStream(PICKED, new ByteArrayInputStream(jpeg(width, height)));
		shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICKED));
		return shadowOf(album).getNextStartedActivity();
	}

	@Test
	public void pickedPictureIsHalvedScaledShownAndUsed() {
		assertEquals("android.intent.action.GET_CONTENT", pick.getAction());
		assertEquals("image/jpeg", pick.getType());
		// 1280x960 is halved to 640x480, then scaled to screen width keeping 4:3: a height of 240
		// means a width of 320.
		Intent next = choose(1280, 960);
		assertEquals(Constants.SCREEN_WIDTH, Constants.BM.getWidth());
		assertEquals(240, Constants.BM.getHeight());
		assertTrue(album.isFinishing());
		previewShowsAndUses(next, AlbumDisplayImageActivity.class, R.id.displayusebtn);
	}

	@Test
	public void narrowPictureIsOnlyHalved() {
		// 400x300 halves to 200x150, which is already narrower than the screen, so it is not
		// scaled again.
		choose(400, 300);
		assertEquals(200, Constants.BM.getWidth());
		assertEquals(150, Constants.BM.getHeight());
	}

	@Test
	public void cancelledPickOnlyFinishes() {
		// A cancelled pick must leave Constants.BM as the same object.
		Bitmap before = Constants.BM = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		shadowOf(album).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(album.isFinishing());
		assertNull(shadowOf(album).getNextStartedActivity());
		assertSame(before, Constants.BM);
	}

	@Test
	public void failedUploadKeepsPicture() {
		failedUploadKeepsPreview(Robolectric.buildActivity(AlbumDisplayImageActivity.class, choose(400, 300))
				.setup().get(), R.id.displayusebtn);
	}

	@Test
	public void reselectOpensAlbumAgain() {
		AlbumDisplayImageActivity display = Robolectric.buildActivity(AlbumDisplayImageActivity.class, choose(400, 300))
				.setup().get();
		// Reselect starts the album again and closes this preview.
		display.findViewById(R.id.displayreselectbtn).performClick();
		assertEquals(AlbumActivity.class.getName(), shadowOf(display).getNextStartedActivity().getComponent().getClassName());
		assertTrue(display.isFinishing());
	}

	@Test
	public void withoutStorageWarnsAndOpensNoPicker() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		AlbumActivity refused = Robolectric.buildActivity(AlbumActivity.class).setup().get();
		assertEquals("请插入sdcard再试", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(refused).getNextStartedActivity());
		assertTrue(refused.isFinishing());
	}
}

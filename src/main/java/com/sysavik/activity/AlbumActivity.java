/*
 * Lets the user pick a JPEG with the system content picker, decodes it into the shared
 * Constants.BM bitmap and hands off to AlbumDisplayImageActivity for preview. onCreate starts the
 * picker only when external storage is mounted; otherwise it shows a toast and closes.
 * onActivityResult recycles the previous Constants.BM, opens the returned Uri, decodes it through
 * getBitmapFromInputStream, then starts the preview activity and finishes itself. A cancelled pick
 * or an IOException just finishes.
 */
package com.sysavik.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.sysavik.R;
import com.sysavik.tools.Constants;
import com.sysavik.tools.LocalMethod;

import java.io.IOException;
import java.io.InputStream;

public class AlbumActivity extends Activity {
	public static final String KEY_FILE_URL = "url";
	public static final String KEY_FILE_NAME = "name";
	public static final String KEY_FILE_TYPE = "type";
	public static final String KEY_FILE_OVERWRITE = "overwrite";
	public static final String KEY_FILE_BITS = "bits";
	public static final String MIME_TYPE_IMAGE_JPEG = "image/jpeg";
	/**
	 * Request code passed to startActivityForResult and checked again in onActivityResult.
	 */
	public static final int ACTIVITY_GET_IMAGE = 0;

	LocalMethod lm = new LocalMethod();

	/**
	 * Back only logs; any other key closes the activity. Every key returns false, so the event is
	 * reported as not consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("lemon", "return hot key");
		} else {
			finish();
		}
		return false;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The picker is started only with mounted external storage; without it a toast asks for an
		// SD card and the activity closes.
		if (Environment
				.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			setContentView(R.layout.album);
			Log.d("lemon", "enter into onCreate of AlbumActivity.");
			// The picker reply arrives in onActivityResult under ACTIVITY_GET_IMAGE.
			Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
			getImage.setType(MIME_TYPE_IMAGE_JPEG);
			startActivityForResult(getImage, ACTIVITY_GET_IMAGE);
		} else {

			Toast.makeText(AlbumActivity.this, "请插入sdcard再试", Toast.LENGTH_LONG)
					.show();
			// 释放资源
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("lemon", "enter into onActivityResult of AlbumActivity.");
		// Any result other than RESULT_OK, such as a cancelled pick, closes the activity without
		// touching the bitmap.
		if (resultCode != RESULT_OK) {
			finish();
		} else {
			try {
				// The earlier shared bitmap is recycled before it is replaced, so two full images
				// are not held at once; the reference is nulled only when it was not already
				// recycled.
				if (Constants.BM !=null) {
					if (!Constants.BM.isRecycled()) {
						Constants.BM.recycle();
						Constants.BM = null;
					}
				}
			} catch (Exception exception) {
			}
			ContentResolver resolver = this.getContentResolver();
			if (requestCode == ACTIVITY_GET_IMAGE) {
				try {
					Uri originalUri = data.getData();

					InputStream picked = resolver
							.openInputStream(Uri.parse(originalUri.toString()));
					// Constants.BM can be null here when decoding failed; the preview screen then
					// shows an empty image view.
					Constants.BM = getBitmapFromInputStream(picked);
					picked.close();
					Log.d("lemon",
							"Constants.BM in onActivityResult of AlbumActivity: "
									+ Constants.BM);

					Intent newIntentIn = new Intent();
					newIntentIn.setClass(AlbumActivity.this,
							AlbumDisplayImageActivity.class);
					// Started in a new task, then this activity finishes so the picker screen does
					// not stay underneath the preview.
					newIntentIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(newIntentIn);
					this.finish();

				} catch (IOException e) {
					Log.d("lemon",
							"IOException in onActivityResult of AlbumActivity: "
									+ e.getMessage());
					finish();
				}
			}
		}
	}

	/**
	 * 解码图片，宽度超过屏幕时按屏幕宽度等比缩小
	 */

	public Bitmap getBitmapFromInputStream(InputStream is) {
		// Decodes at half size, then shrinks to the screen width only when still wider; any
		// failure returns null.
		Bitmap btp = null;
		Bitmap btp_ret = null;
		try {
			// Decode at half resolution
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// A sample size of 2 halves each side: a 2000x1500 source decodes to 1000x750.
			options.inSampleSize = 2;

			btp = BitmapFactory.decodeStream(is, null, options);

			int srcWidth;
			int srcHeight;
			srcWidth = btp.getWidth();
			srcHeight = btp.getHeight();
			Log.d("lemon",
					"srcWidth in getBitmapFromInputStream of AlbumActivity: "
							+ srcWidth);
			Log.d("lemon",
					"srcHeight in getBitmapFromInputStream of AlbumActivity: "
							+ srcHeight);
			// Example: SCREEN_WIDTH 480 and srcWidth 1000 give scale 0.48, so 1000x750 becomes
			// 480x360 with the aspect ratio kept.
			if (Constants.SCREEN_WIDTH < srcWidth) {
				float scaleWidth = (float) Constants.SCREEN_WIDTH / srcWidth;
				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleWidth);
				try {
					btp_ret = Bitmap.createBitmap(btp, 0, 0, srcWidth,
							srcHeight, matrix, true);
				} catch (IllegalArgumentException e) {
					btp_ret = null;
					Log.d("lemon",
							"IllegalArgumentException in PictureCallback of FeelsLike."
									+ e.getMessage());
				} finally {
					// The half-size source is recycled whether or not scaling succeeded; if
					// createBitmap failed, btp_ret stays null.
					if (btp != null) {
						btp.recycle();
					}
				}
			} else {
				// Narrow enough: the decoded bitmap itself is returned and not recycled.
				btp_ret = btp;
			}
		} catch (Exception e) {
			Log.d("lemon", "Exception in getBitmapFromInputStream of AlbumActivity: " + e.getMessage());
			// Any exception returns null, including the NullPointerException from getWidth when
			// decodeStream could not decode the stream.
			return null;
		}finally{
			System.gc();
		}
		return btp_ret;
	}

	/**
	 * Builds an ImageView backed by the platform gallery_thumb drawable.
	 */
	private ImageView getThemedImageView() {
		ImageView iv = new ImageView(this);
		int resID = android.R.drawable.gallery_thumb;
		iv.setBackgroundResource(resID);
		return iv;
	}

}

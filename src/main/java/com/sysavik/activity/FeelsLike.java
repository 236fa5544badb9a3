/*
 * Camera screen that shows a live preview on a SurfaceView and takes one JPEG after autofocus. The
 * surface callbacks drive the camera: surfaceCreated opens it, surfaceChanged sets JPEG output and
 * starts the preview, surfaceDestroyed stops and releases it; mPreviewRunning tracks whether a
 * preview is running. A tap on the view or the D-pad centre key starts autofocus; its callback
 * takes the picture. The picture callback scales the photo to the screen width into Constants.BM,
 * opens CameraDisplayImageActivity and finishes this screen.
 */
package com.sysavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.sysavik.R;
import com.sysavik.tools.Constants;

import java.io.IOException;

public class FeelsLike extends Activity implements SurfaceHolder.Callback, View.OnClickListener{
	
	@Override
	protected void onStart() {
		super.onStart();
		// Shown each time the screen becomes visible, telling the user to tap the screen to shoot.
		Toast.makeText(FeelsLike.this, "直接点击屏幕就可以进行拍照",Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// finish() does not end onCreate, so the layout and surface below are still set up.
		if (!Environment
				.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(FeelsLike.this, "请先插入SD卡",Toast.LENGTH_LONG).show();
			// 释放资源
			finish();
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.camera_surface);

		mSurfaceView = (SurfaceView) findViewById(R.id.camera);
		mSurfaceView.setOnClickListener(this);
		mSurfaceHolder = mSurfaceView.getHolder();

		mSurfaceHolder.addCallback(this);
		// This surface type was needed for camera preview on older platform releases and is
		// ignored on newer ones.
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	private SurfaceView mSurfaceView;
	private SurfaceHolder mSurfaceHolder;
	private Camera mCamera;
	private boolean mPreviewRunning;

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// mCamera is null when Camera.open found no back camera, or after surfaceDestroyed
		// released it.
		if (mCamera == null) {
			return;
		}
		
		// surfaceChanged can fire more than once; the running preview is stopped before parameters
		// and display change.
		if (mPreviewRunning) {
			mCamera.stopPreview();
		}
		
		Camera.Parameters params = mCamera.getParameters();
		params.setPictureFormat(PixelFormat.JPEG);
		mCamera.setParameters(params);
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Log.d("SyncContact", "IOException in surfaceChanged of FeelsLike."
					+ e.getMessage());
		}
		mCamera.startPreview();
		mPreviewRunning = true;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Opens the first back-facing camera; returns null if there is none and throws if the
		// camera is in use.
		mCamera= Camera.open();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("SyncContact", "surfaceDestroyed");
		if (mCamera == null) {
			return;
		}
		// Releasing lets other apps use the camera; nulling makes the null checks above and below
		// skip work.
		mCamera.stopPreview();
		mPreviewRunning = false;
		mCamera.release();
		mCamera = null;
	}

	// 自动对焦回调函数(获取一个最优的焦距)
	private Camera.AutoFocusCallback mAutoFocusCallBack = new Camera.AutoFocusCallback() {
		// 参数success 表示是否获得了一个最优的焦距
		public void onAutoFocus(boolean success, Camera camera) {
			// Runs whether focus succeeded or not, so a picture is taken even out of focus; a null
			// mCamera is caught and logged.
			try {
				Parameters params = mCamera.getParameters();
				// 设置保存格式
				params.setPictureFormat(PixelFormat.JPEG);
				// 获取一张照片
				mCamera.setParameters(params);
				// No raw callback; only the JPEG callback receives data.
				mCamera.takePicture(mShutterCallback, null,
						mPictureCallback);
			} catch (NullPointerException exception) {
				Log.d("SyncContact",
						"NullPointerException in onAutoFocus of FeelsLike: "
								+ exception.getMessage());
			}
		}
	};

	Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {// data是一个原始的jpeg图片
			Log.d("SyncContact", " onPictureTaken ");
			if (data != null) {
				Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
				data = null;
				// 修改图片分辨率
				int srcWidth;
				int srcHeight;
				srcWidth = bm.getWidth();
				srcHeight = bm.getHeight();
				Log.d("SyncContact",
						"srcWidth in onPictureTaken of FeelsLike: " + srcWidth);
				Log.d("SyncContact",
						"srcHeight in onPictureTaken of FeelsLike: " + srcHeight);
				float scaleWidth;
				// Always scaled to the screen width, up or down: a 2048x1536 photo with
				// SCREEN_WIDTH 480 gets scale about 0.234 and becomes 480x360.
				scaleWidth = ((float) Constants.SCREEN_WIDTH)
						/ srcWidth;
				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleWidth);
				Log.d("SyncContact", "scaleWidth = " + scaleWidth);
				try {
					Constants.BM = Bitmap
							.createBitmap(bm, 0, 0, srcWidth, srcHeight,
									matrix, true);
				} catch (IllegalArgumentException e) {
					Log.d("SyncContact",
							"IllegalArgumentException in PictureCallback of FeelsLike."
									+ e.getMessage());
				}

				Log.d("SyncContact",
						"new width in onPictureTaken of FeelsLike: " + Constants.BM.getWidth());
				Log.d("SyncContact",
						"new height in onPictureTaken of FeelsLike: " + Constants.BM.getHeight());
				Intent showIntentIn = new Intent();
				showIntentIn.setClass(FeelsLike.this,
						CameraDisplayImageActivity.class);
				// New task for the preview, then this screen finishes, which fires
				// surfaceDestroyed and releases the camera.
				showIntentIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(showIntentIn);
				FeelsLike.this.finish();
			}
		}
	};

	// 快门按下时的回调函数(可以不用实现)
	Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
		// 这里可以定义声音，以提醒用户已经按下快门。
		public void onShutter() {
		}
	};

	// 按下确认键时对焦并拍照
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is still passed on to the default handling after starting autofocus.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && mCamera != null) {
			mCamera.autoFocus(mAutoFocusCallBack);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Set on the first tap and not cleared in this class, so later taps on this instance do not
	 * start autofocus again.
	 */
	public boolean isFocus=false;
	@Override
	public void onClick(View arg0) {
		Log.d("SyncContact", "take photo click.");
		if (mCamera != null && !isFocus) {
			isFocus = true;
			mCamera.autoFocus(mAutoFocusCallBack);
		}
	}
}

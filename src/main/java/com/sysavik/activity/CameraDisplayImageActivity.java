/*
 * Shows the photo that FeelsLike placed in Constants.BM, with a retake button and a use button.
 * Use runs the same upload flow as the album preview: the returned path goes to SPF under
 * "imagePath", or the reply replaces Constants.EID for events. Success notifies the web page
 * through client2js("1", "") and closes this screen; failure shows a toast and keeps the preview.
 * Retake drops the shared bitmap and starts FeelsLike again.
 */
package com.sysavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.sysavik.R;
import com.sysavik.net.LocalHttpClient;
import com.sysavik.tools.Constants;

public class CameraDisplayImageActivity extends Activity {
	/* ID操作用按鈕 */
	private Button reCapture ;
	private Button useButton;
	/* 顯示相机拍摄到的图片的视图 */
	private ImageView imageView   ;
	
	/**
	 * Back is swallowed here as well; other keys get their usual handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		   if (keyCode == KeyEvent.KEYCODE_BACK) {
		    //重写此方法，back键就不会再销毁activity
		    Log.d("fuck", "return hot key"); 
		   }else{    
			   return super.onKeyDown(keyCode, event);
		   }
		   return false;
	   }
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cameradisplayimage);
		// reCapture is bound to displaycancelbtn and useButton to displaydeletebtn; the listeners
		// below follow these fields, not the id names.
		reCapture   = (Button) findViewById(R.id.displaycancelbtn);
		useButton   = (Button) findViewById(R.id.displaydeletebtn);
		imageView = (ImageView) findViewById(R.id.displayimageview);
		/* 設定取消 按鍵的監聽器 */
		reCapture.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the reference is dropped; the bitmap is not recycled here.
				Constants.BM = null;
				CameraDisplayImageActivity.this.finish();
				Intent showIntentIn = new Intent();
				showIntentIn.setClass(CameraDisplayImageActivity.this, FeelsLike.class);
				// New task flag, then this preview finishes, so the camera screen replaces it.
				showIntentIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(showIntentIn);
				CameraDisplayImageActivity.this.finish();
			}
		});
		/* 设定使用按钮的监听器 */
		useButton.setOnClickListener(new Button.OnClickListener() {
			String imgPath;
			@Override
			public void onClick(View v) {
				try {
					// A null ISEVENT or ID throws and ends in the catch, which shows the failure
					// toast.
					if (Constants.ISEVENT.equals("false")) {
						if (!Constants.ID.equals("default")) {
							imgPath = LocalHttpClient
									.httpPostFile(Constants.SERVER_ADDRESS
											+ "/tom/servlet/C2S4saveandreturnImage?&image=true&user_id="
											+ Constants.USER_ID);
							// save image path to local storage
							Constants.SPF.edit()
									.putString("imagePath", imgPath)
									.commit();
							Log.d("lemon",
									"CameraDisplayImageActivity imgPath:" + imgPath);
						}
					} else {
						// The event id sent in the query is replaced by whatever the server
						// returns.
						Constants.EID = LocalHttpClient
								.httpPostFile(Constants.SERVER_ADDRESS
										+ "/tom/servlet/C2S7News?e_img_path=true&e_user_id="
										+ Constants.USER_ID
										+ "&e_id="
										+ Constants.EID);
						Log.d("lemon",
								"event CameraDisplayImageActivity Constants.EID:" + Constants.EID);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// the page is told only of a finished upload; the preview stays for another try
					Toast.makeText(CameraDisplayImageActivity.this, "上传失败，请重试", Toast.LENGTH_LONG).show();
					return;
				}
				// Runs after either branch, also when ID is "default" and no upload happened.
				WebActivity.getInstance().new JSInterface()
						.getInstance().client2js("1", "");
				CameraDisplayImageActivity.this.finish();
			}
		});
		try {
			// Nothing is displayed if the photo failed to scale and the bitmap is missing or
			// recycled.
			if (Constants.BM != null) {
				if (!Constants.BM.isRecycled()) {
					imageView.setImageBitmap(Constants.BM);
				}
			}
		} catch (Exception e1) {
		}
	}
}

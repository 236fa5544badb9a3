/*
 * Shows the album image held in Constants.BM, with a button to use it and a button to pick
 * another. Use uploads through LocalHttpClient: when ISEVENT is "false" and ID is not "default",
 * the returned path is stored in SPF under "imagePath"; when ISEVENT is not "false", the reply
 * replaces Constants.EID. After either branch the web page is told through client2js("1", "") and
 * this screen closes; an exception shows a toast and keeps the preview. Reselect restarts
 * AlbumActivity.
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

public class AlbumDisplayImageActivity extends Activity {
	/* ID操作用按鈕 */
	private Button use_Button ;
	private Button re_Select_Button;
	/* 顯示所選图片的视图 */
	private ImageView use_ImageView;
	private ImageView reselect_ImageView;
	private ImageView imageView;
	/**
	 * Built once at construction, so later changes to Constants.USER_ID are not reflected here.
	 */
	private String imagePath = Constants.ALBUM_PATH
			+ Constants.USER_ID;

	/**
	 * Back is swallowed; other keys get their usual handling.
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
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.albumdisplayimage);

		Log.d("SyncContact", "onCreate of AlbumDisplayImageActivity.");
		use_Button   = (Button) findViewById(R.id.displayusebtn);
		re_Select_Button   = (Button) findViewById(R.id.displayreselectbtn);
		imageView = (ImageView) findViewById(R.id.displayimageview);
		/* 設定使用 按鍵的監聽器 */
		use_Button
				.setOnClickListener(new Button.OnClickListener() {
					String imgPath;
					@Override
					public void onClick(View v) {
						try {
							// A null ISEVENT or ID throws here and ends in the catch below, which
							// shows the failure toast.
							if (Constants.ISEVENT.equals("false")) {
								if (!Constants.ID.equals("default")) {
									// The server reply is kept as the image path and persisted
									// with commit, which writes synchronously.
									imgPath = LocalHttpClient.httpPostFile(Constants.SERVER_ADDRESS
											+ "/tom/servlet/C2S4saveandreturnImage?&image=true&user_id="
											+ Constants.USER_ID
									);
									// save image path to local storage
									Constants.SPF.edit()
											.putString("imagePath", imgPath)
											.commit();
									Log.d("lemon",
											"AlbumDisplayImageActivity imgPath:" + imgPath);
								}
							} else {
								Log.d("lemon",
										"event AlbumDisplayImageActivity Constants.EID:" + Constants.EID);
								// The current EID goes into the query and is then overwritten by
								// the server reply.
								Constants.EID = LocalHttpClient
										.httpPostFile(Constants.SERVER_ADDRESS
												+ "/tom/servlet/C2S7News?e_img_path=true&e_user_id="
												+ Constants.USER_ID
												+ "&e_id="
												+ Constants.EID);
								Log.d("lemon",
										"event AlbumDisplayImageActivity Constants.EID:" + Constants.EID);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// the page is told only of a finished upload; the preview stays for another try
							Toast.makeText(AlbumDisplayImageActivity.this, "上传失败，请重试", Toast.LENGTH_LONG).show();
							return;
						}
						// Reached after either branch, including when ID is "default" and nothing
						// was uploaded.
						WebActivity.getInstance()
								.new JSInterface().getInstance()
								.client2js("1", "");
						AlbumDisplayImageActivity.this.finish();
					}
				});
		re_Select_Button
		.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent showIntentIn = new Intent();
				showIntentIn.setClass(
						AlbumDisplayImageActivity.this,
						AlbumActivity.class);
				// A fresh AlbumActivity starts the picker again; finishing here drops this
				// preview.
				showIntentIn
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(showIntentIn);
				AlbumDisplayImageActivity.this.finish();
			}
		});
		try {
			// The image is shown only if the shared bitmap exists and was not recycled; otherwise
			// the view stays empty.
			if (Constants.BM != null) {
				if (!Constants.BM.isRecycled()) {
					imageView.setImageBitmap(Constants.BM);
				}
			}
		} catch (Exception e1) {
		}
	}
}

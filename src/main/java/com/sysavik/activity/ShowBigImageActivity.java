/*
 * Full-screen viewer that downloads the image at Constants.SHOWIMAGEPATH while onCreate runs and
 * decodes it into a new ImageView. That ImageView then replaces the inflated layout as the content
 * view. Tapping either view closes the screen. When the stored systemVersion is 4, the tap also
 * brings WebActivity forward with CLEAR_TOP.
 */
package com.sysavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.sysavik.R;
import com.sysavik.tools.Constants;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ShowBigImageActivity extends Activity {

	public ImageView show;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.showbigimageactivity);
		show = (ImageView) this.findViewById(R.id.showbigimage);

		// Built in code, not inflated, so it can replace the whole layout once the image loads.
		ImageView image = new ImageView(ShowBigImageActivity.this);

		// On any exception the inflated layout stays on screen, so only then can the user tap
		// show.
		try {
			// 获取网络图片
			URL url = new URL(Constants.SHOWIMAGEPATH);
			// 打开网络图片地址
			URLConnection conn = url.openConnection();
			// 连接
			conn.connect();
			// 获取到输入流
			InputStream is = conn.getInputStream();
			// 转换为Bitmap
			Bitmap bm = BitmapFactory.decodeStream(is);
			// BitmapFactory.decodeStream returns null for data it cannot decode, which leaves this
			// view empty but still clickable.
			image.setImageBitmap(bm);
			ShowBigImageActivity.this.setContentView(image);
			// 关闭输入流
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ShowBigImageActivity.this.finish();
				// A missing systemVersion key reads as 0, so by default the viewer only closes.
				if (Constants.SPF.getInt("systemVersion", 0) == 4) {
					Intent webPage = new Intent();
					webPage.setClass(ShowBigImageActivity.this, WebActivity.class);
					// CLEAR_TOP brings an existing WebActivity in the task to the front and
					// removes the activities above it, instead of stacking a second copy.
					webPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ShowBigImageActivity.this.startActivity(webPage);

				}
				Log.d("lemon", "ShowBigImageActivity.this.finish()");
			}
		});

		// Same behaviour as show's listener, for the case where the image loaded and this view is
		// the one on screen.
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ShowBigImageActivity.this.finish();
				if (Constants.SPF.getInt("systemVersion", 0) == 4) {
					Intent webPage = new Intent();
					webPage.setClass(ShowBigImageActivity.this, WebActivity.class);
					webPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ShowBigImageActivity.this.startActivity(webPage);

				}
				Log.d("lemon", "ShowBigImageActivity.this.finish()");

			}
		});

	}

}

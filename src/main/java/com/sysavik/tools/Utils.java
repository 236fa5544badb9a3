package com.sysavik.tools;

import android.graphics.Bitmap;
import android.os.Build;

import java.io.ByteArrayOutputStream;

/**
 * Small device and image helpers.
 */
public class Utils {

	/**
	 * The SDK level of the system the app runs on.
	 */
	public static int getSDKVersionNumber() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * The bitmap as JPEG bytes at quality 100, as the server stores pictures.
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG has no alpha channel, so transparent pixels do not survive; no other format is
		// offered.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}
}

/*
 * Stand-in for the AirAD advertising SDK, which can't be had here: it keeps the calls that
 * WebActivity makes and shows no ad, fetches nothing.
 */
package com.mt.airad;

import android.app.Activity;

public class AirAD {
	public static void setGlobalParameter(String id, double refreshSeconds) {
	}

	public AirAD(Activity activity, int position, int animation) {
	}

	public void destory() {
	}
}

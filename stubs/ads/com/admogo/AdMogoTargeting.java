/*
 * Stand-in for the AdMogo advertising SDK, which can't be had here: it keeps the call that
 * WebActivity makes and shows no ad.
 */
package com.admogo;

public class AdMogoTargeting {
	public static void setTestMode(boolean mode) {
	}
}

/*
 * Stand-in for the AdMogo advertising SDK, which can't be had here: it keeps the call that
 * WebActivity makes and fetches no configuration.
 */
package com.admogo;

public class AdMogoManager {
	public static void setConfigExpireTimeout(long millis) {
	}
}

/*
 * Keeps one static wake lock: acquire releases any held lock before creating and acquiring a new
 * one with a fixed flag value, and release frees it and clears the field.
 */
package com.lannobex.in;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocker {
	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context paramContext) {
		if (wakeLock != null) {
			wakeLock.release();
		}
		wakeLock = ((PowerManager) paramContext
				.getSystemService(Context.POWER_SERVICE)).newWakeLock(
				805306394, "WakeLock");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null) {
			wakeLock.release();
		}
		wakeLock = null;
	}
}

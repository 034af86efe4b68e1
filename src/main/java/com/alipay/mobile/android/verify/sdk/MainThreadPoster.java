/*
 * Posts a runnable to the main looper's queue, so it runs later on the main thread and not inline,
 * even when called from there.
 */
package com.alipay.mobile.android.verify.sdk;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
	public static void postToMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}

/*
 * Creates one shared picture loader when the app starts and keeps it in a static field, which
 * stays null until onCreate runs.
 */
package com.example.tiaoweipin.app;

import android.app.Application;

import com.example.tiaoweipin.utils.UtilAsyncBitmap;

public class MyApplication extends Application {
	/** 图片加载 */
	public static UtilAsyncBitmap UtilAsyncBitmap;

	@Override
	public void onCreate() {
		super.onCreate();
		UtilAsyncBitmap = new UtilAsyncBitmap();
	}
}

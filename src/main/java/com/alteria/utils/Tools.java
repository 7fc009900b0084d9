/*
 * Helpers for screen height, image display settings and whether external storage is available.
 */
package com.alteria.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.alteria.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Tools {
	/** 搜索弹出框的高度：整屏高度 */
	public static int getViewHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 文章图片的显示设置 */
	public static DisplayImageOptions getOptions() {
		// Loading, empty-address and failed images all show the same default picture. RGB_565
		// stores two bytes per pixel instead of four, and a new options object is built on each
		// call.
		return new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_default_explore_item)
				.showImageForEmptyUri(R.drawable.ic_default_explore_item)
				.showImageOnFail(R.drawable.ic_default_explore_item)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public static boolean hasSdcard() {
		// True only when external storage is mounted with read and write access.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}

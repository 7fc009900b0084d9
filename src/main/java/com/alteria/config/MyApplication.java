/*
 * Starts the app by keeping the running instance in a static field and initialising the shared
 * image loader with default settings, which later image loads depend on. Screens registered
 * through addActivity are kept in a list until exit finishes each of them and empties it.
 */
package com.alteria.config;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化图片加载器，记录需要统一关闭的界面
 */
public class MyApplication extends Application {
	/**
	 * Set in onCreate, so getInstanceApplication returns null if called before the application has
	 * been created.
	 */
	private static MyApplication instance;
	private List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static MyApplication getInstanceApplication() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 关闭所有登记过的界面 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Clearing after finishing means a later exit only touches screens registered since then;
		// a screen added twice is finished twice.
		activities.clear();
	}
}

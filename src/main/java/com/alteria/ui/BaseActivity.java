/*
 * Base for the app's screens. It opens another screen, optionally passing a bundle of extras, and
 * gives each request its own fresh parameter map.
 */
package com.alteria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 所有界面的基类：打开界面与请求参数
 */
public class BaseActivity extends FragmentActivity {
	/** 工作线程写入的服务器返回状态 */
	protected String status;

	public void openActivity(Class<?> cls) {
		openActivity(cls, null);
	}

	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		// A null bundle starts the screen with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/** 每次请求用一个新的参数集合 */
	public ConcurrentHashMap<String, Object> getHashMap() {
		return new ConcurrentHashMap<String, Object>();
	}
}

/*
 * A page of the explore article list that shows the sports-and-diet article type under its own
 * title, passing both to the ExploreFragment constructor.
 */
package com.alteria.ui;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 运动与饮食：与发现页相同的文章列表，只是文章类型与标题不同
 */
@SuppressLint("ValidFragment")
public class SportsAndDiet extends ExploreFragment {
	/** 运动与饮食文章的类型 */
	public static final String TYPE = "15";

	public SportsAndDiet(Context context) {
		super(context, TYPE, "运动与饮食");
	}
}

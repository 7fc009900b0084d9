/*
 * Shows the about screen: it loads the activity_about layout, makes the shared title bar's left
 * button visible, sets the title text and closes the activity when that button is tapped.
 */
package com.alteria.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteria.R;

/**
 * 关于我们界面
 */
public class AboutActivity extends Activity {
	private LinearLayout btn_left_common_title_bar;
	private TextView txt_title_common_title_bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		btn_left_common_title_bar = (LinearLayout) findViewById(R.id.btn_left_common_title_bar);
		btn_left_common_title_bar.setVisibility(View.VISIBLE);
		txt_title_common_title_bar = (TextView) findViewById(R.id.txt_title_common_title_bar);
		txt_title_common_title_bar.setText("关于我们");
		
		// Tapping the title bar's left button finishes the activity, returning to the screen below
		// it in the back stack.
		btn_left_common_title_bar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
			}
		});

	}

}

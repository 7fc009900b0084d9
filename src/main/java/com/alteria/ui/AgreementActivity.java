/*
 * Shows the user agreement page under a title from the string resources. The back button in the
 * title bar is made visible, and clicking it finishes the screen so the user returns to the one
 * that opened it.
 */
package com.alteria.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteria.R;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		((TextView) findViewById(R.id.txt_title_common_title_bar)).setText(R.string.agreement);
		LinearLayout btn_left_common_title_bar = (LinearLayout) findViewById(R.id.btn_left_common_title_bar);
		btn_left_common_title_bar.setVisibility(View.VISIBLE);
		btn_left_common_title_bar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

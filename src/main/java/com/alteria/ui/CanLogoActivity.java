/*
 * Shows the logo image full screen and plays its logo animation. When the animation ends, the
 * listener opens MainActivity with a slide-down/slide-up transition and finishes this screen, so
 * it does not stay on the back stack.
 */
package com.alteria.ui;

import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.alteria.R;

public class CanLogoActivity extends BaseActivity {
	ImageView canlogo_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The full-screen flag is set before setContentView, so the layout is drawn without the
		// status bar from its first frame.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_can_logo);
		getView();
	}

	private void getView() {
		canlogo_image = (ImageView) findViewById(R.id.canlogo_image);
		Animation animation = AnimationUtils.loadAnimation(
				CanLogoActivity.this, R.anim.logo_anim);
		canlogo_image.startAnimation(animation);
		// The listener is attached in the same main-thread pass, before any frame has been drawn,
		// so the end callback that leaves this screen is still delivered.
		animation.setAnimationListener(animationListener);
	}

	private AnimationListener animationListener = new AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			openActivity(MainActivity.class);
			// The enter and exit animations must be chosen right after starting the next screen to
			// apply to that switch.
			overridePendingTransition(R.anim.screen_down_in,
					R.anim.screen_up_out);
			finish();
		}
	};
}

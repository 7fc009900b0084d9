/*
 * Runs the first-launch introduction: three pages in a ViewPager with three indicator dots that
 * follow the selected page. A "Run" flag in this activity's private preferences decides the path.
 * If the flag is set, the activity goes straight to CanLogoActivity and finishes. Otherwise,
 * tapping the button on any page opens CanLogoActivity, finishes, and stores the flag so later
 * launches skip the introduction.
 */
package com.alteria.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alteria.R;

import java.util.ArrayList;

public class GuidanceActivity extends BaseActivity implements OnClickListener {
	private ViewPager viewpager;
	private ArrayList<View> arrayList = new ArrayList<View>();
	private LogoAdapter pagerAdapter;
	private ImageView btn_welcome1;
	private ImageView btn_welcome2;
	private ImageView btn_welcome3;
	/**
	 * There is one dot per page. setPointImage uses the page index to pick the dot, so adding a
	 * page also needs another dot here and in the layout.
	 */
	private ImageView[] imageViews = new ImageView[3];

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidance);

		// The flag is read here and written in onClick. Until a button has been tapped once, it
		// defaults to false and the introduction is shown.
		SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
		boolean isRun = sp.getBoolean("Run", false);
		if (isRun) {
			openActivity(CanLogoActivity.class);
			// Returning here skips all view lookups and listener setup, which are only needed when
			// the introduction is shown.
			finish();
		} else {
			imageViews[0] = (ImageView) findViewById(R.id.point1);
			imageViews[1] = (ImageView) findViewById(R.id.point2);
			imageViews[2] = (ImageView) findViewById(R.id.point3);

			viewpager = (ViewPager) findViewById(R.id.viewpager);
			arrayList.add(getLayoutInflater().inflate(
					R.layout.guidance_image_item_01, null));
			arrayList.add(getLayoutInflater().inflate(
					R.layout.guidance_image_item_02, null));
			arrayList.add(getLayoutInflater().inflate(
					R.layout.guidance_image_item_03, null));

			btn_welcome1 = (ImageView) arrayList.get(0).findViewById(
					R.id.btn_welcome1);
			btn_welcome2 = (ImageView) arrayList.get(1).findViewById(
					R.id.btn_welcome2);
			btn_welcome3 = (ImageView) arrayList.get(2).findViewById(
					R.id.btn_welcome3);

			pagerAdapter = new LogoAdapter();
			viewpager.setAdapter(pagerAdapter);
			viewpager.setOnPageChangeListener(changeListener);
			btn_welcome1.setOnClickListener(this);
			btn_welcome2.setOnClickListener(this);
			btn_welcome3.setOnClickListener(this);
		}
	}

	/**
	 * Serves the three prebuilt page views. instantiateItem adds the held view, and destroyItem
	 * removes that same instance. isViewFromObject can therefore compare by identity, since the
	 * returned key is the view itself.
	 */
	class LogoAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = arrayList.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = arrayList.get(position);
			container.removeView(view);
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * Example: for index 1, dot 1 turns white and dots 0 and 2 turn huise.
	 */
	private void setPointImage(int index) {
		for (int i = 0; i < imageViews.length; i++) {
			if (i == index) {
				imageViews[i].setBackgroundColor(getResources().getColor(
						R.color.white));
			} else {
				imageViews[i].setBackgroundColor(getResources().getColor(
						R.color.huise));
			}
		}
	}

	private OnPageChangeListener changeListener = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int index) {
			setPointImage(index);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * All three page buttons share this handler, so a tap on any page ends the introduction.
	 */
	@Override
	public void onClick(View v) {
		openActivity(CanLogoActivity.class);
		finish();
		// finish does not stop this method, so the flag is still written. commit saves it before
		// the method returns.
		SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean("Run", true);
		editor.commit();
	}
}

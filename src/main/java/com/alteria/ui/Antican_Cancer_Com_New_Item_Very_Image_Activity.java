/*
 * Full-screen picture viewer. It takes the list of picture names from the intent, pages through
 * them with a ViewPager whose adapter builds one ImageView per page, and keeps a "current/total"
 * counter in step with the selected page.
 */
package com.alteria.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteria.R;
import com.alteria.config.ApiConfig;
import com.alteria.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 看大图：逐页显示 "imageuri" 中的每张文章图片，并显示第几张/共几张
 */
public class Antican_Cancer_Com_New_Item_Very_Image_Activity extends BaseActivity {
	private ArrayList<String> imageuri;
	private TextView very_image_viewpager_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cntican_cancer_com_new_item_very_image);
		// The intent must carry this list; the adapter and the counter both read its size.
		imageuri = getIntent().getStringArrayListExtra("imageuri");
		very_image_viewpager_text = (TextView) findViewById(R.id.very_image_viewpager_text);
		ViewPager very_image_viewpager = (ViewPager) findViewById(R.id.very_image_viewpager);
		very_image_viewpager.setAdapter(new ImageAdapter());
		very_image_viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPosition(position);
			}
		});
		// The page listener only fires when the page changes, so the first page's counter is set
		// by hand; with three pictures it reads "1/3".
		showPosition(0);
	}

	private void showPosition(int position) {
		// The position is zero-based, so page 2 of a three-picture list shows "3/3".
		very_image_viewpager_text.setText((position + 1) + "/" + imageuri.size());
	}

	private class ImageAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(Antican_Cancer_Com_New_Item_Very_Image_Activity.this);
			// Each name is appended to the server's picture prefix, and the shared article picture
			// options supply the placeholder and caching.
			ImageLoader.getInstance().displayImage(ApiConfig.URLSG + imageuri.get(position), image,
					Tools.getOptions());
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return imageuri.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so a page matches only its
			// own view.
			return view == object;
		}
	}
}

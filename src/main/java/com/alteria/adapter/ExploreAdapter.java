/*
 * Fills the explore list. Each row shows an item's first picture, its creation time and its title.
 * Rows are recycled through a ViewHolder stored in the view tag. The picture view's height is
 * fixed at half the screen width when a row is first inflated, and recycled rows keep that height.
 */
package com.alteria.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteria.R;
import com.alteria.config.ApiConfig;
import com.alteria.entity.ExploreEntity;
import com.alteria.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExploreAdapter extends BaseAdapter {
	private Context mContext;
	private List<ExploreEntity> list_adapter;
	/**
	 * Screen width in pixels, cached on the first setSize call; 0 means it has not been read yet.
	 */
	private int winW = 0;

	public ExploreAdapter(Context context, List<ExploreEntity> list_adapter) {
		mContext = context;
		this.list_adapter = list_adapter;
	}

	class ViewHolder {
		private ImageView img_item_explore;
		private TextView txt_item_explore_date;
		private TextView txt_item_explore_details;
	}

	@Override
	public int getCount() {
		// The list must not be null, because its size is read directly.
		return list_adapter.size();
	}

	@Override
	public Object getItem(int position) {
		return list_adapter.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		String[] imgList;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_fragment_explore, null);
			mHolder.img_item_explore = (ImageView) convertView
					.findViewById(R.id.img_item_explore);
			mHolder.txt_item_explore_date = (TextView) convertView
					.findViewById(R.id.txt_item_explore_date);
			mHolder.txt_item_explore_details = (TextView) convertView
					.findViewById(R.id.txt_item_explore_details);
			// Sizing happens only for a newly inflated row; a recycled row already carries these
			// layout params.
			setSize(mHolder.img_item_explore);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		imgList = list_adapter.get(position).getImgList();
		// Only the first picture name is used, appended to the server's article image path. An item
		// without pictures shows the default image, not the one a recycled row had.
		ImageLoader.getInstance().displayImage(
				imgList.length > 0 ? ApiConfig.URLSG + imgList[0] : null,
				mHolder.img_item_explore, Tools.getOptions());
		mHolder.txt_item_explore_date.setText(list_adapter.get(position)
				.getCreatetime());
		mHolder.txt_item_explore_details.setText(list_adapter.get(position)
				.getTitle());

		return convertView;
	}

	/**
	 * Needs an Activity context to read the display metrics. Sets the height to winW / 2; for
	 * example, a 1080 px screen gives 540 px. The width is left as the layout defines it.
	 */
	public void setSize(ImageView img) {
		if (winW == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			winW = dm.widthPixels;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
		params.height = winW / 2;
		img.setLayoutParams(params);
	}
}

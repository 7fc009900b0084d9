/*
 * Feeds a list whose first entry is an article and whose later entries are replies to it. getView
 * reuses rows through a ViewHolder kept in the view tag, then shows either the article block or
 * the reply block of the one row layout and hides the other. For the article, the first picture is
 * loaded from the server image path, and once loaded, setSize sets its height to half the screen
 * width. Tapping that picture opens the image viewer with every picture name. Reply avatars load
 * through the rounded-corner options built in the constructor.
 */
package com.alteria.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.alteria.entity.ArticleDetailsEntity;
import com.alteria.ui.Antican_Cancer_Com_New_Item_Very_Image_Activity;
import com.alteria.ui.BaseActivity;
import com.alteria.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailsAdapter extends BaseAdapter {
	private String tag = "ArticleDetailsAdapter";
	/**
	 * Screen width in pixels, read once by setSize from the window's display; 0 means it has not
	 * been read yet.
	 */
	private int winW = 0;
	private List<ArticleDetailsEntity> list_adapter;
	private Context context;
	private DisplayImageOptions options;

	public ArticleDetailsAdapter(Context context,
			List<ArticleDetailsEntity> list_adapter) {
		this.context = context;
		this.list_adapter = list_adapter;

		// Avatar options: the default head shows while loading and on failure, corners are rounded
		// with a radius of 10, images are cached in memory and on disk, and RGB_565 decoding uses
		// 2 bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_defalt_head)
				.showImageOnFail(R.drawable.ic_defalt_head).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(10))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Holds the views found in one inflated row, so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		private TextView txt_articleDetails_replyDetails;
		private TextView txt_articleDetails_title;
		private TextView txt_articleDetails_userName;
		private TextView txt_articleDetails_details;
		private ImageView img_articleDetails;
		private RelativeLayout layout_articleDetails_article;
		private RelativeLayout layout_articleDetails_reply;
		private TextView txt_articleDetails_articleTime;
		private TextView txt_articleDetails_replyTime;
		private ImageView img_articleDetails_head;

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return list_adapter == null ? 0 : list_adapter.size();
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
		final String[] picList;
		// Only a fresh row is inflated and searched; a recycled row gets its holder back from the
		// tag set below.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_article_details, null);
			mHolder.txt_articleDetails_title = (TextView) convertView
					.findViewById(R.id.txt_articleDetails_title);
			mHolder.layout_articleDetails_article = (RelativeLayout) convertView
					.findViewById(R.id.layout_articleDetails_article);
			mHolder.layout_articleDetails_reply = (RelativeLayout) convertView
					.findViewById(R.id.layout_articleDetails_reply);
			mHolder.img_articleDetails_head = (ImageView) convertView
					.findViewById(R.id.img_articleDetails_head);
			mHolder.img_articleDetails = (ImageView) convertView
					.findViewById(R.id.img_articleDetails);
			mHolder.txt_articleDetails_replyDetails = (TextView) convertView
					.findViewById(R.id.txt_articleDetails_replyDetails);
			mHolder.txt_articleDetails_userName = (TextView) convertView
					.findViewById(R.id.txt_articleDetails_userName);
			mHolder.txt_articleDetails_details = (TextView) convertView
					.findViewById(R.id.txt_articleDetails_details);
			mHolder.txt_articleDetails_articleTime = (TextView) convertView
					.findViewById(R.id.txt_articleDetails_articleTime);
			mHolder.txt_articleDetails_replyTime = (TextView) convertView
					.findViewById(R.id.txt_articleDetails_replyTime);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Position 0 is the article itself, and every other position is a reply. One row layout
		// serves both kinds by switching which block is visible, so a recycled row always gets
		// both visibilities set.
		if (position == 0) {
			mHolder.layout_articleDetails_article.setVisibility(View.VISIBLE);
			mHolder.layout_articleDetails_reply.setVisibility(View.GONE);

			picList = list_adapter.get(position).getPiclist();
			if (picList.length > 0) {

				// The anonymous listener needs a final reference to this row's holder.
				final ViewHolder holder = mHolder;
				ImageLoader.getInstance().displayImage(
						ApiConfig.URLSG + picList[0],
						mHolder.img_articleDetails, Tools.getOptions(),
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								// Runs after the first picture has loaded. With a 1080 px wide
								// screen, the picture view becomes 540 px high, whatever the
								// bitmap's own size.
								setSize(holder.img_articleDetails,
										loadedImage.getWidth(),
										loadedImage.getHeight());
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
							}
						});

				mHolder.img_articleDetails
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// A Bundle takes an ArrayList, so the picture names are copied
								// into one; they are passed without the server path prefix.
								ArrayList<String> imgList = new ArrayList<String>();
								for (int i = 0; i < picList.length; i++) {
									imgList.add(picList[i]);
								}
								Bundle bundle = new Bundle();
								// The viewer activity reads these keys; the values are passed as
								// they stand.
								bundle.putInt("code", 0);
								bundle.putInt("selet", 2);
								bundle.putStringArrayList("imageuri", imgList);
								((BaseActivity) context)
										.openActivity(
												Antican_Cancer_Com_New_Item_Very_Image_Activity.class,
												bundle);
							}
						});
			}

			mHolder.txt_articleDetails_articleTime.setText(list_adapter.get(
					position).getCreatetime());
			mHolder.txt_articleDetails_title.setText(list_adapter
					.get(position).getTitle());
			mHolder.txt_articleDetails_details.setText(list_adapter.get(
					position).getContent());

		} else {
			mHolder.layout_articleDetails_article.setVisibility(View.GONE);
			mHolder.layout_articleDetails_reply.setVisibility(View.VISIBLE);
			mHolder.txt_articleDetails_replyDetails.setText(list_adapter.get(
					position).getComment());
			mHolder.txt_articleDetails_userName.setText(list_adapter.get(
					position).getCommentUsername());
			mHolder.txt_articleDetails_replyTime.setText(list_adapter.get(
					position).getTime());
			String headUrl = list_adapter.get(position).getCommentUserHead();
			// Resetting to the default head first keeps a recycled row from showing the previous
			// reply's avatar while the new one loads.
			mHolder.img_articleDetails_head
					.setImageResource(R.drawable.ic_defalt_head);
			// An empty avatar address keeps the default head and starts no load.
			if (!"".equals(headUrl)) {
				ImageLoader.getInstance().displayImage(
						list_adapter.get(position).getCommentUserHead(),
						mHolder.img_articleDetails_head, options);
			}
		}
		return convertView;
	}

	/**
	 * The context must be an Activity, because the cast is needed to reach the window's display.
	 * Only the view's height changes, to half of the cached screen width; for example, 720 px
	 * gives 360 px.
	 */
	public void setSize(ImageView img, int imgW, int imgH) {
		if (winW == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			winW = dm.widthPixels;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
		params.height = winW / 2;
		img.setLayoutParams(params);
	}

}

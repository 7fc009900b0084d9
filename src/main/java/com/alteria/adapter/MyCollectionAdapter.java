/*
 * Shows the user's saved articles as rows of picture, title and creation time, reading the title
 * and time fields straight from each CommunicationEntity. Rows are recycled through a ViewHolder
 * stored in the view tag. The article's picture field is decoded into a list of names, and the
 * first name, prefixed with the server image path, is loaded with the options built in the
 * constructor. Those options show the default explore picture while loading, on failure and for a
 * null address.
 */
package com.alteria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteria.R;
import com.alteria.config.ApiConfig;
import com.alteria.entity.CommunicationEntity;
import com.alteria.json.JsonDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏适配器
 * 
 */
public class MyCollectionAdapter extends BaseAdapter {
	private Context context;// 上下文
	private ArrayList<CommunicationEntity> list;// 数据来源
	/**
	 * Shared loader instance; it must be configured before the first getView call.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;// 文章图片样式
	DisplayImageOptions headoptions;

	public MyCollectionAdapter(Context context,
			ArrayList<CommunicationEntity> newsLists) {
		this.context = context;
		this.list = newsLists;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_default_explore_item) // 在ImageView加载过程中显示图片
				.showImageForEmptyUri(R.drawable.ic_default_explore_item)// image连接地址为空时
				.showImageOnFail(R.drawable.ic_default_explore_item) // image加载失败
				.cacheInMemory(true) // 加载图片时会在内存中加载缓存
				.cacheOnDisc(true) // 加载图片时会在磁盘中加载缓存
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.build(); // 创建配置过得DisplayImageOption对象
	}

	@Override
	public int getCount() {
		// The list passed to the constructor must not be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null and an id of 0, so list callers can't reach the entity through the
		// adapter and must index the original list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		// Only a fresh row is inflated and searched; a recycled row gets its holder back from the
		// tag.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = View.inflate(context, R.layout.collection_mine_item,
					null);
			viewholder.iv_collection_image = (ImageView) convertView
					.findViewById(R.id.iv_collection_image);
			viewholder.txt_collection_title = (TextView) convertView
					.findViewById(R.id.txt_collection_title);
			viewholder.txt_collection_time = (TextView) convertView
					.findViewById(R.id.txt_collection_time);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		CommunicationEntity comm = list.get(position);
		viewholder.txt_collection_title.setText(comm.title);
		viewholder.txt_collection_time.setText(comm.createtime);
		String piclist=comm.piclist;
		// Stays null when the entity has no picture field, which makes the loader show the default
		// image.
		String url=null;
		if(piclist!=null){
			// The picture field is decoded into a list of names (none for "" or ":"), and only the
			// first one builds the URL.
			List<String> strings=JsonDecoder.decodemap2ImageList(piclist);
			url=strings.isEmpty()?null:ApiConfig.URLSG+strings.get(0);
			System.out.println("url"+url);
		}
		// Without a picture the default image shows, not the one a recycled tile had.
		imageLoader.displayImage(url,
				viewholder.iv_collection_image, options);
		return convertView;
	}

	class ViewHolder {
		ImageView iv_collection_image;// 文章图片
		TextView txt_collection_title;// 文章标题
		TextView txt_collection_time;// 时间
	}

}

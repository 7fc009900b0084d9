/*
 * Shows a pull-to-refresh list of articles of one type, loaded page by page from a URL built in
 * the constructor. downLoadInfo fetches the current pageIndex on a worker thread and posts the
 * reply to the main-thread handler. The handler parses it with getInfo, then replaces the list on
 * page 1 or appends to it otherwise, advances pageIndex and ends the refresh. Pulling from the top
 * resets to page 1, and pulling from the bottom fetches the next page. Tapping a row opens
 * ArticleDetailsActivity with the article id and this list's type.
 */
package com.alteria.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alteria.R;
import com.alteria.adapter.ExploreAdapter;
import com.alteria.config.ApiConfig;
import com.alteria.entity.ExploreEntity;
import com.alteria.utils.CheckNetwork;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.litesuits.http.LiteHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ExploreFragment extends Fragment {

	private PullToRefreshListView list_fragment_explore;
	private LinearLayout btn_right_common_title_bar;
	private TextView txt_title_common_title_bar;

	/**
	 * Request URL without the page number. Example: with type "16" it ends in
	 * "type=16&pagesize=10&pageno=", and downLoadInfo appends pageIndex, giving "...pageno=2" for
	 * the second page.
	 */
	String base_url;

	/** Article type shown in this list and handed on to the details screen. */
	private String type;
	private String title;

	private ExploreAdapter exploreAdapter;
	private List<ExploreEntity> list_adapter;
	/**
	 * Page number of the next request. Only a parsed non-empty reply advances it, and only a pull
	 * from the top resets it to 1.
	 */
	private int pageIndex = 1;
	private Context mContext;

	/**
	 * The only message code. Both the online and the offline path of downLoadInfo send it, so both
	 * reach the refresh-ending step.
	 */
	private final int LOAD_UI_INFO = 17;

	/**
	 * With no type and title given, the list uses type "16" and the title "发现".
	 */
	public ExploreFragment(Context context) {
		this(context, "16", "发现");
	}

	public ExploreFragment(Context context, String type, String title) {
		mContext = context;
		this.type = type;
		this.title = title;
		base_url = ApiConfig.SERVER_HEADER + ApiConfig.ARTICLE_LIST + "type=" + type
				+ "&pagesize=10&pageno=";
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The offline path sends an empty message whose obj is null. The list is then left
			// untouched, but the pull still ends.
			if (msg.obj != null) {
				String info = msg.obj.toString();
				switch (msg.what) {
				case LOAD_UI_INFO:
					// An empty reply is skipped, so pageIndex does not advance and the same page
					// is requested again on the next pull.
					if (!info.equals("")) {
						List<ExploreEntity> list_tmp = getInfo(info);
						// A page other than 1 comes from a pull from the bottom, so its items are
						// appended after those already shown.
						if (pageIndex != 1) {
							for (int i = 0; i < list_tmp.size(); i++) {
								list_adapter.add(list_tmp.get(i));
							}
							exploreAdapter.notifyDataSetChanged();
						} else {
							// When page 1 is reloaded, the same list object is cleared and
							// refilled because the adapter was built over that instance. Replacing
							// the reference would leave the adapter showing the old list.
							if (exploreAdapter != null) {
								list_adapter.clear();
								for (int i = 0; i < list_tmp.size(); i++) {
									list_adapter.add(list_tmp.get(i));
								}
								exploreAdapter.notifyDataSetChanged();
							} else {
								// On the first load the parsed list becomes the backing list, and
								// pulling from both ends is enabled only once there is data.
								// Example: the first load of page 1 creates the adapter and
								// pageIndex becomes 2. A pull from the bottom loads page 2 and
								// sets it to 3. A pull from the top resets it to 1, replaces the
								// rows and sets it to 2 again.
								list_adapter = list_tmp;
								exploreAdapter = new ExploreAdapter(mContext,
										list_adapter);
								list_fragment_explore.setAdapter(exploreAdapter);
								list_fragment_explore
										.setMode(Mode.BOTH);
							}
						}
						// pageIndex now points at the next page to load
						pageIndex++;
					}
					break;
				}
			}
			// Every answer, even none, ends a pull's refresh.
			list_fragment_explore.onRefreshComplete();
		}
	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fetch starts before the views exist. Its reply is handled on the main thread only
		// after this method returns, by which time the list view is assigned.
		downLoadInfo();
		View mView = inflater.inflate(R.layout.fragment_explore, null);
		list_fragment_explore = (PullToRefreshListView) mView
				.findViewById(R.id.list_fragment_explore);
		txt_title_common_title_bar = (TextView) mView
				.findViewById(R.id.txt_title_common_title_bar);
		txt_title_common_title_bar.setText(title);
		btn_right_common_title_bar = (LinearLayout) mView
				.findViewById(R.id.btn_right_common_title_bar);
		// The right title button is hidden, so its search-popup click listener cannot be reached
		// while it stays GONE.
		btn_right_common_title_bar.setVisibility(View.GONE);
		bindListener();
		return mView;
	}

	public void bindListener() {
		list_fragment_explore
				.setOnRefreshListener(new OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Only a pull from the top resets the page. A pull from the bottom keeps
						// pageIndex, which already names the next page.
						if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
							pageIndex = 1;
						}
						downLoadInfo();
					}
				});
		btn_right_common_title_bar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PopUp_Search popUp_Search = new PopUp_Search(mContext);
				popUp_Search.showAtLocation(btn_right_common_title_bar,
						Gravity.BOTTOM, 0, 0);
			}
		});
		list_fragment_explore
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent_ArticleDetails = new Intent(mContext,
								ArticleDetailsActivity.class);
						// The click position is one past the data index because the list's first
						// row is a header. Position 1 therefore reads list_adapter.get(0).
						intent_ArticleDetails.putExtra("articleid",
								list_adapter.get(position - 1).getArticleid());
						intent_ArticleDetails.putExtra("type", type);
						startActivity(intent_ArticleDetails);
					}

				});
	}

	public void downLoadInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {

				// Offline, nothing is fetched and an empty message is sent.
				if (CheckNetwork.isNetworkConnected(mContext
						.getApplicationContext())) {
					// A new client is created for each request, and the GET below blocks this
					// worker thread rather than the UI thread.
					LiteHttpClient liteHttpClient = LiteHttpClient
							.newApacheHttpClient(mContext);
					String info = liteHttpClient.get(base_url + pageIndex);
					Message msg = Message.obtain();
					msg.what = LOAD_UI_INFO;
					msg.obj = info;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(LOAD_UI_INFO);
				}
			}
		}).start();
	}

	/**
	 * Builds one ExploreEntity per element of the reply's "list" array, copying its text fields
	 * and turning its "piclist" array into a String array.
	 */
	public List<ExploreEntity> getInfo(String info) {
		List<ExploreEntity> list = new ArrayList<ExploreEntity>();
		try {
			ExploreEntity exploreEntity = null;
			JSONObject jsonObject = new JSONObject(info);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				exploreEntity = new ExploreEntity();
				exploreEntity.setImgUrl(jsonArray.getJSONObject(i).getString(
						"imageurl"));
				exploreEntity.setArticleid(jsonArray.getJSONObject(i).getString(
						"articleid"));
				exploreEntity.setTypeid(jsonArray.getJSONObject(i).getString(
						"typeid"));
				exploreEntity.setTitle(jsonArray.getJSONObject(i).getString(
						"title"));
				exploreEntity.setCreatetime(jsonArray.getJSONObject(i)
						.getString("createtime"));
				exploreEntity.setContent(jsonArray.getJSONObject(i).getString(
						"content"));
				JSONArray jsonArray2 = jsonArray.getJSONObject(i)
						.getJSONArray("piclist");
				// The array is sized to the piclist length, so an empty piclist gives a
				// zero-length array rather than null.
				String[] tmp = new String[jsonArray2.length()];
				for (int j = 0; j < jsonArray2.length(); j++) {
					tmp[j] = jsonArray2.getString(j);
				}
				exploreEntity.setImgList(tmp);
				list.add(exploreEntity);
			}
		} catch (JSONException e) {
			// A parse error stops the loop and the items parsed so far are returned. Example: if
			// the third element lacks "title", a list of two is returned, and an invalid reply
			// gives an empty list.
			e.printStackTrace();
		}
		return list;
	}
}

/*
 * Shows the user's saved articles in a grid. On create, if the network is up, a NewsTask fetches
 * one page of up to 10 favourites on a background thread, using the stored user key and the
 * current page number. Back on the main thread it turns the reply into a toast for a timeout,
 * server error or no connection, or decodes it. initXListView then appends the decoded items to
 * the shown list and binds or refreshes the adapter. Tapping a cell opens ArticleDetailsActivity
 * for that article with type "17".
 */
package com.alteria.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.R;
import com.alteria.adapter.MyCollectionAdapter;
import com.alteria.db.SQuser;
import com.alteria.entity.CommunicationEntity;
import com.alteria.http.ListHttpClients;
import com.alteria.json.JsonDecoder;
import com.alteria.utils.CheckNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/* 我的收藏 */
public class CollectActivity extends BaseActivity implements OnClickListener {
	private TextView txt_title_common_title_bar;
	private LinearLayout btn_left_common_title_bar;
	private GridView gv_collection_mine;
	private NewsTask newsTask;
	/**
	 * Holds only the most recently decoded page. It is replaced on each successful reply.
	 */
	private ArrayList<CommunicationEntity> newsList;
	private ProgressDialog progressDialog;
	/**
	 * Backing list of the grid adapter. Each page is appended to it, so it accumulates everything
	 * shown.
	 */
	private ArrayList<CommunicationEntity> newsLists;
	private MyCollectionAdapter adapter;
	private SQuser squser;
	/**
	 * Sent as "pageno". It starts at 1, so the first request asks for the first page.
	 */
	private int page = 1;
	/**
	 * While this is 0, initXListView builds a fresh adapter instead of only notifying the existing
	 * one.
	 */
	private int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);

		initView();
		// When offline no request is made, so no adapter is ever attached and the grid stays empty
		// apart from the toast.
		if (CheckNetwork.isNetworkConnected(getApplicationContext())) {
			initData();
		} else {
			Toast.makeText(this, "无法连接服务器,请查看网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void initView() {
		newsList = new ArrayList<CommunicationEntity>();
		newsLists = new ArrayList<CommunicationEntity>();
		this.squser = new SQuser(this);
		txt_title_common_title_bar = (TextView) this
				.findViewById(R.id.txt_title_common_title_bar);
		btn_left_common_title_bar = (LinearLayout) this
				.findViewById(R.id.btn_left_common_title_bar);
		gv_collection_mine = (GridView) this
				.findViewById(R.id.gv_collection_mine);
		gv_collection_mine.setSelector(new ColorDrawable(Color.TRANSPARENT));
		txt_title_common_title_bar.setText(getResources().getString(
				R.string.mine_collect));// 添加的Activity添加文字
		this.btn_left_common_title_bar.setVisibility(View.VISIBLE);

		this.btn_left_common_title_bar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_common_title_bar:
			finish();
			break;
		}

	}

	private class NewsTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// The request parameters are added to the map returned by getHashMap and sent together
			// with the relative path.
			ConcurrentHashMap<String, Object> map = getHashMap();
			map.put("userkey", squser.selectKey());
			map.put("pagesize", "10");
			map.put("mark", "1");
			map.put("pageno", String.valueOf(page));
			// params[0] is the relative path that initData passes to execute.
			return ListHttpClients.FavoriteshttpGet(
					CollectActivity.this, params[0], map);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null result is reported as a timeout, and the grid is left as it was.
			if (result == null) {
				Toast.makeText(getApplicationContext(), "连接服务器超时",
						Toast.LENGTH_SHORT).show();
			} else if (result.contains("Error report")) {
				Toast.makeText(getApplicationContext(), "服务器错误,请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("-1")) {
				Toast.makeText(getApplicationContext(), "无法连接服务器,请查看网络",
						Toast.LENGTH_SHORT).show();
			} else {
				HashMap<String, Object> hashstate = JsonDecoder.decodeUser(
						CollectActivity.this, result);
				// newsList is replaced only when status is "1". Otherwise it keeps its earlier
				// contents, and initXListView still runs with them.
				if (hashstate.get("status").equals("1")) {
					newsList = JsonDecoder.decodemap2List(CollectActivity.this,
							result);
				}

				// This runs for every decodable reply, so the adapter is set up even when the page
				// holds no items.
				initXListView();
			}
		}
	}

	private void initData() {
		this.newsTask = new NewsTask();
		// 执行一个异步任务，你可以传递N个string类型的参数给它
		this.newsTask
				.execute("article/collection/list.json?");
	}

	private void initXListView() {
		// Each item of the latest page is copied onto the end of newsLists. A null or empty page
		// adds nothing.
		if (newsList != null) {
			if (newsList.size() > 0) {
				for (int i = 0; i < newsList.size(); i++) {
					newsLists.add(newsList.get(i));
				}
			}
		}

		// Example: with position 0, a new MyCollectionAdapter is built over newsLists and
		// attached. Any other value only refreshes the adapter already set.
		if (position == 0) {
			adapter = new MyCollectionAdapter(CollectActivity.this, newsLists);
			gv_collection_mine.setAdapter(adapter);
		}

		adapter.notifyDataSetChanged();

		gv_collection_mine
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent_ArticleDetails = new Intent(
								CollectActivity.this,
								ArticleDetailsActivity.class);
						// The adapter is built over newsLists, so a grid position is directly an
						// index into that list.
						intent_ArticleDetails.putExtra("articleid",
								newsLists.get(position).articleid);
						intent_ArticleDetails.putExtra("type", "17");
						startActivity(intent_ArticleDetails);
					}
				});
	}

}

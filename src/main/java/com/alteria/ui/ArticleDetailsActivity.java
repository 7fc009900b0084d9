/*
 * Shows one article followed by its replies in a single list. If the network is up, a background
 * task asks the server with the article id and type from the intent. On the main thread, the
 * answer is parsed by decodeDetails into one entry for the article plus one entry per reply. An
 * unreachable server and a bad or refused answer each end in a different toast.
 */
package com.alteria.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.R;
import com.alteria.adapter.ArticleDetailsAdapter;
import com.alteria.entity.ArticleDetailsEntity;
import com.alteria.http.ListHttpClients;
import com.alteria.utils.CheckNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情：第一行是文章，后面是它的回复
 */
public class ArticleDetailsActivity extends BaseActivity implements View.OnClickListener {
	private ListView list_articleDetails;
	private String articleid;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_details);
		articleid = getIntent().getStringExtra("articleid");
		type = getIntent().getStringExtra("type");
		list_articleDetails = (ListView) findViewById(R.id.list_articleDetails);
		LinearLayout btn_left_common_title_bar = (LinearLayout) findViewById(R.id.btn_left_common_title_bar);
		btn_left_common_title_bar.setVisibility(View.VISIBLE);
		btn_left_common_title_bar.setOnClickListener(this);
		((TextView) findViewById(R.id.txt_title_common_title_bar)).setText("文章详情");
		// With no connection the request is never sent, so the list stays without an adapter.
		if (CheckNetwork.isNetworkConnected(getApplicationContext())) {
			new DetailsTask().execute("article/details.json?");
		} else {
			Toast.makeText(this, "无法连接服务器,请查看网络", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	private class DetailsTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// Runs on the worker thread and reads the id and type that onCreate stored, so the
			// task must be started after they are set.
			ConcurrentHashMap<String, Object> map = getHashMap();
			map.put("articleid", articleid);
			map.put("type", type);
			return ListHttpClients.AnticanhttpGet(ArticleDetailsActivity.this, params[0], map);
		}

		@Override
		protected void onPostExecute(String result) {
			// null and "-1" both mean the server could not be reached.
			if (result == null || "-1".equals(result)) {
				Toast.makeText(getApplicationContext(), "无法连接服务器,请查看网络", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				list_articleDetails.setAdapter(new ArticleDetailsAdapter(ArticleDetailsActivity.this,
						decodeDetails(result)));
			} catch (JSONException e) {
				Toast.makeText(getApplicationContext(), "服务器错误,请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** 服务器的回答转为列表：文章在前，回复在后；状态不为 1 时抛出带错误信息的异常 */
	static List<ArticleDetailsEntity> decodeDetails(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		// Any status other than "1" is treated as a failure; an unknown article id is refused this
		// way.
		if (!"1".equals(object.getString("status"))) {
			throw new JSONException(object.optString("errormessage"));
		}
		List<ArticleDetailsEntity> list = new ArrayList<ArticleDetailsEntity>();
		JSONObject article = object.getJSONObject("article");
		// Row 0 holds only the article fields (title, content, time, pictures); the reply rows set
		// only the comment fields, and the adapter must tell them apart by position.
		ArticleDetailsEntity entity = new ArticleDetailsEntity();
		entity.setTitle(article.getString("title"));
		entity.setContent(article.getString("content"));
		entity.setCreatetime(article.getString("createtime"));
		// The picture names are copied in server order. These are the names that the article's
		// picture opens in the viewer.
		JSONArray pictures = article.getJSONArray("piclist");
		String[] piclist = new String[pictures.length()];
		for (int i = 0; i < piclist.length; i++) {
			piclist[i] = pictures.getString(i);
		}
		entity.setPiclist(piclist);
		list.add(entity);
		// Replies keep the server's order. An article with two replies gives a list of three
		// entries.
		JSONArray replies = object.getJSONArray("list");
		for (int i = 0; i < replies.length(); i++) {
			JSONObject reply = replies.getJSONObject(i);
			ArticleDetailsEntity replyEntity = new ArticleDetailsEntity();
			replyEntity.setCommentid(reply.getString("commentid"));
			replyEntity.setComment(reply.getString("comment"));
			replyEntity.setCommentUsername(reply.getString("username"));
			replyEntity.setCommentUserHead(reply.getString("imageurl"));
			replyEntity.setTime(reply.getString("time"));
			list.add(replyEntity);
		}
		return list;
	}
}

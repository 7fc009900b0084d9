/*
 * Collects feedback text and an email address, checks them locally and sends them to the server.
 * Tapping the title bar's done button validates the input and calls subInfo. subInfo builds the
 * request on a worker thread and passes the raw response to handler on the main thread. handler
 * reads the status field through getStatus, shows a thanks or error toast and closes the screen.
 * The content and email fields carry the input from the click listener to the worker thread, so
 * they must be set before subInfo runs.
 */
package com.alteria.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.R;
import com.alteria.db.SQuser;
import com.alteria.http.ListHttpClients;
import com.alteria.ui.BaseActivity;

import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class AdviceActivity extends BaseActivity {
	private Context context = AdviceActivity.this;
	private LinearLayout btn_left_common_title_bar;
	private LinearLayout btn_right_common_title_bar_done;
	private EditText minefeedback_my_edit;
	private EditText minefeedback_my_email;
	private TextView txt_title_common_title_bar;
	private SQuser sQuser = new SQuser(this);
	private String content;
	private String email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice);
		btn_left_common_title_bar = (LinearLayout) findViewById(R.id.btn_left_common_title_bar);
		btn_right_common_title_bar_done = (LinearLayout) findViewById(R.id.btn_right_common_title_bar_done);

		minefeedback_my_email = (EditText) findViewById(R.id.minefeedback_my_email);

		minefeedback_my_edit = (EditText) findViewById(R.id.minefeedback_my_edit);
		btn_right_common_title_bar_done.setVisibility(View.VISIBLE);
		btn_left_common_title_bar.setVisibility(View.VISIBLE);
		txt_title_common_title_bar = (TextView) findViewById(R.id.txt_title_common_title_bar);
		txt_title_common_title_bar.setText("意见反馈");

		// 点击btn_left_common_title_bar，关闭此界面
		btn_left_common_title_bar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdviceActivity.this.finish();
			}
		});

		btn_right_common_title_bar_done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				content = minefeedback_my_edit.getText().toString();
				email = minefeedback_my_email.getText().toString();

				// The checks run in this order: empty feedback, then any space in the feedback,
				// then an empty email, then the pattern in checkEmail; only input that passes all
				// four reaches subInfo.
				if (content != null && !"".equals(content)) {
					if (content.contains(" ")) {
						Toast.makeText(context, "请不要输入空格", Toast.LENGTH_LONG).show();
					} else {
						if (email == null || "".equals(email)) {
							Toast.makeText(context, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
							return;
						} else if (!checkEmail(email)) {
							Toast.makeText(context, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
							return;
						} else {
							subInfo();
						}
					}

				} else {
					Toast.makeText(context, "意见不能为空！", Toast.LENGTH_SHORT).show();
					return;
				}
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A null response leaves the screen open with no toast; any other response, even
			// unparseable text, ends with a toast and finish().
			if (msg.obj != null) {
				String json = msg.obj.toString();
				String status = getStatus(json);
				// getStatus returns an empty string when parsing fails, so that case falls through
				// to the error toast.
				if ("1".equals(status)) {
					Toast.makeText(context, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "提交错误。。", Toast.LENGTH_SHORT).show();
				}
				AdviceActivity.this.finish();
			}
		};
	};

	public void subInfo() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				ConcurrentHashMap<String, Object> hashMap = getHashMap();
				// The user key from the local SQuser store identifies the sender, alongside the
				// typed content and email.
				hashMap.put("userkey", sQuser.selectKey());
				hashMap.put("content", content);
				hashMap.put("email", email);

				String json = ListHttpClients.PersonalhttpGet(AdviceActivity.this, "article/addFeedback.json?",
						hashMap);
				Message m = Message.obtain();
				m.what = 0;
				m.obj = json;
				handler.sendMessage(m);
			}
		}).start();
	}

	public String getStatus(String json) {
		String status = "";
		try {
			JSONObject jsonObject = new JSONObject(json);
			status = jsonObject.getString("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * The local part must be at least two characters, because the repeated group needs one pass.
	 * The domain needs one or more dot-ended labels followed by a final label of two or more
	 * letters.
	 */
	private boolean checkEmail(String email) {
		// One letter or digit per repetition, so a long name without '@' fails at once.
		String check = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(email);
		return matcher.matches();

	}

}

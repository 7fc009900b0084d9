/*
 * Login screen that checks the typed name and password locally, then logs in against the server on
 * a worker thread. LoginThread sends the name, an MD5 digest of the password, and a sign built
 * from both. It posts the reply to login_handle as message 3, or 4 when no result came back. On
 * status "1" the handler stores the user's key, name, password digest, nickname and type through
 * SQuser and moves to MainActivity. Links lead to the forgot-password and register screens.
 */
package com.alteria.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.R;
import com.alteria.config.ApiConfig;
import com.alteria.db.SQuser;
import com.alteria.http.LoginHttpClients;
import com.alteria.ui.BaseActivity;
import com.alteria.ui.MainActivity;
import com.alteria.utils.CheckNetwork;
import com.alteria.utils.MD5Util;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	Handler login_handle;
	private Button btn_login_login;
	private EditText edt_username_login;
	private EditText edt_password_login;
	private SQuser sQuser;
	private String name;
	private String pwd;
	private String status;
	private String sign;
	private HashMap<String, Object> result;
	private Button btn_register_login;
	private TextView txt_title_common_title_bar;
	private TextView txt_forget_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// The handler uses sQuser, which is created just below; this works because no message can
		// arrive before a login click starts LoginThread.
		login_handle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 3:// 相应处理结果
					if (msg.getData().getString("status").equals("1")) {
						// The password digest is computed again from pwd, which still holds the
						// text read at click time.
						sQuser.addUser(msg.getData().getString("userkey"), name, MD5Util.getmd5(pwd), msg.getData().getString("nickname"), msg.getData().getString("usertype"));
						startActivity(new Intent(LoginActivity.this,
								MainActivity.class));
						finish();
					} else {
						Toast.makeText(
								LoginActivity.this,
								msg.getData().getString("errormessage"),
								Toast.LENGTH_LONG).show();
					}
					break;
				case 4:
					Toast.makeText(LoginActivity.this, "请检查是否已经连接网络",
							Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}
		};
		sQuser = new SQuser(this);
		initView();
	}

	private void initView() {
		btn_login_login = (Button) findViewById(R.id.btn_login_login);
		btn_register_login = (Button) findViewById(R.id.btn_register_login);
		txt_title_common_title_bar = (TextView) this
				.findViewById(R.id.txt_title_common_title_bar);
		txt_forget_login = (TextView) findViewById(R.id.txt_forget_login);
		edt_username_login = (EditText) findViewById(R.id.edt_username_login);
		edt_password_login = (EditText) findViewById(R.id.edt_password_login);
		txt_title_common_title_bar
				.setText(getResources().getString(R.string.login));
		btn_login_login.setOnClickListener(this);
		btn_register_login.setOnClickListener(this);
		txt_forget_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_forget_login:
			startActivity(new Intent(LoginActivity.this,
					ForgetpwdActivity.class));
			break;
		case R.id.btn_login_login:
			name = edt_username_login.getText().toString();
			pwd = edt_password_login.getText().toString();
			// Checks run in order: network first, then spaces, then empty fields. For example, "a
			// b" as the name gives the spaces toast even when the password is empty.
			if (CheckNetwork.isNetworkConnected(getApplicationContext())) {
				if (edt_username_login.getText().toString().contains(" ")
						|| edt_password_login.getText().toString().contains(" ")) {
					Toast.makeText(LoginActivity.this, "请不要输入空格", Toast.LENGTH_LONG)
							.show();
					break;
				}
				if (edt_username_login.getText().length() == 0
						|| edt_password_login.getText().length() == 0) {
					Toast.makeText(LoginActivity.this, "请输入用户名和密码",
							Toast.LENGTH_LONG).show();
					break;
				}
				// Runs only after all checks pass; name and pwd were captured above for the thread
				// to read.
				LoginThread myThread = new LoginThread();
				myThread.setDaemon(true);
				myThread.start();
			} else {
				Toast.makeText(LoginActivity.this, "请连接您的网络", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.btn_register_login:
			startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			// Unlike the forgot-password link, opening register also closes this screen.
			finish();
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is swallowed on the login screen
		if(KeyEvent.KEYCODE_BACK == keyCode){
			return true;
		}
		// Every other key keeps its default handling.
		return super.onKeyDown(keyCode, event);
	}
	class LoginThread extends Thread {
		@Override
		public void run() {
			super.run();
			Message msg = login_handle.obtainMessage();
			Bundle data = new Bundle();
			// The sign is the plain name followed by the password digest; for example, the name
			// "bob" gives "bob" with the digest string appended.
			sign = name + MD5Util.getmd5(pwd);
			// A fresh map is used here, unlike the recovery screens, which use getHashMap.
			ConcurrentHashMap<String, Object> hashmap = new ConcurrentHashMap<String, Object>();
			hashmap.put("username", name);
			hashmap.put("password", MD5Util.getmd5(pwd));
			hashmap.put("sign", sign);
			result = LoginHttpClients.httpGet(ApiConfig.USER_LOGIN, hashmap);
			if (result != null) {
				msg.what = 3;
				status = (String) result.get("status");
				if (status.equals("0")) {
					data.putString("status",
							(String) result.get("status"));
					data.putString("errormessage",
							(String) result.get("errormessage"));
				} else {
					data.putString("status",
							(String) result.get("status"));
					data.putString("nickname",(String)result.get("nickname"));
					data.putString("userkey", (String)result.get("userkey"));
					// The server's "type" field travels under "usertype", the key the handler
					// passes to addUser.
					data.putString("usertype",(String) result.get("type"));
				}
				msg.setData(data);
				login_handle.sendMessage(msg);
			} else {
				login_handle.sendEmptyMessage(4);
			}
		}
	}
}

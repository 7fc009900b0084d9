/*
 * Lets a user who has passed phone verification set a new password. onCreate reads the phone and
 * code from the intent extras, then getview wires the views, the click listener and a Handler. A
 * valid submit starts ResetThread, which sends the phone, the code and an MD5 digest of the new
 * password to the forgetpwd endpoint. It posts the outcome to the Handler as message 3 when the
 * server answered, or 4 when there was no result. On status "1" the screen opens LoginActivity and
 * closes itself.
 */
package com.alteria.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.R;
import com.alteria.http.LoginHttpClients;
import com.alteria.ui.BaseActivity;
import com.alteria.utils.MD5Util;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ForgetInputpwdActivity extends BaseActivity implements
		View.OnClickListener {

	EditText forgetinput_newpwd;
	EditText forgetinput_new2pwd;
	Button forgetpwd_next;

	LinearLayout btn_left_common_title_bar;
	TextView txt_title_common_title_bar;
	Handler forget_handler;
	ConcurrentHashMap<String, Object> hashmap;
	String newPwd;
	private HashMap<String, Object> result;
	String phoneNume;
	String verifyNume;
	Bundle bundle ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_inputpwd);
		// The extras are read without a null check, so this screen must be opened with a bundle
		// holding "phone" and "verify", as ForgetpwdActivity does.
		bundle = getIntent().getExtras();
		phoneNume = bundle.getString("phone");
		verifyNume = bundle.getString("verify");
		getview();
	}

	public void getview() {
		forgetinput_newpwd = (EditText) findViewById(R.id.forgetinput_newpwd);
		forgetinput_new2pwd = (EditText) findViewById(R.id.forgetinput_new2pwd);
		btn_left_common_title_bar = (LinearLayout) this
				.findViewById(R.id.btn_left_common_title_bar);
		txt_title_common_title_bar = (TextView) this
				.findViewById(R.id.txt_title_common_title_bar);
		btn_left_common_title_bar.setVisibility(View.VISIBLE);
		txt_title_common_title_bar.setText(getResources().getString(
				R.string.resetPwd));
		forgetpwd_next = (Button) findViewById(R.id.forgetpwd_next);
		forgetpwd_next.setOnClickListener(this);
		btn_left_common_title_bar.setOnClickListener(this);
		// Kept in a field and filled by each ResetThread, so a repeated submit overwrites the same
		// three keys.
		hashmap = this.getHashMap();
		// Built on the UI thread, so handleMessage runs there and can show toasts and start
		// activities for messages sent from ResetThread.
		forget_handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 3://相应处理结果
					if (msg.getData().getString("status").equals("1")) {
						Toast.makeText(ForgetInputpwdActivity.this, "密码修改成功", Toast.LENGTH_LONG).show();
						openActivity(LoginActivity.class);
						finish();
					}else{
						Toast.makeText(ForgetInputpwdActivity.this, msg.getData().getString("errormessage"), Toast.LENGTH_LONG).show();
					}
					break;
				case 4:
					Toast.makeText(ForgetInputpwdActivity.this, "请检查是否已经连接网络", Toast.LENGTH_LONG).show();
					break;
				default:
				}
			}
		};
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgetpwd_next:
			// EditText length counts characters: "abc12" (5) fails, clears both fields and stops;
			// six or more goes on to the next check.
			if (forgetinput_newpwd.length() < 6) {
				Toast.makeText(ForgetInputpwdActivity.this, "请输入六位密码，谢谢", Toast.LENGTH_LONG).show();
				forgetinput_newpwd.setText("");
				forgetinput_new2pwd.setText("");
				break;
			} 
			if (!forgetinput_newpwd.getText().toString()
					.equals(forgetinput_new2pwd.getText().toString())) {
				Toast.makeText(ForgetInputpwdActivity.this, "两次的密码不一致", Toast.LENGTH_LONG).show();
				break;
			}
			newPwd = forgetinput_newpwd.getText().toString();
			// A space anywhere, as in "abc 123", rejects the password and clears only the first
			// field.
			if ( newPwd.indexOf(" ")!=-1) {
				Toast.makeText(ForgetInputpwdActivity.this, "密码有空格，请您重新输入", Toast.LENGTH_LONG).show();
				forgetinput_newpwd.setText("");
				break;
			} else if (newPwd == null ) {
				Toast.makeText(ForgetInputpwdActivity.this, "密码不能为空", Toast.LENGTH_LONG).show();
				break;
			}
			ResetThread myThread = new ResetThread();
			myThread.start();
			break;
		case R.id.btn_left_common_title_bar:
			finish();
			break;
		default:
			break;
		}
	}


	class ResetThread extends Thread {
		@Override
		public void run() {
			super.run();
			Message msg = forget_handler.obtainMessage();
			Bundle data = new Bundle();
			hashmap.put("mobile", phoneNume);
			hashmap.put("valcode", verifyNume);
			// Only the digest of the password goes over the network, not the typed text.
			hashmap.put("password", MD5Util.getmd5(newPwd));
			result = LoginHttpClients.httpGet("user/forgetpwd.json?", hashmap);
			if (result != null) {
				msg.what = 3;
				// Status "0" also forwards the server's errormessage; any other status forwards
				// just the status, which the Handler reads as success only when it is "1".
				status = (String) result.get("status");
				if (status.equals("0")) {
					data.putString("status",
							(String) result.get("status"));
					data.putString("errormessage",
							(String) result.get("errormessage"));
				} else {
					data.putString("status",
							(String) result.get("status"));
				}
				msg.setData(data);
				forget_handler.sendMessage(msg);
			} else {
				forget_handler.sendEmptyMessage(4);
			}
		}
	}
}

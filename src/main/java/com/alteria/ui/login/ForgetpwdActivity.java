/*
 * First step of password recovery: it asks the server to send a verification code to a phone
 * number, then checks the code the user types back. The obtain button validates the number, starts
 * a 60-second countdown that locks the button, and runs SendCodeThread. The submit button checks
 * the code length, stores phone and code in the shared bundle, and runs CheckThread. Both threads
 * call the server off the UI thread and report through forget_handler: 7 for the send result, 3
 * for the check result, and 4 when no result came back. A successful check opens
 * ForgetInputpwdActivity with that bundle and closes this screen.
 */
package com.alteria.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.alteria.utils.MyMatch;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ForgetpwdActivity extends BaseActivity implements View.OnClickListener {
	Button forgetpwd_bt_obtain;
	Button forgetpwd_submit;
	EditText forgetpwd_phone;
	EditText forgetpwd_edit_verify;
	MycountTimer mycountTimer;
	LinearLayout btn_left_common_title_bar;
	TextView txt_title_common_title_bar;
	Handler forget_handler;
	private HashMap<String, Object> result;
    String phoneNume,verify,code;
    Bundle bundle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd);
		getview();
	}

	public void getview() {
		// This same bundle is filled in onClick and later handed to ForgetInputpwdActivity.
		bundle = new Bundle();
		code = bundle.getString("code");
		forgetpwd_phone = (EditText) findViewById(R.id.forgetpwd_phone);
		forgetpwd_bt_obtain = (Button) findViewById(R.id.forgetpwd_bt_obtain);
		forgetpwd_edit_verify = (EditText) findViewById(R.id.forgetpwd_edit_verify);
		forgetpwd_submit = (Button) findViewById(R.id.forgetpwd_submit);
		btn_left_common_title_bar = (LinearLayout) this
				.findViewById(R.id.btn_left_common_title_bar);
		txt_title_common_title_bar = (TextView) this
				.findViewById(R.id.txt_title_common_title_bar);
		btn_left_common_title_bar.setVisibility(View.VISIBLE);
		txt_title_common_title_bar.setText(getResources().getString(
				R.string.forgetPwd));
		// 60000 ms in total with a tick every 1000 ms, so the label drops by one each second; for
		// example, 45000 ms left shows "45S".
		mycountTimer = new MycountTimer(60000, 1000);
		forgetpwd_bt_obtain.setOnClickListener(this);
		forgetpwd_submit.setOnClickListener(this);
		btn_left_common_title_bar.setOnClickListener(this);
		// Messages from both worker threads land here on the UI thread; 3 and 7 carry a status
		// bundle, and 4 carries nothing.
		forget_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 3:// 相应处理结果
					if (msg.getData().getString("status").equals("1")) {
						// Passes the bundle holding "phone" and "verify", which
						// ForgetInputpwdActivity reads in its onCreate.
						openActivity(ForgetInputpwdActivity.class, bundle);
						finish();
					} else {
						Toast.makeText(ForgetpwdActivity.this,
								msg.getData().getString("errormessage"),
								Toast.LENGTH_LONG).show();
					}
					break;
				case 4:
					Toast.makeText(ForgetpwdActivity.this, "请检查是否已经连接网络",
							Toast.LENGTH_LONG).show();
					break;
				case 7:
					if (msg.getData().getString("status").equals("1")) {
						Toast.makeText(ForgetpwdActivity.this, "验证码已发到您到手机,请稍等..", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(ForgetpwdActivity.this,
								msg.getData().getString("errormessage"),
								Toast.LENGTH_LONG).show();
					}
					break;
				default:
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgetpwd_bt_obtain:
			phoneNume = forgetpwd_phone.getText().toString();
		    // An invalid number stops here before the countdown starts, so the button stays
		    // usable.
		    if(!MyMatch.isMobileNum(phoneNume)) {
				Toast.makeText(ForgetpwdActivity.this, "请输入正确的电话号码",
						Toast.LENGTH_LONG).show();
				break;
			}
			// The countdown starts before the request result is known, so even a failed send locks
			// the button until the timer finishes.
			mycountTimer.start();
			SendCodeThread mythread = new SendCodeThread();
			mythread.setDaemon(true);
			mythread.start();
		break;
		case R.id.forgetpwd_submit:
			phoneNume = forgetpwd_phone.getText().toString();
			verify = forgetpwd_edit_verify.getText().toString();
			// Only the length is checked here, so "12345" is rejected; the server decides whether
			// a six-character code is right.
			if (forgetpwd_edit_verify.getText().length() != 6 ) {
				Toast.makeText(ForgetpwdActivity.this, "请正确输入验证码",Toast.LENGTH_LONG).show();
				break;
			}
			// These entries must be set before CheckThread starts, since a successful check
			// forwards this bundle.
			bundle.putString("phone", phoneNume);
			bundle.putString("verify", verify);
			CheckThread checkThread = new CheckThread();
			checkThread.setDaemon(true);
			checkThread.start();
		    break;
		case R.id.btn_left_common_title_bar:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled here so later ticks cannot touch the button after the screen is gone.
		mycountTimer.cancel();
	}

	class MycountTimer extends CountDownTimer {

		public MycountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			forgetpwd_bt_obtain.setText("重新获取");
			forgetpwd_bt_obtain.setClickable(true);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			forgetpwd_bt_obtain.setClickable(false);
			forgetpwd_bt_obtain.setText(millisUntilFinished / 1000 + "S");
		}
	}
	
	class SendCodeThread extends Thread {
		@Override
		public void run() {
			super.run();
			Message msg = forget_handler.obtainMessage();
			Bundle data = new Bundle();
			// Parameters are added to the map from getHashMap just before the call; phoneNume was
			// set by onClick on the UI thread before this thread started.
			ConcurrentHashMap<String, Object> hashmap = getHashMap();
			hashmap.put("mobile", phoneNume);
			hashmap.put("useway", 2);
			result = LoginHttpClients.httpGet("user/sendcode.json?", hashmap);
			if (result != null) {
				// Message 7 lets the Handler tell the send result apart from the check result,
				// which uses 3.
				msg.what = 7;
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
	class CheckThread extends Thread {
		@Override
		public void run() {
			super.run();
			Message msg = forget_handler.obtainMessage();
			Bundle data = new Bundle();
			ConcurrentHashMap<String, Object> hashmap = getHashMap();
			hashmap.put("mobile", phoneNume);
			hashmap.put("validatecode", verify);
			result = LoginHttpClients.httpGet("user/validatecode.json?", hashmap);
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
				}
				msg.setData(data);
				forget_handler.sendMessage(msg);
			} else {
				forget_handler.sendEmptyMessage(4);
			}
		}
	}
}

/*
 * Collects and checks the password for a new account, then sends the registration request and
 * stores the result on the device. SetProfileActivity starts this screen and passes the phone
 * number, nickname and city as extras. The finish button checks the two password fields and the
 * agreement checkbox, then starts a RegisterThread. That thread calls user/regist.json and posts
 * the outcome to the UI-thread handler as message 3 (a response came back) or 4 (no response). On
 * status "1" the handler saves the user through SQuser and opens MainActivity. The pwd field is
 * shared by onClick, the thread and the handler.
 */
package com.alteria.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.R;
import com.alteria.db.SQuser;
import com.alteria.http.LoginHttpClients;
import com.alteria.ui.AgreementActivity;
import com.alteria.ui.BaseActivity;
import com.alteria.ui.MainActivity;
import com.alteria.utils.MD5Util;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class PasswordActivity extends BaseActivity implements View.OnClickListener {

    //声明控件
    private TextView txt_title_common_title_bar;// 标题文本
    private Button btn_finish_password;// 完成密码设置按钮
    private CheckBox cbx_password;//选择同意协议复选框
    private EditText edt_password_password;//密码输入框
    private EditText edt_confirm_password;//确认密码输入框
    private TextView txt_announcement_passord;//跳转到协议界面
    //声明线程间通信Handler
    Handler handle;
    //声明网络访问结果集
    HashMap<String, Object> resultMap;
    //声明请求参数集合
    ConcurrentHashMap<String, Object> hashmap;
    String type;
    //声明本地数据库操作类
    private SQuser sQuser;
    //声明SetProfileActivity界面传递到该类中的电话号码
    private String phonenume;
    //声明昵称
    private String nickname;
    //声明地址
    private String city;
    //声明密码
    private String pwd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        // Created before the views are set up so the handler can write to it; the handler still
        // re-creates it if it is null.
        sQuser = new SQuser(PasswordActivity.this);
        getExtras();
        // 初始化各控件
        initView();
    }

    private void getExtras() {
        // The activity must be started with an extras bundle, because getExtras() returns null
        // when the intent carries none and these calls would then throw.
        phonenume = getIntent().getExtras().getString("phonenume");
        nickname = getIntent().getExtras().getString("nickname");
        city = getIntent().getExtras().getString("city");
    }

    // 初始化各控件
    private void initView() {
        // 各控件ID的引用
        txt_title_common_title_bar = (TextView) findViewById(R.id.txt_title_common_title_bar);
        btn_finish_password = (Button) findViewById(R.id.btn_finish_password);
        edt_password_password = (EditText) findViewById(R.id.edt_password_password);
        edt_confirm_password = (EditText) findViewById(R.id.edt_confirm_password);
        cbx_password = (CheckBox) findViewById(R.id.cbx_password);
        txt_announcement_passord = (TextView) findViewById(R.id.txt_announcement_passord);
        // 设置各文本框显示内容
        txt_title_common_title_bar.setText(getResources().getString(
                R.string.register));
        // 设置各控件点击监听器
        btn_finish_password.setOnClickListener(this);
        txt_announcement_passord.setOnClickListener(this);

        // Built on the UI thread inside initView, so the no-argument Handler binds to the main
        // looper, and handleMessage runs where toasts and activity starts are allowed even though
        // RegisterThread sends the messages.
        handle = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    //当接收的Messhandle.sendEmptyMessage(3);的时候，就会走这个方法
                    case 3:
                        //判断返回状态值
                        if (msg.getData().getString("status").equals("1")) {
                            //添加本地User数据库
                            if (sQuser == null) {
                                sQuser = new SQuser(PasswordActivity.this);
                            }
                            String userkey = msg.getData().getString("userkey");
                            String nickname = msg.getData().getString("nickname");
                            // The username column receives the same "nickname" value from the
                            // server, not the phone number.
                            String username = msg.getData().getString("nickname");
                            // pwd still holds the text read in onClick before the thread started,
                            // so the stored value matches what was sent.
                            String userpwd = MD5Util.getmd5(pwd);
                            //向数据库中添加数据

                            sQuser.addUser(userkey, username, userpwd, nickname, "4");
                            //跳转到首页
                            openActivity(MainActivity.class);
                            // Finishing removes the registration screen, so pressing Back from
                            // MainActivity does not return to it.
                            finish();
                        } else {
                            Toast.makeText(PasswordActivity.this, msg.getData().getString("errormessage"), Toast.LENGTH_LONG).show();
                        }
                        break;
                    // Sent by RegisterThread when LoginHttpClients.httpGet returned null.
                    case 4:
                        Toast.makeText(PasswordActivity.this, "请检查是否已经连接网络", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    // 此方法实现控件不同的点击事件的生成
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_announcement_passord:
                openActivity(AgreementActivity.class);
                break;
            case R.id.btn_finish_password:

                //得到密码
                pwd = edt_password_password.getText().toString();

                // Checks run in order and stop at the first failure: empty, contains a space,
                // length outside 6–16, mismatch with the confirm field, agreement not ticked.
                if (pwd.equals("")) {
                    Toast.makeText(PasswordActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (pwd.indexOf(" ") != -1) {
                    Toast.makeText(PasswordActivity.this, "密码有空格，请您重新输入", Toast.LENGTH_LONG).show();
                    edt_password_password.setText("");
                    return;
                }
                // Example: "abc12" has length 5, so both fields are cleared; "abc123" (length 6)
                // goes on to the match check.
                if (!(pwd.length() >= 6 && pwd.length() <= 16)) {
                    Toast.makeText(PasswordActivity.this, "请输入6-16位的密码...", Toast.LENGTH_LONG).show();
                    edt_password_password.setText("");
                    edt_confirm_password.setText("");
                    return;
                } else if (!edt_password_password.getText().toString().equals(edt_confirm_password.getText().toString())) {
                    Toast.makeText(PasswordActivity.this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
                    edt_confirm_password.setText("");
                    return;
                } else if (cbx_password.isChecked()) {
                    // Each valid tap starts a new thread, so tapping again before the reply comes
                    // sends a second request.
                    RegisterThread myThread = new RegisterThread();
                    myThread.start();
                } else {
                    Toast.makeText(PasswordActivity.this, "请您阅读协议", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    //注册线程
    class RegisterThread extends Thread {

        @Override
        public void run() {
            super.run();
            // Obtaining the message from handle makes that handler its target, so sendMessage
            // below delivers it there.
            Message msg = handle.obtainMessage();
            Bundle data = new Bundle();
            hashmap = getHashMap();
            hashmap.put("mobile", phonenume);
            // The password goes to the server only as the value returned by MD5Util.getmd5, never
            // as the typed text.
            hashmap.put("password", MD5Util.getmd5(pwd));
            hashmap.put("nickname", nickname);
            hashmap.put("city", city);
            hashmap.put("sectype", 1);
            hashmap.put("type", "4");
            //调用访问网络的工具类工具类
            resultMap = LoginHttpClients.httpGet("user/regist.json?", hashmap);
            //接收返回回来的数据
            if (resultMap != null) {
                msg.what = 3;
                status = (String) resultMap.get("status");
                // Any status other than "0" takes the success branch and carries userkey and
                // nickname; the handler still saves the user only when status equals "1".
                if (status.equals("0")) {

                    data.putString("status", (String) resultMap.get("status"));
                    data.putString("errormessage", (String) resultMap.get("errormessage"));
                } else {
                    data.putString("status", (String) resultMap.get("status"));
                    data.putString("sign", (String) resultMap.get("sign"));
                    data.putString("userkey", (String) resultMap.get("userkey"));
                    data.putString("nickname", (String) resultMap.get("nickname"));
                }
                msg.setData(data);
                handle.sendMessage(msg);
            } else {
                //通知handler没有接收到数据
                handle.sendEmptyMessage(4);
            }
        }
    }
}

/*
 * Runs the first registration step: the user enters a phone number, requests a verification code,
 * and submits it. Getting a code checks the number with MyMatch.isMobileNum, starts a 60-second
 * countdown on the code button and runs RegisterThread against user/sendcode.json. Both worker
 * threads report to register_handler: what 3 is the send-code result, 5 is the validate result and
 * 4 means no response. The next button's behaviour depends on state. Before a code is sent it only
 * checks the phone number; once the send succeeds, it is replaced by a listener that runs
 * CheckThread against user/validatecode.json. A validated code opens SetProfileActivity with the
 * phone number.
 */
package com.alteria.ui.login;

import android.content.Intent;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    //声明控件
    private TextView txt_title_common_title_bar;                //自定义头栏的标题
    private EditText edt_phone_register, edt_code_register;     //输入电话号码，验证码
    private TextView txt_get_code_register;                     //获取验证码
    private Button btn_next_register;                           //下一步注册的按钮
    private LinearLayout btn_left_common_title_bar;             //自定义头栏返回按钮
    //声明验证码读秒类
    private MycountTimer mycountTimer;
    //声明获取到的电话号码
    private String phonenume;
    //声明输入的验证码
    private String verify;
    //声明线程间通信Handler
    private Handler register_handler;
    //声明网络访问结果集
    private HashMap<String, Object> result;

    @Override
    // Activity启动时会自动调用oncreat()方法在这里设置主布局和初始化各变量
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();// 初始化各个控件
    }

    // 初始化各个控件
    private void initView() {
        // 各控件ID的引用
        txt_title_common_title_bar = (TextView) findViewById(R.id.txt_title_common_title_bar);
        btn_next_register = (Button) findViewById(R.id.btn_next_register);
        edt_phone_register = (EditText) findViewById(R.id.edt_phone_register);
        edt_code_register = (EditText) findViewById(R.id.edt_code_register);
        txt_get_code_register = (TextView) findViewById(R.id.txt_get_code_register);
        btn_left_common_title_bar = (LinearLayout) findViewById(R.id.btn_left_common_title_bar);
        //获取验证码的按钮上的读秒，这里设置的是60秒
        mycountTimer = new MycountTimer(60000, 1000);
        // 设置界面的一些文本内容
        txt_title_common_title_bar.setText(getResources().getString(
                R.string.register));
        // 设置各控件点击监听事件
        btn_next_register.setOnClickListener(this);
        // The anonymous listener set just below replaces this one for btn_next_register, so this
        // activity's onClick receives taps only from the code text and the back button.
        txt_get_code_register.setOnClickListener(this);
        btn_left_common_title_bar.setOnClickListener(this);

        // Until a code has been sent, the next button only reads the inputs and shows an error for
        // a bad phone number; it sends no request.
        btn_next_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取到验证码
                verify = edt_code_register.getText().toString();
                //获取到手机号码
                phonenume = edt_phone_register.getText().toString();
                //判断手机号码书写是否正确
                if (!MyMatch.isMobileNum(phonenume)) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的电话号码", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        });

        //调用一个handler来判断状态码是否为1
        register_handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    //当接收的Messhandle.sendEmptyMessage(3);的时候，就会走这个方法
                    case 3:
                        //判断返回状态值是否为1
                        if (msg.getData().getString("status").equals("1")) {
                            //设置监听器，如果验证码输入正确才做其他动作
                            btn_next_register.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //判断验证码位数
                                    if (edt_code_register.getText().length() != 6) {
                                        Toast.makeText(RegisterActivity.this, "请正确输入验证码", Toast.LENGTH_LONG).show();
                                    } else {
                                        //把输入框内文字传入verify
                                        verify = edt_code_register.getText().toString();
                                        //如果正确就校验输入是否正确
                                        CheckThread checkThread = new CheckThread();
                                        // A daemon thread does not keep the JVM running on its
                                        // own.
                                        checkThread.setDaemon(true);
                                        checkThread.start();
                                    }
                                }
                            });
                            // If the status is not "1", the branch below shows the server's
                            // message and closes this screen, so the user has to start
                            // registration again.
                            Toast.makeText(RegisterActivity.this, "操作成功", Toast.LENGTH_LONG).show();
                        } else {
                            //如果出错则获取返回的错误结果
                            Toast.makeText(RegisterActivity.this, msg.getData().getString("errormessage"), Toast.LENGTH_LONG).show();
                            //销毁本页面
                            finish();
                        }
                        break;
                    case 4:
                        Toast.makeText(RegisterActivity.this, "请检查是否已经连接网络", Toast.LENGTH_LONG).show();
                        break;
                    // Result of CheckThread; phonenume is the number read when the code was
                    // requested, or when the next button's first listener last read it.
                    case 5:
                        if (msg.getData().getString("status").equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("phonenume", phonenume);
                            //把电话号码传入下个activity里面
                            Intent intent = new Intent(RegisterActivity.this, SetProfileActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing here means Back from the profile screen does not return to
                            // code entry.
                            finish();
                        } else {
                            //如果出错则获取返回的错误结果
                            Toast.makeText(RegisterActivity.this, msg.getData().getString("errormessage"), Toast.LENGTH_LONG).show();
                        }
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
            // The number is checked before the countdown starts, so an invalid entry neither locks
            // the button nor sends a request.
            case R.id.txt_get_code_register:
                //在获取验证码之前先判断电话号码是否正确
                phonenume = edt_phone_register.getText().toString();
                //判断电话号码是否书写正确
                if (!MyMatch.isMobileNum(phonenume)) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的电话号码", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    //启动读秒
                    mycountTimer.start();
                    //调用线程
                    RegisterThread mythread = new RegisterThread();
                    // Each tap outside the countdown starts its own request; the timer's onTick
                    // makes the text unclickable while it runs.
                    mythread.setDaemon(true);
                    mythread.start();
                }
                break;
            case R.id.btn_left_common_title_bar:
                finish();
                break;
            default:
                break;
        }
    }

    //注册线程（获取验证码线程）
    class RegisterThread extends Thread {

        @Override
        public void run() {
            super.run();
            // Bound to register_handler, so sendMessage below delivers to the handler built in
            // initView.
            Message msg = register_handler.obtainMessage();
            Bundle data = new Bundle();
            ConcurrentHashMap<String, Object> hashmap = getHashMap();
            hashmap.put("mobile", phonenume);
            // Sends useway as an Integer and mark as a String.
            hashmap.put("useway", 1);
            hashmap.put("mark", "1");
            //调用访问网络的工具类工具类
            result = LoginHttpClients.httpGet("user/sendcode.json?", hashmap);
            //接收返回回来的数据
            if (result != null) {
                msg.what = 3;
                // Any status other than "0" is forwarded with no errormessage, and the handler
                // accepts only "1".
                status = (String) result.get("status");
                if (status.equals("0")) {
                    data.putString("status", (String) result.get("status"));
                    data.putString("errormessage", (String) result.get("errormessage"));
                } else {
                    data.putString("status", (String) result.get("status"));
                }
                msg.setData(data);
                register_handler.sendMessage(msg);
            } else {
                //通知handler没有接收到数据
                register_handler.sendEmptyMessage(4);
            }
        }
    }

    //验证线程(校验验证码线程)
    class CheckThread extends Thread {

        @Override
        public void run() {
            super.run();
            Message msg = register_handler.obtainMessage();
            Bundle data = new Bundle();
            ConcurrentHashMap<String, Object> hashmap = getHashMap();
            hashmap.put("mobile", phonenume);
            hashmap.put("validatecode", verify);
            // verify was set by the next-button listener just before this thread started.
            result = LoginHttpClients.httpGet("user/validatecode.json?", hashmap);
            if (result != null) {
                // Uses what 5 so the handler can tell a validation result apart from a send-code
                // result (3).
                msg.what = 5;
                status = (String) result.get("status");
                if (status.equals("0")) {
                    data.putString("status", (String) result.get("status"));
                    data.putString("errormessage", (String) result.get("errormessage"));
                } else {
                    data.putString("status", (String) result.get("status"));
                }
                msg.setData(data);
                register_handler.sendMessage(msg);
            } else {
                //通知handler没有接收到数据
                register_handler.sendEmptyMessage(4);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching views after the
        // activity is destroyed.
        mycountTimer.cancel();
    }

    // 自定义的定时器类
    class MycountTimer extends CountDownTimer {

        /**
         * @param millisInFuture    按钮的时间间隔总时间
         * @param countDownInterval 跳动的时间
         */
        public MycountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs when the 60 seconds run out and makes the code text tappable again for a new
            // request.
            txt_get_code_register.setText("重新获取");
            txt_get_code_register.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, e.g. 45500 ms remaining shows "45S";
            // clickability is switched off on every tick while the countdown runs.
            txt_get_code_register.setClickable(false);
            txt_get_code_register.setText((millisUntilFinished / 1000) + "S");
        }
    }
}

/*
 * Collects the nickname and region for a new account and passes them on to PasswordActivity along
 * with the phone number received from RegisterActivity. Tapping the city field opens a dialog with
 * an expandable list of groups and children loaded through MydatumAddressUtil. Picking a child
 * writes "group,child" into the city field's hint, not its text, and the next button reads the
 * region back from that hint. The next button checks the nickname, requires a region to have been
 * picked, and then opens PasswordActivity with a bundle of phonenume, nickname and city.
 */
package com.alteria.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.R;
import com.alteria.adapter.MydatumAddressAdapter;
import com.alteria.ui.BaseActivity;
import com.alteria.utils.MydatumAddressUtil;

public class SetProfileActivity extends BaseActivity implements View.OnClickListener {


    private TextView txt_title_common_title_bar;//自定义头栏的标题
    private Button btn_next_set_profile;//自定义下一步按钮


    private EditText edt_nickname_set_profile;//编辑昵称栏
    private EditText edt_city_set_profile;//编辑城市

    private EditText edt_signature_set_profile;//编辑个性签名
    private String phonenume;//获取从注册界面传递过来的电话号码
    private String nickname;//编辑昵称
    /**
     * Holds the current region dialog so the child-click listener can dismiss it.
     */
    private Dialog builder;
    ExpandableListView expandable_mydatum;

    /**
     * groupes[i] is the label of group i, and children[i] holds that group's child labels; the
     * click handler indexes both with the same group position.
     */
    private String[] groupes = null;//省会集合
    private String[][] children = null;//城市集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_profile);
        getExtras();

        // 初始化各控件
        initView();
    }

    private void getExtras() {
        // As in PasswordActivity, the intent must carry an extras bundle, or getExtras() returns
        // null and this call throws.
        phonenume = getIntent().getExtras().getString("phonenume");

    }

    // 初始化各控件
    private void initView() {
        // 各控件ID的引用
        txt_title_common_title_bar = (TextView) findViewById(R.id.txt_title_common_title_bar);
        btn_next_set_profile = (Button) findViewById(R.id.btn_next_set_profile);
        edt_nickname_set_profile = (EditText) findViewById(R.id.edt_nickname_set_profile);//编辑昵称栏
        edt_city_set_profile = (EditText) findViewById(R.id.edt_city_set_profile);//编辑城市
        edt_signature_set_profile = (EditText) findViewById(R.id.edt_signature_set_profile);//编辑签名
        // 设置各文本框显示内容
        txt_title_common_title_bar.setText(getResources().getString(
                R.string.register));
        // 设置各控件点击监听器


        btn_next_set_profile.setOnClickListener(this);
        // The city field works as a button: a tap opens the region dialog built in onClick.
        edt_city_set_profile.setOnClickListener(this);

    }

    @Override
    // 此方法实现控件不同的点击事件的生成
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.edt_city_set_profile:
                //获取dialog
                builder = new Dialog(SetProfileActivity.this);
                builder.setTitle("所在地区");
                builder.show();
                View viewDialog = LayoutInflater.from(SetProfileActivity.this)
                        .inflate(R.layout.mydatum_dialog_expandable, null);
                builder.setContentView(viewDialog);
                expandable_mydatum = (ExpandableListView) viewDialog.findViewById(R.id.expandable_mydatum);
                // A cache colour hint of 0 makes the list draw without a solid background while
                // scrolling.
                expandable_mydatum.setCacheColorHint(0);
                // 调用工具类，准备安第一个选项卡为数据
                MydatumAddressUtil mydatumAddressUtil = new MydatumAddressUtil();
                groupes = mydatumAddressUtil.groupesUtil(this.getApplicationContext());
                children = mydatumAddressUtil.childrenUtil(this.getApplicationContext());
                // 给第一个选项卡设置adapter
                expandable_mydatum.setAdapter(new MydatumAddressAdapter(groupes, children, this));
                // 设置选项卡的点击事件，将所选的省会和城市显示在城市栏中
                expandable_mydatum.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    // Puts the pick in the hint, e.g. group 0 and child 2 give groupes[0] + "," +
                    // children[0][2], then closes the dialog; returning false leaves the click
                    // unconsumed.
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v,
                                                int groupPosition, int childPosition, long id) {
//                        这里是用groupes放的省会
//                        用childrens放的城市
//                        下面设置edt_city_set_profile的值
                        edt_city_set_profile.setHint(groupes[groupPosition] + "," + children[groupPosition][childPosition]);
                        builder.dismiss();
                        return false;
                    }
                });
                break;

            //这一步操作是点击事件后生成详细的个人信息，包括昵称以及所在城市
            case R.id.btn_next_set_profile:
                nickname = edt_nickname_set_profile.getText().toString();// 获取昵称栏中输入的昵称
                // Nickname checks run in order: not empty, no space, length 2–6. E.g. "abcdefg" (7
                // characters) fails and the field is cleared, while "ab" passes.
                if (nickname.equals("")) {
                    Toast.makeText(SetProfileActivity.this, "您还没有输入昵称", Toast.LENGTH_LONG).show();
                    return;
                } else if (nickname.indexOf(" ") != -1) {
                    edt_nickname_set_profile.setText("");
                    Toast.makeText(SetProfileActivity.this, "用户名有空格，请您重新输入", Toast.LENGTH_LONG).show();
                    return;
                } else if (nickname.length() > 6 || nickname.length() < 2) {
                    edt_nickname_set_profile.setText("");
                    Toast.makeText(SetProfileActivity.this, "用户名只能在2-6位之间...", Toast.LENGTH_LONG).show();
                    return;
                } else if (edt_city_set_profile.getHint().toString().equals("城市")) {
                    Toast.makeText(SetProfileActivity.this, "请选择地区", Toast.LENGTH_LONG).show();
                    return;
                }

                // 创建一个Bundle对象，把电话号码、昵称和城市存放到Bundle中
                Bundle bundle = new Bundle();
                bundle.putString("phonenume", phonenume);//把电话号码、昵称和城市一起传入下个activity里面
                bundle.putString("nickname", edt_nickname_set_profile.getText().toString());
                // The city is passed as the hint text in "group,child" form, and PasswordActivity
                // sends it to the server unchanged.
                bundle.putString("city", edt_city_set_profile.getHint().toString());
                // Unlike RegisterActivity, this screen stays open, so Back from the password
                // screen returns to it with the entries kept.
                openActivity(PasswordActivity.class, bundle);

                break;
            default:
                break;
        }
    }

}

/*
 * Shows the "mine" page, with a title and two rows for collections and settings. Every tap on
 * either row first checks the stored login key through SQuser. With no key, a dialog offers a
 * login button that opens the login screen through the host activity. With a key, the tapped row
 * starts either the collections or the settings activity. onAttach must run before onCreateView,
 * because SQuser and the dialog are built from the cast host activity.
 */
package com.alteria.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteria.R;
import com.alteria.db.SQuser;
import com.alteria.ui.login.LoginActivity;

/**
 * 融合个人信息收藏与设置
 */
public class MineFragment extends Fragment implements View.OnClickListener{

    private View view;

    /**
     * The host is cast to MainActivity in onAttach, so attaching this fragment to any other
     * activity throws ClassCastException.
     */
    private MainActivity mContext;

    private TextView txt_title_common_title_bar;

    private RelativeLayout rlyt_collect_mine, rlyt_setting_mine;


    private SQuser sQuser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_mine, null);
        // mContext was already set by onAttach, which runs before onCreateView.
        sQuser = new SQuser(mContext);
        initView();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (MainActivity) activity;
    }

    /**
     * 控件初始化
     */
    private void initView() {
        txt_title_common_title_bar = (TextView) view.findViewById(R.id.txt_title_common_title_bar);
        rlyt_collect_mine = (RelativeLayout) view.findViewById(R.id.rlyt_collect_mine);
        rlyt_setting_mine = (RelativeLayout) view.findViewById(R.id.rlyt_setting_mine);
        // The title bar inside the inflated layout is filled with the "mine" string resource.
        txt_title_common_title_bar.setText(getResources().getString(R.string.mine));
        rlyt_collect_mine.setOnClickListener(this);
        rlyt_setting_mine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null key counts as logged out. It is checked on every click, so a login made after the
        // view was created is picked up.
        if(sQuser.selectKey()==null){
                AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                builder.setTitle("您还未登录，请登陆后重新操作");
                builder.setIcon(getResources().getDrawable(R.drawable.ic_logo));
                builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the host's openActivity helper, which is why the host is
                                // held as MainActivity rather than a plain Context.
                                mContext.openActivity(LoginActivity.class);
                            }
                });
                // The cancel listener is empty, so pressing it only closes the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                });
                AlertDialog dialog=builder.create();
                dialog.show();
        }else{
            // Views with ids other than the two rows fall through the switch without action.
            switch (v.getId()){
                case R.id.rlyt_collect_mine:
                    startActivity(new Intent(mContext, CollectActivity.class));
                    break;
                case R.id.rlyt_setting_mine:
                    startActivity(new Intent(mContext, SettingActivity.class));
                    break;
            }
        }

    }
}

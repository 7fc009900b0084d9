/*
 * Hosts a four-tab main screen: a bottom bar of four tab layouts, each with an icon, decides which
 * of four lazily created fragments fills the content frame. initView binds the views and sends tab
 * clicks to onClick, which calls setTabSelection and then makes only the chosen tab unclickable.
 * setTabSelection resets every icon, hides each fragment that exists, then adds the chosen
 * fragment on its first visit or shows it again, all in one committed transaction. A back press
 * shows a toast, and a second press within 2000 ms ends the process.
 */
package com.alteria.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alteria.R;
import com.alteria.config.MyApplication;
import com.alteria.db.SQuser;

/**
 * 程序主入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab containers. onClick toggles their clickability so that the active tab ignores further
     * taps.
     */
    private RelativeLayout mRlTabLeft;
    private RelativeLayout mRlTabMiddle;
    private RelativeLayout mRlTabRight;
    private RelativeLayout mRlTabMine;

    /**
     * Tab icons. They switch between the pressed and normal drawables as tabs change.
     */
    private ImageView mIvTabLeft;
    private ImageView mIvTabMiddle;
    private ImageView mIvTabRight;
    private ImageView mIvTabMine;

    /**
     * Passed into the fragment constructors in setTabSelection.
     */
    private Context mContext = MainActivity.this;

    /**
     * Time of the last back press that showed the toast. Starting at 0 makes the first press's
     * difference far above 2000 ms, so it always shows the toast.
     */
    private long mExitTime = 0;

    /*fragment*/
    private FragmentManager fragmentManager;
    /**
     * Each fragment stays null until its tab is first chosen. Once it is non-null it has already
     * been added to the content frame.
     */
    private Fragment leftFragment;
    private Fragment middleFragment;
    private Fragment rightFragment;
    private Fragment mineFragment;
    private SQuser sqUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments take a Context and are built anew by initFragment, so none is restored
        // from saved state.
        super.onCreate(null);
        // The layout must be set before initView, because findViewById needs it.
        setContentView(R.layout.activity_main);
        // Registers this activity with the application object, whose exit() the settings screen
        // calls on logout.
        MyApplication.getInstanceApplication().addActivity(this);
        sqUser = new SQuser(MainActivity.this);
        // initView must run before initFragment, since setTabSelection uses the icon fields that
        // it fills.
        initView();
        initFragment();
    }

    /**
     * fragmentManager is assigned here, before the first setTabSelection call needs it.
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        setTabSelection(0);
        // The left tab starts selected, so it is made unclickable, matching what onClick does for
        // a selected tab.
        mRlTabLeft.setClickable(false);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     * @param index
     *            每个tab页对应的下标，0到3依次为左、中、右、我的。
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态  初始化所有标签
        clearTabPresed();
        // 开启fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideAllFragment(transaction);
        // An index outside 0–3 falls to default. All icons stay reset and all fragments hidden, so
        // the frame is left empty, and the transaction is still committed.
        switch (index) {
            case 0:
                // 当点击了左侧tab时，改变标签图片
                mIvTabLeft.setImageResource(R.drawable.ic_left_tab_main_pressed);
                // 如果SportsAndDiet为空，则创建一个并添加到界面上
                if (leftFragment == null) {
                    // On the first visit the fragment is created and added. Later visits only show
                    // it, so each fragment keeps its state across tab switches.
                    leftFragment = new SportsAndDiet(mContext);
                    transaction.add(R.id.fl_content_main, leftFragment);
                } else {
                    // 如果SportsAndDiet不为空，则直接将它显示出来
                    transaction.show(leftFragment);
                }
                break;
            case 1:
                // 当点击了中间tab时，改变标签图片
                mIvTabMiddle.setImageResource(R.drawable.ic_middle_tab_main_pressed);
                if (middleFragment == null) {
                    middleFragment = new ExploreFragment(mContext);
                    transaction.add(R.id.fl_content_main, middleFragment);
                } else {
                    transaction.show(middleFragment);
                }
                break;
            case 2:
                // 当点击了右侧tab时，改变标签图片
                mIvTabRight.setImageResource(R.drawable.ic_right_tab_main_pressed);
                if (rightFragment == null) {
                    // Built with a fixed city name as the second constructor argument.
                    rightFragment = new WeatherFragment(mContext, "北京");
                    transaction.add(R.id.fl_content_main, rightFragment);
                } else {
                    transaction.show(rightFragment);
                }
                break;
            case 3:
                // 当点击了我tab时，改变标签图片
                mIvTabMine.setImageResource(R.drawable.ic_mine_tab_main_pressed);
                if (mineFragment == null) {
                    // Takes no Context here; it picks up its host activity in onAttach.
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fl_content_main, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // Commits the clear, hide and add/show steps together, so only the chosen fragment is
        // visible afterwards.
        transaction.commit();
    }
    /**
     * 将所有的Fragment都置为隐藏状态
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        // The null checks skip fragments that were never created and so never added to the frame.
        if (leftFragment != null) {
            transaction.hide(leftFragment);
        }
        if (middleFragment != null) {
            transaction.hide(middleFragment);
        }
        if (rightFragment != null) {
            transaction.hide(rightFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * 将四个标签图片恢复为未选中状态
     */
    private void clearTabPresed() {
        // All four icons are reset, so after setTabSelection only the chosen tab's icon shows the
        // pressed drawable.
        mIvTabLeft.setImageResource(R.drawable.ic_left_tab_main);
        mIvTabMiddle.setImageResource(R.drawable.ic_middle_tab_main);
        mIvTabRight.setImageResource(R.drawable.ic_right_tab_main);
        mIvTabMine.setImageResource(R.drawable.ic_mine_tab_main);

    }

    private void initView() {
        mRlTabLeft = (RelativeLayout) findViewById(R.id.rl_left_tab_main);
        mRlTabMiddle = (RelativeLayout) findViewById(R.id.rl_middle_tab_main);
        mRlTabRight = (RelativeLayout) findViewById(R.id.rl_right_tab_main);
        mRlTabMine = (RelativeLayout) findViewById(R.id.rl_mine_tab_main);

        mIvTabLeft = (ImageView) findViewById(R.id.iv_left_tab_main);
        mIvTabMiddle = (ImageView) findViewById(R.id.iv_middle_tab_main);
        mIvTabRight = (ImageView) findViewById(R.id.iv_right_tab_main);
        mIvTabMine = (ImageView) findViewById(R.id.iv_mine_tab_main);

        mRlTabLeft.setOnClickListener(this);
        mRlTabMiddle.setOnClickListener(this);
        mRlTabRight.setOnClickListener(this);
        mRlTabMine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case selects its tab, disables that tab's layout and re-enables the other three.
        switch (v.getId()) {
            case R.id.rl_left_tab_main:
                setTabSelection(0);
                mRlTabLeft.setClickable(false);
                mRlTabMiddle.setClickable(true);
                mRlTabRight.setClickable(true);
                mRlTabMine.setClickable(true);
                break;
            case R.id.rl_middle_tab_main:
                setTabSelection(1);
                mRlTabLeft.setClickable(true);
                mRlTabMiddle.setClickable(false);
                mRlTabRight.setClickable(true);
                mRlTabMine.setClickable(true);
                break;
            case R.id.rl_right_tab_main:
                setTabSelection(2);
                mRlTabLeft.setClickable(true);
                mRlTabMiddle.setClickable(true);
                mRlTabRight.setClickable(false);
                mRlTabMine.setClickable(true);
                break;
            case R.id.rl_mine_tab_main:
                setTabSelection(3);
                mRlTabLeft.setClickable(true);
                mRlTabMiddle.setClickable(true);
                mRlTabRight.setClickable(true);
                mRlTabMine.setClickable(false);
                break;
            default:
                break;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a second press 1500 ms after the first gives 1500 ≤ 2000, so the process
            // exits. A press after 2500 ms shows the toast again and resets the timer.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出防癌卫士", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // activity.
            return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

}

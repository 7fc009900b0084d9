/*
 * Settings screen with rows for user info, about, feedback, an update message, cache clearing and
 * logout, all routed through onClick. The cache row uses reflection on PackageManager to request
 * the size of every installed package. Each answer arrives in MyPackObserver, and sizeCounted adds
 * its cacheSize under the activity lock and counts pending down. When pending reaches zero,
 * showCleaned runs on the UI thread. A zero total only reports that nothing needs cleaning;
 * otherwise cleanAll asks the system to free storage and the formatted total is shown. Logout
 * deletes the stored user, opens the login screen and calls the application's exit().
 */
package com.alteria.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.R;
import com.alteria.config.MyApplication;
import com.alteria.db.SQuser;
import com.alteria.ui.login.LoginActivity;
import com.alteria.ui.setting.AboutActivity;
import com.alteria.ui.setting.AdviceActivity;
import com.alteria.ui.setting.UserInfoActivity;
import com.alteria.utils.CommonUtil;
import com.alteria.utils.DebugUtil;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 描述：设置Activity
 */
public class SettingActivity extends Activity implements View.OnClickListener {

    private Context mContext = SettingActivity.this;

    private TextView txt_title_common_title_bar;
    private LinearLayout btn_left_common_title_bar;

    private RelativeLayout rlyt_username_setting, rlyt_about_setting, rlyt_feedback_setting,
            rlyt_update_setting, rlyt_clear_setting;

    private TextView txt_username_setting;
    private Button btn_exit_setting;
    private ProgressDialog progressDialog;
    /**
     * Assigned in the cache branch of onClick. getCacheSize and cleanAll invoke their reflected
     * methods on it, so it must be set before they run.
     */
    private PackageManager pm;
    private SQuser squser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstanceApplication().addActivity(this);
        setContentView(R.layout.activity_setting);
        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        squser = new SQuser(SettingActivity.this);
        txt_title_common_title_bar = (TextView) findViewById(R.id.txt_title_common_title_bar);
        btn_left_common_title_bar = (LinearLayout) findViewById(R.id.btn_left_common_title_bar);

        rlyt_username_setting = (RelativeLayout) findViewById(R.id.rlyt_username_setting);
        txt_username_setting = (TextView) findViewById(R.id.txt_username_setting);
        // The name is read once, at creation, and is not refreshed when the screen resumes.
        txt_username_setting.setText(squser.selectName());

        rlyt_about_setting = (RelativeLayout) findViewById(R.id.rlyt_about_setting);
        rlyt_feedback_setting = (RelativeLayout) findViewById(R.id.rlyt_feedback_setting);
        rlyt_update_setting = (RelativeLayout) findViewById(R.id.rlyt_update_setting);
        rlyt_clear_setting = (RelativeLayout) findViewById(R.id.rlyt_clear_setting);
        btn_exit_setting = (Button) findViewById(R.id.btn_exit_setting);

        txt_title_common_title_bar.setText(getResources().getString(R.string.setting));
        btn_left_common_title_bar.setVisibility(View.VISIBLE);

        btn_left_common_title_bar.setOnClickListener(this);
        rlyt_username_setting.setOnClickListener(this);
        rlyt_about_setting.setOnClickListener(this);
        rlyt_feedback_setting.setOnClickListener(this);
        rlyt_update_setting.setOnClickListener(this);
        rlyt_clear_setting.setOnClickListener(this);
        btn_exit_setting.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rlyt_username_setting:
                intent = new Intent(mContext, UserInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.rlyt_about_setting:
                intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.rlyt_feedback_setting:
                intent = new Intent(SettingActivity.this, AdviceActivity.class);
                startActivity(intent);
                break;

            case R.id.rlyt_update_setting:
                // Shows a fixed message without contacting anything.
                Toast.makeText(SettingActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                break;

            case R.id.rlyt_clear_setting:
                pm = this.getPackageManager();
                // Flag 0 asks only for basic package info. Sizes are requested separately for each
                // package.
                List<PackageInfo> pinfos = pm.getInstalledPackages(0);
                // pending is set to the full count before any request, so callbacks that arrive
                // early cannot reach zero too soon. Example: 3 packages give pending 3, and the
                // three callbacks take it to 2, 1, then 0. With no packages, pending stays 0 and
                // showCleaned never runs.
                pending = pinfos.size();
                for (PackageInfo pi : pinfos) {

                    // Sizes come back later through MyPackObserver, which adds each package's
                    // cacheSize to the cache field; the last one runs showCleaned.
                    getCacheSize(pi);
                }
                break;

            // Logout removes the stored user through SQuser, starts the login screen, then calls
            // the application's exit().
            case R.id.btn_exit_setting:
                SQuser sQuser = new SQuser(mContext);
                sQuser.delete();
                startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                MyApplication.getInstanceApplication().exit();
                break;
            case R.id.btn_left_common_title_bar:
                // The title bar's left button closes this screen.
                this.finish();
                break;


        }

    }


    /**
     * Running total of cache bytes. It is reset to 0 only after a cleaning with a nonzero total.
     */
    long cache = 0;
    /** Packages whose size has not come back yet. */
    int pending;

    /** Adds one package's cache bytes; once every package has answered, shows the total. */
    synchronized void sizeCounted(long size) {
        // The method is synchronized because each observer calls back on a binder thread, not the
        // UI thread.
        cache += size;
        if (--pending == 0) {
            // The toasts and cleaning are posted to the UI thread.
            runOnUiThread(showCleaned);
        }
    }

    Runnable showCleaned = new Runnable() {
        @Override
        public void run() {
            // The size is formatted before the zero check so that the debug log always records it.
            String size = CommonUtil.getFileSize(cache);
            DebugUtil.debug("手机的的缓存==" + size);
            if (cache == 0L) {
                Toast.makeText(getApplicationContext(), "您的手机已经很干净了,没有需要清理的了", Toast.LENGTH_SHORT).show();
            } else {
                cleanAll();
                Toast.makeText(getApplicationContext(), "共为您清理了" + size + "的缓存", Toast.LENGTH_SHORT).show();
                // Resets the total so the next tap starts from zero. In the zero branch it is
                // already 0.
                cache = 0L;
            }
        }
    };

    public void cleanAll() {
        // Scans the public methods for the first one named freeStorageAndNotify. If none matches,
        // nothing happens.
        Method[] methods = PackageManager.class.getMethods();
        for (Method m : methods) {
            if ("freeStorageAndNotify".equals(m.getName())) {
                try {
                    // Passes Integer.MAX_VALUE as the requested amount with a new observer. If the
                    // matched method's parameters differ, invoke throws and the exception is only
                    // printed.
                    m.invoke(pm, Integer.MAX_VALUE, new ClearCacheObserver());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void getCacheSize(PackageInfo pi) {
        try {
            // Looks up a getPackageSizeInfo taking (String, IPackageStatsObserver) and calls it on
            // pm for this package.
            Method getPackageSizeInfo = PackageManager.class.getDeclaredMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(pm, pi.packageName, new MyPackObserver(pi));
        } catch (Exception e) {
            e.printStackTrace();
            // A failed request counts as 0 bytes, so pending still drops and the total can still
            // be shown.
            sizeCounted(0);
        }
    }

    class ClearCacheObserver extends IPackageDataObserver.Stub {
        @Override
        public void onRemoveCompleted(String packageName, boolean succeeded) {
            // Only prints the success flag; nothing else reacts to the result.
            System.out.println(succeeded);
        }
    }

    private class MyPackObserver extends IPackageStatsObserver.Stub {
        private PackageInfo pi;

        public MyPackObserver(PackageInfo pi) {
            this.pi = pi;
        }

        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                throws RemoteException {
            // Adds the cache size whatever succeeded reports; this is the step that counts pending
            // down.
            sizeCounted(pStats.cacheSize);
        }
    }
}

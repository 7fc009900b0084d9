/*
 * Drives the settings screens under Robolectric against the server from AppTestBase. The tests
 * cover the settings page's rows and logout, user info's area picker, head picture
 * pick-crop-upload and remark save, a user key the server rejects, the about page, feedback checks
 * and sending, and the SQuser store on its own. Three tests log in through logIn so SQuser holds a
 * real key; another writes a user straight into the store. Screens that load over the network are
 * waited on with await or awaitToast, because their answers arrive off the main thread.
 */
package com.alteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ExpandableListView;

import com.alteria.db.SQuser;
import com.alteria.ui.MainActivity;
import com.alteria.ui.SettingActivity;
import com.alteria.ui.login.LoginActivity;
import com.alteria.ui.setting.AboutActivity;
import com.alteria.ui.setting.AdviceActivity;
import com.alteria.ui.setting.UserInfoActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

	/**
	 * Returns the class name of the next activity that the given one started. Robolectric removes
	 * that intent as it returns it, so consecutive click-then-check pairs each see their own
	 * start. If nothing was started, getComponent throws NullPointerException.
	 */
	private static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * The nickname title filling in shows that the server's profile has reached the views. The
	 * area and remark reads that follow depend on this wait.
	 */
	private static UserInfoActivity loadedUserInfo(String nickname) throws Exception {
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		await(() -> nickname.equals(text(info, R.id.txt_userSetting_nickName_title)));
		return info;
	}

	@Test
	public void settingsShowTheNicknameOpenEachRowAndExitLogsOut() throws Exception {
		// Logging in leaves a stored user, so the mine tab's settings row opens SettingActivity
		// directly instead of the login prompt that TabsTest shows for a stranger.
		MainActivity main = logIn(KNOWN_MOBILE, KNOWN_PASSWORD);
		click(main, R.id.rl_mine_tab_main);
		click(main, R.id.rlyt_setting_mine);
		SettingActivity setting = follow(main, SettingActivity.class);
		assertEquals("小安", text(setting, R.id.txt_username_setting));

		click(setting, R.id.rlyt_username_setting);
		assertEquals(UserInfoActivity.class.getName(), started(setting));
		click(setting, R.id.rlyt_about_setting);
		assertEquals(AboutActivity.class.getName(), started(setting));
		click(setting, R.id.rlyt_feedback_setting);
		assertEquals(AdviceActivity.class.getName(), started(setting));
		click(setting, R.id.rlyt_update_setting);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		// Registers one more installed package, with 1536 × 1024 bytes of cache, so clearing has a
		// known total. 1,572,864 bytes is 1.5 × 1024 × 1024, which the toast reports as "1.5MB".
		PackageInfo notes = new PackageInfo();
		notes.packageName = "com.example.notes";
		notes.applicationInfo = new ApplicationInfo();
		notes.applicationInfo.packageName = notes.packageName;
		notes.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
		PackageStats stats = new PackageStats(notes.packageName);
		stats.cacheSize = 1536 * 1024;
		shadowOf(setting.getPackageManager()).addPackage(notes, stats);
		click(setting, R.id.rlyt_clear_setting); // the sizes come back after the tap
		assertEquals("共为您清理了1.5MB的缓存", ShadowToast.getTextOfLatestToast());

		// Exit empties the user store, opens the login screen, and finishes both the settings
		// screen and the main screen beneath it.
		click(setting, R.id.btn_exit_setting);
		assertNull(users().selectKey());
		assertEquals(LoginActivity.class.getName(), started(setting));
		assertTrue(setting.isFinishing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void userInfoLoadsPicksTheAreaSavesTheRemarkAndUploadsACroppedHead() throws Exception {
		logIn(KNOWN_MOBILE, KNOWN_PASSWORD);
		UserInfoActivity info = loadedUserInfo("小安");
		// The area shows province and city joined by a comma, and the remark comes from the same
		// profile answer.
		assertEquals("北京,北京", text(info, R.id.txt_userarea_setting));
		assertEquals("坚持锻炼", text(info, R.id.et_usernote_setting));
		assertTrue(users().selectUserhead().endsWith("/pic/headimg/img/head1.png"));

		click(info, R.id.rlyt_userarea_setting);
		ExpandableListView cities = (ExpandableListView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.expandable_mydatum);
		// Groups 0–3 stay collapsed at flat positions 0–3, and group 4 sits at position 4 with its
		// cities from position 5 on. So after expanding group 4, flat position 6 is its second
		// child.
		cities.expandGroup(4);
		cities.performItemClick(null, 6, 0); // 山西's second city
		assertEquals("山西,大同", text(info, R.id.txt_userarea_setting));

		// Item 0 of the head dialog starts a pick for result. Returning a content URI makes the
		// screen start the CROP intent, which is then answered twice.
		click(info, R.id.img_userSetting_head);
		AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(choice).clickOnItem(0);
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// A crop result whose data bitmap is null gives the failure toast and saves nothing. The
		// following 100×100 result is the one that gets uploaded.
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", (Bitmap) null));
		assertEquals("头像保存失败", ShadowToast.getTextOfLatestToast());
		Bitmap cropped = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		// The space and the ampersand must survive request encoding; the reload below compares the
		// remark character for character.
		type(info, R.id.et_usernote_setting, "周末 爬山&跑步");
		click(info, R.id.btn_right_common_title_bar_done);
		await(() -> ShadowToast.shownToastCount() == 3); // the failed save, then the remark and the head
		// The last toast is the save message, and the screen closes itself once both the remark
		// and the head are done.
		assertEquals("修改完成", ShadowToast.getTextOfLatestToast());
		assertTrue(info.isFinishing());

		// Reopening loads everything from the server again, so the remark shown here proves the
		// server stored it.
		UserInfoActivity again = loadedUserInfo("小安");
		assertEquals("周末 爬山&跑步", text(again, R.id.et_usernote_setting));
		String head = users().selectUserhead();
		// The new head URL contains the user key, and fetching it answers HTTP 200, so the
		// uploaded file is actually being served.
		assertTrue("the uploaded picture is the new head", head.contains(users().selectKey()));
		HttpURLConnection picture = (HttpURLConnection) new URL(head).openConnection();
		assertEquals(200, picture.getResponseCode());
	}

	@Test
	public void userInfoForAKeyTheServerDoesNotKnowShowsItsMessageAndFreesTheScreen() throws Exception {
		// A key the server rejects makes user info show the server's message as a toast and
		// dismiss its loading dialog instead of leaving it up.
		users().addUser("stale-key", KNOWN_MOBILE, "pwd", "小安", "4");
		Robolectric.buildActivity(UserInfoActivity.class).setup();
		awaitToast("请先登录");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aboutShowsItsTitleAndText() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("关于我们", text(about, R.id.txt_title_common_title_bar));
		click(about, R.id.btn_left_common_title_bar);
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackIsCheckedThenSentAndThanked() throws Exception {
		logIn(KNOWN_MOBILE, KNOWN_PASSWORD);
		AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
		// The checks run in order: empty content, content with a space, empty email, malformed
		// email. Each one stops the send, as the empty feedback list below confirms. A newline is
		// not rejected by the space check.
		click(advice, R.id.btn_right_common_title_bar_done);
		assertEquals("意见不能为空！", ShadowToast.getTextOfLatestToast());
		type(advice, R.id.minefeedback_my_edit, "希望 更新");
		click(advice, R.id.btn_right_common_title_bar_done);
		assertEquals("请不要输入空格", ShadowToast.getTextOfLatestToast());
		type(advice, R.id.minefeedback_my_edit, "多些菜谱\n和做法&图片");
		click(advice, R.id.btn_right_common_title_bar_done);
		assertEquals("邮箱不能为空！", ShadowToast.getTextOfLatestToast());
		type(advice, R.id.minefeedback_my_email, "someone@example");
		click(advice, R.id.btn_right_common_title_bar_done);
		assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.feedback().size());

		type(advice, R.id.minefeedback_my_email, "someone@example.com");
		click(advice, R.id.btn_right_common_title_bar_done);
		awaitToast("感谢您的反馈！");
		assertTrue(advice.isFinishing());
		// The server received the content intact, newline and ampersand included, along with the
		// email and the stored user's key.
		Map<String, String> sent = server.feedback().get(0);
		assertEquals("多些菜谱\n和做法&图片", sent.get("content"));
		assertEquals("someone@example.com", sent.get("email"));
		assertEquals(users().selectKey(), sent.get("userkey"));
	}

	@Test
	public void theUserStoreKeepsOneUserAndTheLatestHead() {
		// The store holds one user. Each select returns null when empty, and selectSimplePwd stays
		// null after addUser. A second addUserhead replaces the first, and delete clears every
		// field.
		SQuser store = users();
		assertNull(store.selectKey());
		store.addUser("k1", KNOWN_MOBILE, "md5", "小安", "4");
		assertEquals("k1", store.selectKey());
		assertEquals("小安", store.selectName());
		assertEquals("md5", store.selectPwd());
		assertEquals("4", store.selectType());
		assertNull(store.selectSimplePwd());
		store.addUserhead("http://host/a.png");
		store.addUserhead("http://host/b.png");
		assertEquals("http://host/b.png", store.selectUserhead());
		store.delete();
		assertNull(store.selectKey());
		assertNull(store.selectName());
	}
}

/*
 * Exercises MainActivity's tab pages against the server: the sports-and-diet and explore lists,
 * paging by pull-up and pull-down, offline and server-down pulls, row recycling, recreation, the
 * weather fragment's air-quality band, the search popup, and the mine tab's login gate. The
 * helpers find the visible page's PullToRefreshListView and unwrap the header adapter, so counts
 * and indexes refer to articles only. pull starts a refresh through the library's private
 * listener, because a test cannot perform the gesture.
 */
package com.alteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alteria.entity.ExploreEntity;
import com.alteria.stub.StubServer;
import com.alteria.ui.ArticleDetailsActivity;
import com.alteria.ui.CollectActivity;
import com.alteria.ui.MainActivity;
import com.alteria.ui.PopUp_Search;
import com.alteria.ui.SettingActivity;
import com.alteria.ui.WeatherFragment;
import com.alteria.ui.login.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class TabsTest extends AppTestBase {

	private static ListView rows(MainActivity main) {
		return ((PullToRefreshListView) visiblePage(main).findViewById(R.id.list_fragment_explore))
				.getRefreshableView();
	}

	/**
	 * Once a header view is added, ListView wraps the adapter in a HeaderViewListAdapter whose
	 * count includes the header. Unwrapping it gives article indexes that start at 0.
	 */
	private static ListAdapter articles(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/**
	 * Gives 0 until the page sets an adapter, so await can poll it before the first answer
	 * arrives.
	 */
	private static int count(ListView list) {
		return articles(list) == null ? 0 : articles(list).getCount();
	}

	private static String title(ListView list, int index) {
		return ((ExploreEntity) articles(list).getItem(index)).getTitle();
	}

	/** Hands the list's refresh listener a pull in the given direction, as the gesture does. */
	@SuppressWarnings("unchecked")
	private static void pull(MainActivity main, ListView list, Mode direction) throws Exception {
		// The refreshable ListView sits two levels below its PullToRefreshListView, which holds
		// the listener the page registered.
		PullToRefreshListView view = (PullToRefreshListView) list.getParent().getParent();
		// The listener receives a new view built in the requested mode, so page code that branches
		// on the refreshed view's mode sees a pull from the start or from the end.
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(view))
				.onRefresh(new PullToRefreshListView(main, direction));
	}

	@Test
	public void sportsAndDietListsItsArticlesAndARowOpensThemWithItsType() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = rows(main);
		await(() -> count(list) == 10);
		assertEquals("每天走够六千步", title(list, 0));
		assertEquals("2014-06-27", ((ExploreEntity) articles(list).getItem(0)).getCreatetime());

		// List position 2 is article index 1, id 2002. The intent carries the sports-and-diet
		// page's type "15", while explore sends "16".
		list.performItemClick(null, 2, 2); // the header takes position 0
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("2002", details.getStringExtra("articleid"));
		assertEquals("15", details.getStringExtra("type"));
	}

	@Test
	public void explorePullUpAppendsTheNextPageAndPullDownReloadsTheFirst() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.rl_middle_tab_main);
		ListView list = rows(main);
		await(() -> count(list) == 10);
		assertEquals("早期筛查为什么重要", title(list, 0));

		// Pulling from the end appends page 2's two articles, taking the count from 10 to 12 with
		// the last at index 11. Pulling from the start then reloads page 1 and replaces the list.
		pull(main, list, Mode.PULL_FROM_END);
		await(() -> count(list) == 12);
		assertEquals("复查的节奏", title(list, 11));

		pull(main, list, Mode.PULL_FROM_START);
		await(() -> count(list) == 10);
		assertEquals("早期筛查为什么重要", title(list, 0));

		// Position 1 is the first article, id 1001, after the header at position 0.
		list.performItemClick(null, 1, 1);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals("1001", details.getStringExtra("articleid"));
		assertEquals("16", details.getStringExtra("type"));
	}

	@Test
	public void aPullWithNoAnswerLeavesThePageToLoadNext() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.rl_middle_tab_main);
		ListView list = rows(main);
		await(() -> count(list) == 10);

		PullToRefreshListView view = (PullToRefreshListView) list.getParent().getParent();
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network the page should not ask the server at all. setRefreshing(false)
		// puts the view into its refreshing state without scrolling, so isRefreshing later turning
		// false proves that the page ended the pull itself.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		view.setRefreshing(false);
		pull(main, list, Mode.PULL_FROM_END);
		// The sleep and the idle give any background work time to post back before the count is
		// read.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(10, count(list));
		assertFalse("offline, the pull still ends", view.isRefreshing());

		// The offline pull must not have advanced the page counter, so the next pull-up still
		// fetches page 2.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		pull(main, list, Mode.PULL_FROM_END);
		await(() -> count(list) == 12); // still page 2, not page 3

		// With the server stopped the reload gets a null answer. The refresh still ends, and the
		// 12 articles already shown stay.
		StubServer.stop();
		view.setRefreshing(false);
		pull(main, list, Mode.PULL_FROM_START);
		await(() -> !view.isRefreshing()); // no answer from the server ends the pull too
		assertEquals(12, count(list));
	}

	@Test
	public void aRecycledRowOfAnArticleWithoutPicturesShowsTheDefaultImage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = rows(main);
		await(() -> count(list) == 10);
		// Builds the row for article 0 with no view to reuse, then waits until its image has
		// loaded something other than the default, since that article has pictures.
		View row = articles(list).getView(0, null, list);
		ImageView image = (ImageView) row.findViewById(R.id.img_item_explore);
		await(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.ic_default_explore_item);

		((ExploreEntity) articles(list).getItem(1)).setImgList(new String[0]);
		// Reusing that row for an article with no pictures must reset the image to the default
		// rather than keep article 0's picture.
		articles(list).getView(1, row, list);
		assertEquals(R.drawable.ic_default_explore_item, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aRecreatedMainScreenShowsOneTabPage() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		click(controller.get(), R.id.rl_middle_tab_main);
		// After recreation only the left tab's page is visible, even though the middle tab was
		// selected before.
		controller.recreate();
		assertEquals("运动与饮食", visibleTitle(controller.get()));
	}

	@Test
	public void weatherShowsTheCityAndTheAirQualityBand() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.rl_right_tab_main);
		// The right tab loads the default city's weather. Waiting on the temperature ensures the
		// whole answer has been applied before the other fields are read; an AQI of 75 gets the
		// label 良.
		await(() -> "26℃".equals(text(main, R.id.txt_fragment_weather_tmp)));
		assertEquals("北京", text(main, R.id.txt_fragment_weather));
		assertEquals("多云", text(main, R.id.txt_fragment_weather_details));
		assertEquals("75", text(main, R.id.txt_fragment_weather_value));
		assertEquals("良", text(main, R.id.txt_fragment_weather_title_aqi));

		// A bare FragmentActivity hosts WeatherFragment for a given city. An AQI of 168 gets both
		// the 中度污染 label and the bg_weather_aqi04 background.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new WeatherFragment(host, "西安")).commit();
		await(() -> "168".equals(text(host, R.id.txt_fragment_weather_value)));
		assertEquals("中度污染", text(host, R.id.txt_fragment_weather_title_aqi));
		assertEquals(R.drawable.bg_weather_aqi04, shadowOf(host.findViewById(R.id.layout_fragment_weather_aqi)
				.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aCityTheServerDoesNotKnowGivesItsMessage() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new WeatherFragment(host, "拉萨")).commit();
		// For a city the server does not know, the toast carries the server's message and the
		// temperature stays empty.
		awaitToast("暂无该城市的天气");
		assertEquals("", text(host, R.id.txt_fragment_weather_tmp));
	}

	@Test
	public void searchPopupClosesOnCancelAndOnAnEditorAction() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PopUp_Search popup = new PopUp_Search(main);
		// The popup closes both from its cancel button and from the search action on its edit
		// field.
		popup.showAtLocation(main.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.btn_search_cancel).performClick();
		assertFalse(popup.isShowing());

		popup.showAtLocation(main.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		((EditText) popup.getContentView().findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertFalse(popup.isShowing());
	}

	@Test
	public void mineOffersLoginUntilAUserIsStoredThenOpensCollectionAndSettings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no stored user, the settings row shows a dialog and starts nothing until its
		// positive button opens login.
		click(main, R.id.rl_mine_tab_main);
		click(main, R.id.rlyt_setting_mine);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(main).peekNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// The store is checked again on each tap, so once it holds a user the collection and
		// settings rows open directly, without logging in.
		users().addUser("key", KNOWN_MOBILE, "pwd", "小安", "4");
		click(main, R.id.rlyt_collect_mine);
		assertEquals(CollectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(main, R.id.rlyt_setting_mine);
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}

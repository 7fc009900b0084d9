/*
 * Follows the app's first start: the three-page guide, whose button leads to the logo screen and
 * then MainActivity. A second launch of the guide finishes at once and goes straight to the logo,
 * so the first pass is remembered. The second test checks that each tab swaps the visible page and
 * the pressed icon, and that back shows the exit toast.
 */
package com.alteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageView;

import com.alteria.ui.CanLogoActivity;
import com.alteria.ui.GuidanceActivity;
import com.alteria.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

	@Test
	public void guideThenLogoThenTabsAndASecondLaunchSkipsTheGuide() throws Exception {
		GuidanceActivity guide = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// Idling the main looper after the page change lets the pager's listener run, and that
		// listener paints the third dot white.
		pager.setCurrentItem(2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(guide.getResources().getColor(R.color.white),
				((android.graphics.drawable.ColorDrawable) guide.findViewById(R.id.point3).getBackground()).getColor());

		// The button is found on page 0. Clicking it finishes the guide and starts the logo
		// screen, whose animation then opens MainActivity.
		pager.setCurrentItem(0);
		guide.findViewById(R.id.btn_welcome1).performClick();
		assertTrue(guide.isFinishing());
		CanLogoActivity logo = follow(guide, CanLogoActivity.class);
		// the logo animation has ended, so the main screen opens
		assertTrue(logo.isFinishing());
		MainActivity main = follow(logo, MainActivity.class);
		assertEquals("运动与饮食", visibleTitle(main));

		// This time onCreate finishes the guide and starts the logo screen without showing any
		// page.
		GuidanceActivity again = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
		assertTrue(again.isFinishing());
		follow(again, CanLogoActivity.class);
	}

	@Test
	public void tabsSwapFragmentsAndIconsAndBackShowsTheExitToast() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.rl_right_tab_main);
		click(main, R.id.rl_middle_tab_main);
		assertEquals("发现", visibleTitle(main));
		// One child per visited tab (left at start, then right, then middle) gives 3. Fragments
		// stay in the container after a switch instead of being replaced, and only the visible one
		// counts for the title.
		assertEquals(3, ((android.view.ViewGroup) main.findViewById(R.id.fl_content_main)).getChildCount());
		// Only the selected tab shows its pressed icon, and the left tab is back to its plain one.
		assertEquals(R.drawable.ic_middle_tab_main_pressed,
				shadowOf(((ImageView) main.findViewById(R.id.iv_middle_tab_main)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_left_tab_main,
				shadowOf(((ImageView) main.findViewById(R.id.iv_left_tab_main)).getDrawable()).getCreatedFromResId());
		click(main, R.id.rl_mine_tab_main);
		assertEquals("我的", visibleTitle(main));
		click(main, R.id.rl_left_tab_main);
		assertEquals("运动与饮食", visibleTitle(main));

		// Returning true means the first back press is consumed and the toast is shown instead of
		// exiting.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
	}
}

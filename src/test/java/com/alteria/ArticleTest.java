/*
 * Robolectric tests of article details, the picture viewer and the favourites grid. Rows and tiles
 * are checked by building their views straight from the adapters. Waits on server answers use
 * await. Some tests log in through the real login screen first, so that the favourites request
 * runs as that user.
 */
package com.alteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteria.adapter.MyCollectionAdapter;
import com.alteria.entity.CommunicationEntity;
import com.alteria.ui.Antican_Cancer_Com_New_Item_Very_Image_Activity;
import com.alteria.ui.ArticleDetailsActivity;
import com.alteria.ui.CollectActivity;
import com.alteria.ui.MainActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ArticleTest extends AppTestBase {

	/**
	 * Builds the details screen with the two extras it reads in onCreate, which sends the request
	 * at once.
	 */
	private static ArticleDetailsActivity details(String articleid, String type) {
		Intent intent = new Intent().putExtra("articleid", articleid).putExtra("type", type);
		return Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup().get();
	}

	private static String rowText(ListView list, int position, int id) {
		// A null convertView makes the adapter build a fresh row, so the text read is what that
		// position binds.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void detailsShowTheArticleThenItsRepliesAndThePictureOpensTheViewer() throws Exception {
		ArticleDetailsActivity details = details("1001", "16");
		ListView list = (ListView) details.findViewById(R.id.list_articleDetails);
		await(() -> list.getAdapter() != null);
		// The article plus two replies gives three rows.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("早期筛查为什么重要", rowText(list, 0, R.id.txt_articleDetails_title));
		assertEquals("2014-06-28", rowText(list, 0, R.id.txt_articleDetails_articleTime));
		assertEquals("说得对，我每年都体检", rowText(list, 1, R.id.txt_articleDetails_replyDetails));
		assertEquals("小安", rowText(list, 1, R.id.txt_articleDetails_userName));
		assertEquals("小乐", rowText(list, 2, R.id.txt_articleDetails_userName));

		// The picture on the article row opens the viewer with the article's full picture list, in
		// server order.
		list.getAdapter().getView(0, null, list).findViewById(R.id.img_articleDetails).performClick();
		Antican_Cancer_Com_New_Item_Very_Image_Activity viewer = follow(details,
				Antican_Cancer_Com_New_Item_Very_Image_Activity.class);
		assertEquals(Arrays.asList("a1.png", "a2.png", "a3.png"),
				viewer.getIntent().getStringArrayListExtra("imageuri"));

		click(details, R.id.btn_left_common_title_bar);
		assertTrue(details.isFinishing());
	}

	@Test
	public void viewerPagesThroughEveryPicture() {
		Intent intent = new Intent().putStringArrayListExtra("imageuri",
				new java.util.ArrayList<String>(Arrays.asList("a1.png", "a2.png", "a3.png")));
		Antican_Cancer_Com_New_Item_Very_Image_Activity viewer = Robolectric
				.buildActivity(Antican_Cancer_Com_New_Item_Very_Image_Activity.class, intent).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.very_image_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("1/3", text(viewer, R.id.very_image_viewpager_text));
		// Moving the pager fires onPageSelected, so index 2 of three pictures shows "3/3".
		pager.setCurrentItem(2);
		assertEquals("3/3", text(viewer, R.id.very_image_viewpager_text));
	}

	@Test
	public void anUnknownArticleGivesAToast() throws Exception {
		// The server refuses this id, so decodeDetails throws and the fixed server-error toast
		// appears.
		details("9999", "16");
		awaitToast("服务器错误,请稍后再试");
	}

	@Test
	public void collectionShowsTheUsersFavouritesAndATileOpensItsDetails() throws Exception {
		MainActivity main = logIn(KNOWN_MOBILE, KNOWN_PASSWORD);
		click(main, R.id.rl_mine_tab_main);
		click(main, R.id.rlyt_collect_mine);
		CollectActivity collect = follow(main, CollectActivity.class);
		GridView grid = (GridView) collect.findViewById(R.id.gv_collection_mine);
		// The grid is filled asynchronously, so the test waits until all three favourites are
		// there.
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		View tile = grid.getAdapter().getView(1, null, grid);
		assertEquals("少吃腌制食品", ((TextView) tile.findViewById(R.id.txt_collection_title)).getText().toString());
		assertEquals("2014-06-25 08:00:00", ((TextView) tile.findViewById(R.id.txt_collection_time)).getText().toString());

		// A tile click passes that favourite's id and type, and the details screen then loads the
		// same article.
		grid.performItemClick(tile, 1, 0);
		ArticleDetailsActivity details = follow(collect, ArticleDetailsActivity.class);
		assertEquals("2003", details.getIntent().getStringExtra("articleid"));
		assertEquals("17", details.getIntent().getStringExtra("type"));
		ListView list = (ListView) details.findViewById(R.id.list_articleDetails);
		await(() -> list.getAdapter() != null);
		assertEquals("少吃腌制食品", rowText(list, 0, R.id.txt_articleDetails_title));

		// The back button finishes the collection screen.
		click(collect, R.id.btn_left_common_title_bar);
		assertTrue(collect.isFinishing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aRecycledTileWithoutAPictureShowsTheDefaultImage() throws Exception {
		logIn(KNOWN_MOBILE, KNOWN_PASSWORD);
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
		GridView grid = (GridView) collect.findViewById(R.id.gv_collection_mine);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		// Reaches the adapter's private list so that the pictures of two favourites can be changed
		// after loading.
		Field items = MyCollectionAdapter.class.getDeclaredField("list");
		items.setAccessible(true);
		List<CommunicationEntity> favourites = (List<CommunicationEntity>) items.get(grid.getAdapter());
		favourites.get(1).piclist = ":"; // one empty picture name
		// A null picture list is the second case without a picture.
		favourites.get(2).piclist = null;
		View tile = grid.getAdapter().getView(0, null, grid);
		ImageView image = (ImageView) tile.findViewById(R.id.iv_collection_image);
		// Each round first binds the tile to item 0 and waits until its own picture replaces the
		// default. It then rebinds the same recycled view to an item without a picture, which must
		// show the default image and not keep item 0's picture.
		for (int position = 1; position <= 2; position++) {
			grid.getAdapter().getView(0, tile, grid);
			await(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.ic_default_explore_item);
			grid.getAdapter().getView(position, tile, grid);
			assertEquals(R.drawable.ic_default_explore_item, shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void anAccountWithoutFavouritesGetsAnEmptyGrid() throws Exception {
		// This account has no favourites, so the grid gets an adapter with no items.
		logIn("13900139000", "654321");
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
		GridView grid = (GridView) collect.findViewById(R.id.gv_collection_mine);
		await(() -> grid.getAdapter() != null);
		assertEquals(0, grid.getAdapter().getCount());
	}
}

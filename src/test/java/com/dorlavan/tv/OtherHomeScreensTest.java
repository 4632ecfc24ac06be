/*
 * Exercises the launcher variants and the category goods grid: their loaded tiles and lists, D-pad
 * focus moves, the carousel timer and what each screen starts when goods are picked. Goods clicks
 * are checked through played, which takes the PlayActivity intent out of the shadow's queue so it
 * is never opened, while the category slot is let through to open GoodssActivity. The carousel
 * advances with tick, moving the main looper's clock 5.1 s, just past one 5 s step and short of
 * two. bakWithOneCategory swaps ShopServer's static category list and restores it in finally so
 * later tests see the full list.
 */
package com.dorlavan.tv;

import static com.dorlavan.tv.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavan.tv.server.ShopServer;
import com.google.gson.JsonArray;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.ashop.GoodsType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 3-8: the other home screens and the category goods screen. */
@RunWith(RobolectricTestRunner.class)
public class OtherHomeScreensTest {

	@Before
	public void start() {
		server();
	}

	static String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** The name of the goods the screen started PlayActivity with (taken, so Launch won't open it). */
	static String played(Activity a) {
		// Taking the next started intent removes it, so the null check right after proves that
		// exactly one screen was started.
		Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		assertEquals(PlayActivity.class.getName(), i.getComponent().getClassName());
		return ((Goods) i.getSerializableExtra("goods")).gName;
	}

	/** Lets the carousel's 5 s pass on the main looper's clock. */
	static void tick() {
		// 5100 ms is one 5 s carousel step plus 100 ms of margin.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5100));
	}

	@Test
	public void newMain() throws Exception {
		NewMainActivity a = open(NewMainActivity.class, new Intent());
		// The clock shows a two-digit hour, minutes led by a colon and a weekday starting with 星期.
		assertTrue(text("hourText").matches("\\d\\d") && text("minuteText").matches(":\\d\\d") && text("weekText").startsWith("星期"));
		final LinearLayout tiles = (LinearLayout) view("itemContainer");
		// Waits for the six goods tiles to arrive from the server.
		settleUntil(() -> tiles.getChildCount() == 6);
		assertEquals(11, ((LinearLayout) view("typeContainer")).getChildCount());
		assertTrue("a name beside its divider has room", ((LinearLayout) view("typeContainer")).getChildAt(0).findViewById(R.id.typeText).getWidth() > 0);
		assertEquals("多功能电饭煲", ((TextView) tiles.getChildAt(0).findViewById(R.id.nameText)).getText().toString());
		// The first tile holds focus once the tiles are built, so D-pad moves start from it.
		assertTrue(tiles.getChildAt(0).isFocused());
		// three tiles a row on 720 px: RIGHT, DOWN, UP, UP to the login button
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(tiles.getChildAt(1).isFocused());
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		// DOWN from tile 1 lands on tile 4 because a row holds three tiles: 1 + 3 = 4.
		assertTrue(tiles.getChildAt(4).isFocused());
		tiles.getChildAt(4).performClick();
		assertEquals("智能扫地机", played(a));
		key(KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(tiles.getChildAt(1).isFocused());
		key(KeyEvent.KEYCODE_DPAD_UP);
		// UP from the top row leaves the tiles for the login button.
		assertTrue(view("loginButton").isFocused());

		view("loginButton").performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), r.intent.getComponent().getClassName());
		assertEquals(100, r.requestCode);
		// Delivers a 200 result with a userName as though login had finished; the button then
		// greets that name.
		shadowOf(a).receiveResult(new Intent(a, LoginActivity.class), 200,
				new Intent().putExtra("userId", "U1001").putExtra("userName", "小张"));
		assertEquals("小张，您好", text("loginButton"));
	}

	@Test
	public void main1ListFadesImagesIn() throws Exception {
		open(MainActivity1.class, new Intent());
		final ListView list = (ListView) view("listView");
		// Waits until the first row's image is a TransitionDrawable, that is, until it fades in
		// over the placeholder.
		settleUntil(() -> list.getChildCount() > 0
				&& ((ImageView) list.getChildAt(0).findViewById(R.id.grideItemImage)).getDrawable() instanceof TransitionDrawable);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("金秋珍品", ((Goods) list.getAdapter().getItem(0)).gName);
	}

	@Test
	public void main2_1() throws Exception {
		MainActivity2_1 a = open(MainActivity2_1.class, new Intent());
		final ListView list = (ListView) view("listView");
		// The title names the first goods once the list has loaded.
		settleUntil(() -> "多功能电饭煲".equals(text("titleText")));
		assertEquals(6, list.getAdapter().getCount());
		settleUntil(() -> ((ImageView) view("coverImage")).getDrawable() != null);
		list.requestFocus();
		// DOWN in the list moves the selection to the second goods, and the title follows it.
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("真丝四件套", text("titleText"));
		// A row click and a click on the play panel both start playback of the selected goods;
		// played takes each start out of the queue in turn.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("真丝四件套", played(a));
		view("playPanel").performClick();
		assertEquals("真丝四件套", played(a));
		// MENU toggles the detail panel, so two presses bring back the visibility it started with.
		int shown = view("detailPanel").getVisibility();
		key(KeyEvent.KEYCODE_MENU);
		assertNotEquals(shown, view("detailPanel").getVisibility());
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(shown, view("detailPanel").getVisibility());
	}

	/** Slots, scroller focus frame, click to play, the 5 s carousel and its wrap, a slot -> goods grid. */
	@Test
	public void bakAndGoodsGrid() throws Exception {
		final MainActivityBak a = open(MainActivityBak.class, new Intent());
		// the goods of the first category, 88880001
		settleUntil(() -> a.goodsList != null && a.scrollerView.getChildCount() == 6);
		assertEquals("88880001", ((GoodsType) view("leftView").getTag()).dictcode);
		settle(1500);
		view("playPanel").performClick();
		settle(100);
		assertEquals("多功能电饭煲", text("titleText"));
		tick();
		assertEquals("真丝四件套", text("titleText"));
		// Six goods use indexes 0 to 5; with the index set to 5 the next tick shows the sixth
		// goods and the one after wraps to the first.
		a.carouselIndex = 5;
		tick();
		assertEquals("保温杯套装", text("titleText"));
		tick();
		assertEquals("carousel wraps to the first", "多功能电饭煲", text("titleText"));
		View item = a.scrollerView.getChildAt(3);
		item.requestFocus();
		// Focusing a tile shows the focus frame and puts that tile's goods in the title.
		assertEquals(View.VISIBLE, view("focusImage").getVisibility());
		assertEquals("不锈钢炒锅", text("titleText"));
		tick();
		assertEquals("focus stops the carousel", "不锈钢炒锅", text("titleText"));
		item.performClick();
		assertEquals("不锈钢炒锅", played(a));
		// The tiles stand in a row: RIGHT moves the focus along it, the frame follows on screen.
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		View next = a.scrollerView.getChildAt(4);
		assertTrue(next.isFocused());
		assertEquals("智能扫地机", text("titleText"));
		int[] tileAt = new int[2], frameAt = new int[2];
		next.getLocationInWindow(tileAt);
		view("focusImage").getLocationInWindow(frameAt);
		// The frame sits 19 px above the tile's top edge, following the tile that took focus.
		assertEquals(tileAt[1] - 19, frameAt[1]);
		// The focused tile's bottom stays inside the window.
		assertTrue(tileAt[1] + next.getHeight() <= a.getWindow().getDecorView().getHeight());

		// The right slot opens the goods grid of its category; the pause lets the started screen
		// come up.
		view("rightView").performClick();
		settle(300);
		assertTrue(top() instanceof GoodssActivity);
		assertEquals("居家生活", text("text_view_title"));
		final AdapterView<?> grid = (AdapterView<?>) view("grid_view_goods");
		// The category's grid holds five goods.
		settleUntil(() -> grid.getChildCount() == 5);
		grid.requestFocus();
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// RIGHT moves the selected state of the cell image from cell 0 to cell 1; the image marks
		// selection, not focus.
		assertTrue(grid.getChildAt(1).findViewById(R.id.aq_item_image).isSelected());
		assertFalse(grid.getChildAt(0).findViewById(R.id.aq_item_image).isSelected());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("竹纤维毛巾", played(top()));
	}

	/** One category from the server: both slots can't be filled, the goods still load. */
	@Test
	public void bakWithOneCategory() throws Exception {
		// Reads ShopServer's private static category list by reflection and replaces it with a
		// list holding only its first entry.
		JsonArray all = ReflectionHelpers.getStaticField(ShopServer.class, "categories");
		JsonArray one = new JsonArray();
		one.add(all.get(0));
		ReflectionHelpers.setStaticField(ShopServer.class, "categories", one);
		try {
			final MainActivityBak a = open(MainActivityBak.class, new Intent());
			settleUntil(() -> a.scrollerView.getChildCount() == 6);
			assertEquals("88880001", ((GoodsType) view("leftView").getTag()).dictcode);
			// With one category the right slot gets no tag, while the goods of the left one still
			// fill the scroller.
			assertNull(view("rightView").getTag());
		} finally {
			ReflectionHelpers.setStaticField(ShopServer.class, "categories", all);
		}
	}

	@Test
	public void testScreenGridScalesFocusedCell() throws Exception {
		open(MainActivityTest.class, new Intent());
		final AdapterView<?> grid = (AdapterView<?>) view("gridView");
		settleUntil(() -> grid.getChildCount() == 8);
		View cell = grid.getChildAt(0);
		// A focused cell grows to 1.1 over its animation, and losing focus brings it back to 1.
		cell.requestFocus();
		settle(400);
		assertEquals(1.1f, cell.getScaleX(), 0.01f);
		grid.getChildAt(1).requestFocus();
		settle(400);
		assertEquals(1f, cell.getScaleX(), 0.01f);
	}
}

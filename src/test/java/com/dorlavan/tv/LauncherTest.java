package com.dorlavan.tv;

import static com.dorlavan.tv.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the app's start and its launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * Reads a TextView's text by id under root; a missing id gives a NullPointerException, and a
	 * non-text view gives a ClassCastException.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** App.onCreate's state; the package manager's launcher is MainActivity. */
	@Test
	public void appStart() {
		App app = (App) RuntimeEnvironment.getApplication();
		assertEquals(1280, App.screenWidth);
		assertEquals(720, App.screenHeight);
		assertFalse(RootActivity.isMobile);
		assertSame(app, AppUtils.getContext());
		// Each of the seven goods types must resolve all eight of its drawable ids.
		assertEquals(7, App.mClasses.size());
		for (GoodsType t : App.mClasses)
			for (int id : new int[] { t.normalId, t.focusId, t.selectedId, t.iconId, t.bordorId, t.detailId, t.bgId, t.shadowId })
				assertNotNull(app.getResources().getDrawable(id));
		assertEquals("#f7e615", App.mClasses.get(6).colour);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
	}

	/** Clock, the 8888 strip without 待用, goods row, D-pad moves, a category switch, a goods click. */
	@Test
	public void launcher() throws Exception {
		server();
		MainActivity a = open(MainActivity.class, new Intent());
		final LinearLayout strip = (LinearLayout) view("layout_category"), goods = (LinearLayout) view("layout_goods");
		// Goods load in the background; settleUntil polls every 40 ms and fails after 10 s.
		settleUntil(() -> goods.getChildCount() == 6);
		// Only the digit shape is checked, since the values follow the clock, for example "09" and
		// ":05".
		assertTrue(text(a.getWindow().getDecorView(), R.id.text_view_time).matches("\\d\\d"));
		assertTrue(text(a.getWindow().getDecorView(), R.id.text_view_date).matches(":\\d\\d"));
		assertTrue(text(a.getWindow().getDecorView(), R.id.text_view_week).matches("星期[一二三四五六天]"));
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < strip.getChildCount(); i++)
			names.append(text(strip.getChildAt(i), R.id.top_class_name_one)).append(' ');
		// The trailing space comes from appending one after each name.
		assertEquals("热销推荐 居家生活 数码家电 美食特产 ", names.toString());
		View g0 = goods.getChildAt(0);
		assertEquals("多功能电饭煲", text(g0, R.id.goods_item_text_one));
		// Waiting on the last item's reflection image means the row's images have loaded.
		settleUntil(() -> ((ImageView) goods.getChildAt(5).findViewById(R.id.goods_item_img_reflec)).getDrawable() != null);
		assertNotNull(((ImageView) g0.findViewById(R.id.goods_item_img_one)).getDrawable());

		// The first category takes the focus when the strip binds; the goods row is drawn above it.
		View c0 = strip.getChildAt(0), c1 = strip.getChildAt(1);
		assertTrue(c0.isFocused());
		settle(500); // a focused category reloads its goods row
		// The row is looked up again by id after the reload rather than keeping the earlier
		// reference.
		g0 = a.findViewById(2200000);
		assertEquals(View.VISIBLE, c0.findViewById(R.id.top_class_focus).getVisibility());
		int[] goodsAt = new int[2], stripAt = new int[2];
		g0.getLocationInWindow(goodsAt);
		c0.getLocationInWindow(stripAt);
		// The goods row's bottom must be at or above the strip's top, which is why UP from the
		// strip reaches it.
		assertTrue(goodsAt[1] + g0.getHeight() <= stripAt[1]);
		// key() tries focusSearch when no view handles the arrow, so the focus staying put means
		// no view lies in that direction.
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue("LEFT on the first category stays", c0.isFocused());
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue("nothing is drawn below the strip", c0.isFocused());
		key(KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(g0.isFocused());
		assertEquals(View.VISIBLE, g0.findViewById(R.id.goods_item_focus).getVisibility());
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(goods.getChildAt(1).isFocused());
		assertEquals(View.GONE, g0.findViewById(R.id.goods_item_focus).getVisibility());
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(c0.isFocused());
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(c1.isFocused());
		assertEquals(View.GONE, c0.findViewById(R.id.top_class_focus).getVisibility());
		// Focusing the second category reloads the row, this time with five goods.
		settleUntil(() -> goods.getChildCount() == 5);
		assertEquals("乳胶枕", text(goods.getChildAt(0), R.id.goods_item_text_one));

		key(KeyEvent.KEYCODE_DPAD_UP);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		// The started intent is read from the shadow and checked here instead of being opened.
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("竹纤维毛巾", ((Goods) play.getSerializableExtra("goods")).gName);
	}

	/** With the server down the launcher shows the network-error toast. */
	@Test
	public void serverDownToast() throws Exception {
		// Port 1 on the loopback address makes requests fail; the property is set before the
		// screen opens.
		System.setProperty("shop.base.url", "http://127.0.0.1:1/");
		try {
			open(MainActivity.class, new Intent());
			settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("网络错误,请检查网络", ShadowToast.getTextOfLatestToast());
			// No categories are bound when loading fails.
			assertEquals(0, ((LinearLayout) view("layout_category")).getChildCount());
		} finally {
			// server() runs in finally, so it still runs when an assertion fails.
			server();
		}
	}
}

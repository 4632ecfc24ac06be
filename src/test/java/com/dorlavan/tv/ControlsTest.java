/*
 * Robolectric tests, run with native graphics, that work the app's custom controls (scrollers,
 * list, pager, grid, gallery, popup, play bar and QR image) through D-pad keys, touches and their
 * own methods, then check focus, scroll offsets, layout sizes and listener reports. Each test
 * builds its control on the application context, hosts it as the whole content of a fresh activity
 * that becomes the only entry of Launch.stack, and calls Launch.settle or settleUntil between
 * steps before checking. Cells gives numbered text items, so focus can be read back as a position.
 */
package com.dorlavan.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlavan.tv.adapter.ClassAdapter;
import com.dorlavan.tv.adapter.GoodsAdapter;
import com.dorlavan.tv.ui.HorizontalListView;
import com.dorlavan.tv.ui.MainGoodsShowPop;
import com.dorlavan.tv.utils.CreateQRImage;
import com.dorlavan.tv.view.BorderImageView;
import com.dorlavan.tv.view.GalleryFlow;
import com.dorlavan.tv.view.InteruptView;
import com.dorlavan.tv.view.MListView;
import com.dorlavan.tv.view.MViewPager;
import com.dorlavan.tv.view.MyGridView;
import com.dorlavan.tv.view.PlayBar;
import com.dorlavan.tv.view.ScrollerView;
import com.dorlavan.tv.view.ScrollerViewBak;
import com.dorlavan.tv.view.VerticalScrollerView;
import com.dorlavan.tv.view.VerticalScrollerViewBk;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.play.PlayControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

/** Job 20: the controls no screen's layout uses, each driven by keys, touch or its own API. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsTest {

	/** Cells "0".."n-1", 300x100 px; a given convertView is rebound in place. */
	static class Cells extends BaseAdapter {
		final int n;
		Cells(int n) { this.n = n; }
		public int getCount() { return n; }
		public Object getItem(int p) { return p; }
		public long getItemId(int p) { return p; }
		public View getView(int p, View v, ViewGroup parent) {
			// Only a fresh view gets 300x100 layout params; a recycled one keeps the params its
			// container gave it.
			TextView t = v != null ? (TextView) v : new TextView(parent.getContext());
			if (v == null)
				t.setLayoutParams(new FrameLayout.LayoutParams(300, 100));
			// Focusable so D-pad focus can land on each cell; the minimum size keeps it at least
			// 300x100 whatever params the container sets.
			t.setFocusable(true);
			t.setMinWidth(300);
			t.setMinHeight(100);
			// The text is the position, which the tests compare with focus and listener positions.
			t.setText("" + p);
			return t;
		}
	}

	/**
	 * The application of the test runtime; controls are built on it before any activity hosts
	 * them.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Creates and resumes a plain activity, sets control as its content and returns the activity
	 * for touch dispatch.
	 */
	private static Activity host(View control) {
		ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
		c.get().setContentView(control);
		// Clearing first drops activities left by earlier tests, so Launch.top gives this one.
		Launch.stack.clear();
		Launch.stack.add(c);
		Launch.settle(100);
		return c.get();
	}

	/**
	 * Throws when nothing holds focus or the focused view is not a TextView.
	 */
	private static String focused(View root) {
		return ((TextView) root.findFocus()).getText().toString();
	}

	/** A D-pad press as the window handles it: the views first, else focus moves that way. */
	private static void dpad(int keyCode, int direction) {
		Activity a = Launch.top();
		// Out of touch mode, as a D-pad device runs, so focus moves are made and shown.
		a.getWindow().getDecorView().getViewRootImpl().touchModeChanged(false);
		// When no view takes the down event, a focus search that way stands in for the window's
		// fallback; it throws if there is no focused view or no neighbour there.
		if (!a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)))
			a.getWindow().getDecorView().findFocus().focusSearch(direction).requestFocus(direction);
		// The up event is sent either way, completing the press.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		Launch.settle(100);
	}

	/** Takes focus as on a TV, out of touch mode. */
	private static void focus(View v) {
		// In touch mode requestFocus fails on views not focusable in touch mode, so touch mode is
		// left and given time first.
		v.getViewRootImpl().touchModeChanged(false);
		Launch.settle(40);
		v.requestFocus();
	}

	/** Lets frames pass until v is scrolled to y; Robolectric's window draws none, so none scrolls it. */
	private static void scrolled(VerticalScrollerView v, int y) throws Exception {
		// computeScroll is called by hand each round to advance the scroll; the wait ends only
		// when scrollY equals y exactly.
		Launch.settleUntil(() -> {
			v.computeScroll();
			return v.getScrollY() == y;
		});
	}

	/**
	 * Events that share down form one gesture; at is the time since it began, and x and y are
	 * window coordinates.
	 */
	private static void touch(Activity a, int action, long down, long at, float x, float y) {
		a.dispatchTouchEvent(MotionEvent.obtain(down, down + at, action, x, y, 0));
	}

	/** Four columns of 295x190 px items in a 1280 px viewport, in the given number of rows. */
	private static AttributeSet grid(String rows) {
		// Values go in as px strings; rows sets tabCount.
		return Robolectric.buildAttributeSet().addAttribute(R.attr.itemColumnCount, "4").addAttribute(R.attr.tabCount, rows)
				.addAttribute(R.attr.item_width, "295px").addAttribute(R.attr.item_height, "190px")
				.addAttribute(R.attr.viewport_width, "1280px").build();
	}

	private static int top(View v) {
		// Fails when the child's params are not margin params.
		return ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).topMargin;
	}

	@Test
	public void scrollerViewBakFocusesFirstAndScrollsFocusIntoMargin() {
		ScrollerViewBak s = new ScrollerViewBak(ctx, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.itemColumnCount, "4").addAttribute(R.attr.tabCount, "1")
				.addAttribute(R.attr.item_width, "295px").addAttribute(R.attr.item_height, "190px")
				.addAttribute(R.attr.viewport_width, "1280px").build());
		final int[] got = {-1, -1};
		// Only gains of focus are kept, so got[0] is the last focused position.
		s.setOnItemFocusChageListener((p, v, pos, has) -> { if (has) got[0] = pos; });
		s.setOnItemClickListener((p, v, pos) -> got[1] = pos);
		host(s);
		s.setAdapter(new Cells(20));
		Launch.settle(300);
		// Setting the adapter focuses item 0 without any key.
		assertEquals(0, got[0]);
		for (int i = 0; i < 3; i++)
			dpad(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
		// items sit at 50 + 295 * i; the fourth is still inside the right focus margin (935)
		assertEquals(3, got[0]);
		assertEquals(0, s.getScrollX());
		dpad(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
		assertEquals(4, got[0]);
		// Item 4 would sit at 50 + 295 * 4 = 1230, past the margin, so the row scrolls by exactly
		// one item width, 295.
		assertEquals(295, s.getScrollX());
		// Clicking the focused cell reaches the item-click listener with position 4.
		s.findFocus().performClick();
		assertEquals(4, got[1]);
		// back left: the first item passes the left focus margin and scrolls in again
		for (int i = 0; i < 4; i++)
			dpad(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT);
		assertEquals(0, got[0]);
		assertEquals(0, s.getScrollX());
	}

	@Test
	public void scrollersReportRecycledItemsGoingBackLeftAndTakeTheirAdapterAgain() {
		ScrollerViewBak bak = new ScrollerViewBak(ctx, grid("1"));
		ScrollerView view = new ScrollerView(ctx, grid("1"));
		final int[] got = {-1};
		bak.setOnItemFocusChageListener((p, v, pos, has) -> { if (has) got[0] = pos; });
		view.setOnItemFocusChageListener((p, v, pos, has) -> { if (has) got[0] = pos; });
		Cells cells = new Cells(20);
		// Both variants run the same steps on one shared adapter, each in its own activity.
		for (ViewGroup s : new ViewGroup[] {bak, view}) {
			host(s);
			if (s == bak)
				bak.setAdapter(cells);
			else
				view.setAdapter(cells);
			Launch.settle(300);
			// twelve views are recycled along the row and back
			for (int i = 0; i < 13; i++)
				dpad(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
			for (int i = 12; i >= 0; i--) {
				dpad(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT);
				assertEquals(i, got[0]);
				assertEquals("" + i, focused(s));
				int[] at = new int[2];
				s.findFocus().getLocationInWindow(at);
				// A non-negative x means each item coming back on the left is placed inside the
				// visible area.
				assertTrue("on screen", at[0] >= 0);
			}
			assertEquals(0, s.getScrollX());
		}
		// Setting the same adapter again leaves twelve children for the 20 items, as many as the
		// row recycles.
		bak.setAdapter(cells);
		view.setAdapter(cells);
		assertEquals(12, bak.getChildCount());
		assertEquals(12, view.getChildCount());
	}

	@Test
	public void scrollersSelectPastTheirWindowAndKeepShortListsInPlace() {
		ScrollerViewBak bak = new ScrollerViewBak(ctx, grid("1"));
		ScrollerView view = new ScrollerView(ctx, grid("1"));
		Cells cells = new Cells(30);
		host(bak);
		bak.setAdapter(cells);
		Launch.settle(300);
		// 25 lies past the twelve views; a data refresh keeps each view on its item
		bak.select(25);
		Launch.settle(300);
		cells.notifyDataSetChanged();
		assertEquals("25", focused(bak));
		// three items fit the viewport: nothing to scroll
		bak.setAdapter(new Cells(3));
		Launch.settle(300);
		// The last of three items sits at 50 + 295 * 2 = 640, inside the 935 margin, so scrollX
		// stays 0.
		bak.setSelection(2);
		assertEquals(0, bak.getScrollX());

		// ScrollerView repeats the checks in a fresh activity, which replaces bak's on the stack.
		host(view);
		view.setAdapter(cells);
		Launch.settle(300);
		view.select(25);
		Launch.settle(300);
		cells.notifyDataSetChanged();
		assertEquals("25", focused(view));
		view.setAdapter(new Cells(3));
		Launch.settle(300);
		view.setSelection(2);
		assertEquals(0, view.getScrollX());
	}

	@Test
	public void scrollersKeepTheTallTopRowNearTheEnd() {
		ScrollerViewBak bak = new ScrollerViewBak(ctx, grid("2"));
		ScrollerView view = new ScrollerView(ctx, grid("2"));
		// Both get isAddHeight before their adapters are set.
		bak.isAddHeight = view.isAddHeight = true;
		host(bak);
		bak.setAdapter(new Cells(25));
		Launch.settle(300);
		// the 24 views then start at item 1, in the bottom row
		bak.setSelection(24);
		host(view);
		view.setAdapter(new Cells(25));
		Launch.settle(300);
		view.setSelection(24);
		// Both variants must lay out the same after selecting the last item.
		for (ViewGroup s : new ViewGroup[] {bak, view}) {
			// One row is taller: child 1 sits in the top row at 0 with height 225, and child 0, in
			// the bottom row, starts at 225 with the usual 190.
			assertEquals("1", ((TextView) s.getChildAt(0)).getText().toString());
			assertEquals(225, top(s.getChildAt(0)));
			assertEquals(190, s.getChildAt(0).getLayoutParams().height);
			assertEquals(0, top(s.getChildAt(1)));
			assertEquals(225, s.getChildAt(1).getLayoutParams().height);
		}
	}

	@Test
	public void verticalScrollerViewBkWrapsAroundDefaultAndReselects() {
		VerticalScrollerViewBk v = new VerticalScrollerViewBk(ctx);
		v.setItemParams(4, 1, 300, 100);
		final int[] clicked = {-1};
		v.setOnItemClickListener((p, view, pos) -> clicked[0] = pos);
		host(v);
		v.setAdapter(new Cells(10), 0);
		Launch.settle(300);
		// Item 0 holds focus once laid out, before any key.
		assertEquals("0", focused(v));
		dpad(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
		assertEquals("1", focused(v));
		v.findFocus().performClick();
		assertEquals(1, clicked[0]);
		dpad(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP);
		// The second up, from item 0, wraps to the last of the ten, item 9.
		dpad(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP);
		assertEquals("9", focused(v));
		v.setSelection(5);
		Launch.settle(200);
		assertEquals("5", focused(v));
		// focusSeletion follows the reselected position as focus does.
		assertEquals(5, v.focusSeletion);
	}

	@Test
	public void verticalScrollersTakeNewEmptyAndShortLists() throws Exception {
		VerticalScrollerViewBk bk = new VerticalScrollerViewBk(ctx);
		bk.setItemParams(5, 1, 300, 100);
		host(bk);
		// a second list replaces the first; an empty one leaves nothing
		bk.setAdapter(new Cells(10), 0);
		bk.setAdapter(new Cells(10), 3);
		// Replacing the list at once, without settling, still leaves nine children.
		assertEquals(9, bk.getChildCount());
		bk.setAdapter(new Cells(10));
		// Without a position the child count comes out the same.
		bk.setAdapter(new Cells(10));
		assertEquals(9, bk.getChildCount());
		Launch.settle(500);
		bk.setAdapter(new Cells(0));
		bk.setAdapter(new Cells(0), 0);
		Launch.settle(300);
		assertEquals(0, bk.getChildCount());
		// five items do not wrap: a selection at the count has no item to focus
		bk.setAdapter(new Cells(5), 0);
		Launch.settle(300);
		bk.setSelection(5);
		Launch.settle(300);
		assertNull(bk.findFocus());

		// One column, tabCount 5, 200x60 px items, a 300 px viewport.
		VerticalScrollerView v = new VerticalScrollerView(ctx, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.itemColumnCount, "1").addAttribute(R.attr.tabCount, "5")
				.addAttribute(R.attr.item_width, "200px").addAttribute(R.attr.item_height, "60px")
				.addAttribute(R.attr.viewport_width, "300px").build());
		host(v);
		v.setAdapter(new Cells(10), 0);
		v.setAdapter(new Cells(10), 3);
		assertEquals(9, v.getChildCount());
		v.setAdapter(new Cells(10));
		v.setAdapter(new Cells(10));
		assertEquals(9, v.getChildCount());
		Launch.settle(500);
		// scrollY of -120 is two 60 px item heights above the start.
		focus(v.getChildAt(0));
		scrolled(v, -120);
		// moving down shows the next item below, not one already shown
		dpad(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
		HashSet<CharSequence> shown = new HashSet<>();
		for (int i = 0; i < v.getChildCount(); i++)
			shown.add(((TextView) v.getChildAt(i)).getText());
		// Every child shows a different item, so the set is as large as the child count.
		assertEquals(v.getChildCount(), shown.size());
		v.setAdapter(new Cells(0));
		v.setAdapter(new Cells(0), 0);
		Launch.settle(300);
		assertEquals(0, v.getChildCount());
		v.setAdapter(new Cells(5), 0);
		Launch.settle(300);
		v.setSelection(5);
		Launch.settle(300);
		assertNull(v.findFocus());
	}

	@Test
	public void horizontalListViewScrollsByDragAndReportsTappedPosition() {
		HorizontalListView list = new HorizontalListView(ctx, null);
		final int[] clicked = {-1};
		list.setOnItemClickListener((p, view, pos, id) -> clicked[0] = pos);
		Activity a = host(list);
		list.setAdapter(new Cells(10));
		Launch.settle(100);
		// Only five children exist for ten items; the rest are made as they scroll in.
		assertEquals(5, list.getChildCount());
		int[] at = new int[2];
		list.getLocationOnScreen(at);
		float y = at[1] + 50;
		long t = SystemClock.uptimeMillis();
		touch(a, MotionEvent.ACTION_DOWN, t, 0, 1000, y);
		touch(a, MotionEvent.ACTION_MOVE, t, 100, 800, y);
		touch(a, MotionEvent.ACTION_MOVE, t, 200, 600, y);
		// The finger rests at 600 for 300 ms before lifting, so the drag ends without carrying
		// speed into the release.
		touch(a, MotionEvent.ACTION_MOVE, t, 500, 600, y);
		touch(a, MotionEvent.ACTION_UP, t, 600, 600, y);
		Launch.settle(200);
		// A 400 px drag left: item 0 (0..300) leaves, item 1 moves from 300 to -100 and becomes
		// the first child.
		assertEquals("1", ((TextView) list.getChildAt(0)).getText());
		assertEquals(-100, list.getChildAt(0).getLeft());
		t = SystemClock.uptimeMillis();
		// x 350 from the list's left falls in item 2, which now spans 200..500, so the tap reports
		// 2.
		touch(a, MotionEvent.ACTION_DOWN, t, 0, at[0] + 350, y);
		touch(a, MotionEvent.ACTION_UP, t, 50, at[0] + 350, y);
		Launch.settle(500);
		assertEquals(2, clicked[0]);
	}

	@Test
	public void plainListPagerAndGridSubclasses() {
		MViewPager pager = new MViewPager(ctx, Robolectric.buildAttributeSet().build());
		pager.setAdapter(new PagerAdapter() {
			public int getCount() { return 3; }
			public boolean isViewFromObject(View v, Object o) { return v == o; }
			public Object instantiateItem(ViewGroup c, int p) { View v = new View(c.getContext()); c.addView(v); return v; }
			public void destroyItem(ViewGroup c, int p, Object o) { c.removeView((View) o); }
		});
		host(pager);
		// The key goes straight to the pager rather than through dpad; it moves from page 0 to 1.
		pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(1, pager.getCurrentItem());

		MListView list = new MListView(ctx, Robolectric.buildAttributeSet().build());
		list.setAdapter(new Cells(5));
		host(list);
		// Once hosted, all five rows become children.
		assertEquals(5, list.getChildCount());

		// the grid measures every row (5 x 100 px) even inside a 100 px bound
		MyGridView grid = new MyGridView(ctx);
		grid.setNumColumns(2);
		grid.setAdapter(new Cells(10));
		grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
		assertEquals(500, grid.getMeasuredHeight());
	}

	@Test
	public void interuptViewPassesTouchesToBorderImageViewThatDrawsItsImage() {
		InteruptView frame = new InteruptView(ctx, null);
		BorderImageView image = new BorderImageView(ctx);
		image.setImageDrawable(new ColorDrawable(Color.RED));
		final int[] clicks = {0};
		image.setOnClickListener(v -> clicks[0]++);
		frame.addView(image, 50, 50);
		Activity a = host(frame);
		int[] at = new int[2];
		image.getLocationOnScreen(at);
		long t = SystemClock.uptimeMillis();
		// A tap at the image's centre must pass through the frame to the image's click listener.
		touch(a, MotionEvent.ACTION_DOWN, t, 0, at[0] + 25, at[1] + 25);
		touch(a, MotionEvent.ACTION_UP, t, 50, at[0] + 25, at[1] + 25);
		Launch.settle(100);
		assertEquals(1, clicks[0]);
		Bitmap shot = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		// Drawn into a 50x50 bitmap, the centre pixel is the drawable's red.
		image.draw(new Canvas(shot));
		assertEquals(Color.RED, shot.getPixel(25, 25));
	}

	@Test
	public void goodsPopShowsGoodsCentredAndClearsOnNoGoods() throws Exception {
		String base = Launch.server();
		TextView anchor = new TextView(ctx);
		FrameLayout root = new FrameLayout(ctx);
		root.addView(anchor, new FrameLayout.LayoutParams(200, 150));
		Activity a = host(root);
		MainGoodsShowPop pop = new MainGoodsShowPop(a, 300, 200);
		Goods goods = new Goods();
		goods.gName = "金秋珍品";
		// img holds two urls joined by a comma, both served by the local test server.
		goods.img = base + "img/g1040.png," + base + "img/g1040b.png";
		pop.show(anchor, goods);
		// The popup is taken from the application's shadow, as the latest one shown.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		View content = window.getContentView();
		TextView desc = (TextView) content.findViewById(R.id.desc);
		final ImageView show = (ImageView) content.findViewById(R.id.show);
		assertEquals("金秋珍品", desc.getText().toString());
		// image 77% of 200 tall and 3:4 wide, the text the rest
		assertEquals(154, show.getLayoutParams().height);
		// 154 * 3 / 4 = 115.5 truncates to 115, and 200 - 154 = 46 is left for the text.
		assertEquals(115, show.getLayoutParams().width);
		assertEquals(46, desc.getLayoutParams().height);
		// The image loads in the background, so the test waits until a BitmapDrawable is set.
		Launch.settleUntil(() -> show.getDrawable() instanceof BitmapDrawable);
		Bitmap b = ((BitmapDrawable) show.getDrawable()).getBitmap();
		assertEquals("rounded corner", 0, Color.alpha(b.getPixel(0, 0)));
		// (200, 150) lies inside the rounded shape, so it stays fully opaque.
		assertEquals(255, Color.alpha(b.getPixel(200, 150)));
		// Null goods dismiss the popup.
		pop.show(anchor, null);
		assertFalse(window.isShowing());
	}

	@Test
	public void qrImageDecodesBackToItsUrl() throws Exception {
		String url = "http://127.0.0.1/order/add?gid=1040&phone=";
		// The code is rendered at 240x240, read back through ZXing's QR reader and must give the
		// same text.
		Bitmap qr = CreateQRImage.createQRImage(url, 240, 240);
		assertEquals(240, qr.getWidth());
		int[] pixels = new int[240 * 240];
		qr.getPixels(pixels, 0, 240, 0, 0, 240, 240);
		BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)));
		assertEquals(url, new QRCodeReader().decode(bits).getText());
		// An empty text gives null instead of an image.
		assertNull(CreateQRImage.createQRImage("", 240, 240));
	}

	@Test
	public void playBarShowsPlayingTimesAndSeeksByTouch() throws Exception {
		PlayControl pc = PlayControl.getInstance();
		// The shared player loads a 60 s clip from the test server and starts by itself once
		// prepared.
		pc.playUrl(Launch.server() + "video/1040.mp4");
		// getDuration is 0 until the player is prepared, so waiting for 60000 waits for
		// preparation.
		Launch.settleUntil(() -> pc.getDuration() == 60000);
		// 0.5 of 60000 ms seeks to 30000; pausing keeps the position fixed for the checks.
		pc.seekTo(0.5f);
		pc.pause();
		PlayBar bar = new PlayBar(ctx);
		TextView position = new TextView(ctx), time = new TextView(ctx);
		// With max 1000 the progress counts thousandths of the duration: 30000 of 60000 gives 500.
		bar.setMax(1000);
		bar.setPosition_text(position, time);
		// inflating it registers its seek listener
		Method inflated = View.class.getDeclaredMethod("onFinishInflate");
		inflated.setAccessible(true);
		inflated.invoke(bar);
		Activity a = host(bar);
		// After this the bar shows the player's position in its progress and both text views.
		bar.startUpatePosition();
		Launch.settle(100);
		assertEquals(500, bar.getProgress());
		assertEquals("00:30", position.getText().toString());
		assertEquals("01:00", time.getText().toString());
		// a tap at three quarters of the track seeks there
		int[] at = new int[2];
		bar.getLocationInWindow(at);
		// x is three quarters across the track between the paddings, i.e. progress 750 and 45000
		// ms.
		float x = at[0] + bar.getPaddingLeft() + 0.75f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		float y = at[1] + bar.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		touch(a, MotionEvent.ACTION_DOWN, t, 0, x, y);
		touch(a, MotionEvent.ACTION_UP, t, 50, x, y);
		Launch.settle(100);
		assertEquals(45000, pc.getCurrentPosition());
		assertEquals("00:45", position.getText().toString());
		// 250 / 1000 of 60000 ms is 15000, shown as 00:15 before the total 01:00.
		bar.setSeekBar(250);
		assertEquals("00:15/01:00", time.getText().toString());
	}

	@Test
	public void galleryFlowMovesOnKeysOffersKeysFirstAndDrawsCentreLast() throws Exception {
		String base = Launch.server();
		ArrayList<Goods> goods = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			goods.add(new Goods());
			goods.get(i).img = base + "img/g1040.png";
		}
		GalleryFlow g = new GalleryFlow(ctx);
		// the looper's clock stands still within a run, so a fling that reposts itself never ends
		g.setAnimationDuration(0);
		host(g);
		// The adapter takes the bordorId of the app's first class.
		g.setAdapter(new GoodsAdapter(g.getContext(), goods, App.mClasses.get(0).bordorId));
		// Starting in the middle lets moves go both ways.
		g.setSelection(2);
		focus(g);
		dpad(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
		assertEquals(3, g.getSelectedItemPosition());
		// A key listener that takes LEFT gets the key before the gallery, so the selection stays
		// at 3.
		g.setOnKeyListener((v, k, e) -> k == KeyEvent.KEYCODE_DPAD_LEFT);
		dpad(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT);
		assertEquals(3, g.getSelectedItemPosition());
		// Without the listener the same key moves the selection back to 2.
		g.setOnKeyListener(null);
		dpad(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT);
		assertEquals(2, g.getSelectedItemPosition());
		// getChildDrawingOrder is protected in ViewGroup, so it is reached by reflection.
		Method order = ViewGroup.class.getDeclaredMethod("getChildDrawingOrder", int.class, int.class);
		order.setAccessible(true);
		int n = g.getChildCount();
		assertEquals(5, n);
		// The last drawing slot, n - 1, must hold the selected child, so it is painted over its
		// neighbours.
		assertEquals("selected drawn last", 2 - g.getFirstVisiblePosition(), order.invoke(g, n, n - 1));
		// also at the ends of the list, where the selection is off the middle child; 1000 px show
		// four children when the first or last is selected
		g.setLayoutParams(new FrameLayout.LayoutParams(1000, ViewGroup.LayoutParams.MATCH_PARENT));
		for (int selected : new int[] {0, 1, 4}) {
			g.setSelection(selected);
			Launch.settle(100);
			n = g.getChildCount();
			assertEquals("selected drawn last", selected - g.getFirstVisiblePosition(), order.invoke(g, n, n - 1));
		}
	}

	@Test
	public void verticalScrollerViewCentresFocusedClassAndWrapsAround() throws Exception {
		VerticalScrollerView v = new VerticalScrollerView(ctx, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.itemColumnCount, "1").addAttribute(R.attr.tabCount, "5")
				.addAttribute(R.attr.item_width, "200px").addAttribute(R.attr.item_height, "60px")
				.addAttribute(R.attr.viewport_width, "300px").build());
		// The list is a new one but its classes are the app's own objects, so the c0, c1, ...
		// names change App.mClasses too.
		ArrayList<GoodsType> classes = new ArrayList<>(App.mClasses);
		for (int i = 0; i < classes.size(); i++)
			classes.get(i).dictname = "c" + i;
		final int[] clicked = {-1};
		v.setOnItemClickListener((p, view, pos) -> clicked[0] = pos);
		Activity a = host(v);
		v.setAdapter(new ClassAdapter(a, classes), 0);
		Launch.settle(300);
		assertEquals("c0", focused(v));
		dpad(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
		// the focused row scrolls onto the centre line, two rows down
		scrolled(v, 60);
		assertEquals("c1", focused(v));
		dpad(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP);
		scrolled(v, 0);
		dpad(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP);
		scrolled(v, -60);
		// A second up from c0 wraps to the last class, c6, one row above the start, at -60.
		assertEquals("c6", focused(v));
		v.findFocus().performClick();
		assertEquals(6, clicked[0]);
	}

	@Test
	public void verticalScrollerViewReselectionReportsTheNewItem() {
		VerticalScrollerView v = new VerticalScrollerView(ctx, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.itemColumnCount, "1").addAttribute(R.attr.tabCount, "5")
				.addAttribute(R.attr.item_width, "200px").addAttribute(R.attr.item_height, "60px")
				.addAttribute(R.attr.viewport_width, "300px").build());
		final int[] got = {-1};
		v.setOnItemFocusChageListener((p, view, pos, has) -> { if (has) got[0] = pos; });
		host(v);
		v.setAdapter(new Cells(10), 0);
		Launch.settle(300);
		// Selecting after layout must move focus to 3, report 3 to the focus listener and set
		// focusSeletion to 3.
		v.setSelection(3);
		Launch.settle(300);
		assertEquals("3", focused(v));
		assertEquals(3, got[0]);
		assertEquals(3, v.focusSeletion);
	}
}

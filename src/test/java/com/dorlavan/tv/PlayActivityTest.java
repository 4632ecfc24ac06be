package com.dorlavan.tv;

import static com.dorlavan.tv.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlavan.tv.server.ShopServer;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.play.PlayControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	static final List<DataSource> played = new ArrayList<DataSource>();

	@Before
	public void start() {
		server();
		played.clear();
		// Every source is recorded and reported as 60000 ms long, prepared with no delay.
		// playbackEndShowsQrPanel relies on that length.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			return new ShadowMediaPlayer.MediaInfo(60000, 0);
		});
	}

	/** Whether the player was last given the goods' first video. */
	static boolean playing(Goods g) {
		// Compares with the last source given. Throws IndexOutOfBoundsException if nothing was
		// played yet.
		return played.get(played.size() - 1).equals(DataSource.toDataSource(top(), Uri.parse(g.getVideoFirst())));
	}

	/** Lets ms pass on the main looper's clock at once (the player's clock runs on it). */
	static void idle(long ms) {
		// idleFor moves the clock forward and runs every message that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	static int visibility(String id) {
		return view(id).getVisibility();
	}

	/** Opens the launcher, clicks its first goods and waits for the play screen to play it. */
	static PlayActivity play() throws Exception {
		open(MainActivity.class, new Intent());
		settleUntil(() -> top().findViewById(2200000) != null);
		top().findViewById(2200000).performClick();
		// Wait for both the screen switch and playback; the screen shows before the player starts.
		settleUntil(() -> top() instanceof PlayActivity && PlayControl.getInstance().isPlaying());
		return (PlayActivity) top();
	}

	@Test
	public void goodsClickPlaysVideoQrPanelAndBack() throws Exception {
		PlayActivity a = play();
		Goods g = (Goods) a.getIntent().getSerializableExtra("goods");
		assertEquals("多功能电饭煲", g.gName);
		assertEquals(1, played.size());
		assertTrue(playing(g));
		assertEquals("名称：多功能电饭煲", text("play_summary_name"));
		assertEquals("编号：G1001", text("play_summary_code"));
		// 236.9 keeps one place; no trailing zero is added, as with 12.5 below.
		assertEquals("￥236.9", text("play_summary_price"));
		assertEquals(View.GONE, visibility("progress_bar"));
		assertEquals(View.GONE, visibility("activity_play_qr"));

		// ENTER: QR order panel with the goods' QR image, playback paused
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals(View.VISIBLE, visibility("activity_play_qr"));
		assertFalse(PlayControl.getInstance().isPlaying());
		settleUntil(() -> ((ImageView) view("play_qr_image")).getDrawable() != null);
		// The panel puts focus on the submit button.
		assertTrue(view("submit_button").isFocused());

		// BACK hides it and resumes
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(View.GONE, visibility("activity_play_qr"));
		assertTrue(PlayControl.getInstance().isPlaying());
		assertFalse(a.isFinishing());

		// BACK again leaves; the player is released
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(top() instanceof MainActivity);
		assertTrue(a.isFinishing());
		// After release the player reports a duration of 0.
		assertEquals(0, PlayControl.getInstance().getDuration());

		// the summary price is rounded half-up to two places
		double[] prices = { 1.005, 12.5 };
		String[] shown = { "￥1.01", "￥12.5" };
		for (int i = 0; i < prices.length; i++) {
			g.currentPrice = prices[i];
			open(PlayActivity.class, new Intent().putExtra("goods", g));
			assertEquals(shown[i], text("play_summary_price"));
		}
	}

	@Test
	public void orderByPhoneNumber() throws Exception {
		play();
		// The first ENTER opens the panel; the second submits the still empty number.
		key(KeyEvent.KEYCODE_ENTER);
		EditText input = (EditText) view("input_edit");
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals("请输入正确的联系号码", ShadowToast.getTextOfLatestToast());

		// number keys and digit buttons type, DEL takes the last one off, clear empties
		step("1");
		step("3");
		step("click:digit_8_text");
		step("0");
		assertEquals("1380", input.getText().toString());
		step("DEL");
		assertEquals("138", input.getText().toString());
		step("click:clear_button");
		assertEquals("", input.getText().toString());
		for (char c : "1380013800".toCharArray())
			step(String.valueOf(c));
		// Typing the digits moves focus to the submit button.
		assertTrue(view("submit_button").isFocused());
		key(KeyEvent.KEYCODE_ENTER);
		// 10 digits are rejected before any request; no order reaches the server.
		assertEquals("手机号码必须为11位", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, visibility("activity_play_qr"));
		assertTrue(ShopServer.orders().isEmpty());

		step("9");
		key(KeyEvent.KEYCODE_ENTER);
		settleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("订购成功"));
		assertEquals("订购成功，客服将致电 13800138009 确认订单", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShopServer.orders().size());
		assertEquals("1001", ShopServer.orders().get(0).get("gid"));
		assertEquals("13800138009", ShopServer.orders().get(0).get("phone"));
		assertEquals(View.GONE, visibility("activity_play_qr"));
		assertTrue(PlayControl.getInstance().isPlaying());

		// the panel opens again with the number kept; its back button hides it
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals("13800138009", input.getText().toString());
		step("click:title_back_img");
		assertEquals(View.GONE, visibility("activity_play_qr"));

		// an order the server refuses (unknown goods) shows the network error
		Goods g = (Goods) top().getIntent().getSerializableExtra("goods");
		// The server does not know gid 9999, so it refuses the order. The screen shows the network
		// error and the order count stays 1.
		g.gid = "9999";
		open(PlayActivity.class, new Intent().putExtra("goods", g));
		key(KeyEvent.KEYCODE_ENTER);
		key(KeyEvent.KEYCODE_ENTER);
		settleUntil(() -> "网络错误,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, ShopServer.orders().size());
	}

	@Test
	public void playbackEndShowsQrPanel() throws Exception {
		play();
		// 61000 ms passes the 60000 ms duration given to every source.
		idle(61000);
		assertEquals(View.VISIBLE, visibility("activity_play_qr"));
		// while loading after the end, BACK leaves instead of hiding the panel
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(top() instanceof MainActivity);
	}

	@Test
	public void seekBarStepsAndClamps() throws Exception {
		play();
		// The first LEFT shows the seek window; stepping is checked from the second press on.
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(w.isShowing());
		SeekBar bar = (SeekBar) w.getContentView().findViewById(R.id.vod_seekbar);
		TextView time = (TextView) w.getContentView().findViewById(R.id.timeText);

		// a short press steps 100 of 1000 and seeks there; left near the start stops at 0
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(0, bar.getProgress());
		assertTrue(PlayControl.getInstance().getCurrentPosition() < 1000);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(100, bar.getProgress());
		// 100 of 1000 over 60 s is 6000 ms, shown as 00:00:06.
		assertEquals("00:00:06/00:01:00", time.getText().toString());
		assertTrue(PlayControl.getInstance().getCurrentPosition() >= 6000);

		// a held key moves 40 per repeat from the fourth down, and nothing more on release
		for (int i = 0; i < 5; i++) {
			// Repeat counts 0 to 4. Only the fourth and fifth add 40 each: 100 + 2 × 40 = 180.
			top().dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, i));
			idle(60);
		}
		assertEquals(180, bar.getProgress());
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(180, bar.getProgress());
		// 180 of 1000 over 60 s is 10.8 s; the shown time drops the fraction.
		assertEquals("00:00:10/00:01:00", time.getText().toString());

		// stepping past the end stops at the end
		for (int i = 0; i < 30; i++) {
			// 30 more repeats would go far past 1000; progress is clamped there.
			top().dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, i));
			idle(60);
		}
		assertEquals(1000, bar.getProgress());

		// the window hides 5 s after the last key
		idle(6000);
		assertFalse(w.isShowing());
	}

	@Test
	public void withoutGoodsAutoPlaysFirstGoodsOfFirstClassWithDetail() throws Exception {
		// With no goods extra the screen loads the first goods of the first class itself and shows
		// the detail panel.
		PlayActivity a = open(PlayActivity.class, new Intent());
		settleUntil(() -> visibility("activity_play_detail") == View.VISIBLE);
		assertEquals("羊绒大衣", text("play_goods_name2"));
		assertEquals("商品编号:    G1023", text("play_goods_code2"));
		assertEquals("226.0", text("play_goods_original_price2"));
		settleUntil(() -> PlayControl.getInstance().isPlaying());
		assertTrue(playing(a.mCurrentGoods));
		assertEquals("G1023", a.mCurrentGoods.gNo);
		// The summary name stays empty in this mode.
		assertEquals("", text("play_summary_name"));
		// price 150.9: one image per character, the point and the fraction too
		LinearLayout price = (LinearLayout) view("play_info_price_panel");
		int[] digits = { R.drawable.play_detail_number_1, R.drawable.play_detail_number_5, R.drawable.play_detail_number_0,
				R.drawable.play_detail_number_point, R.drawable.play_detail_number_9 };
		for (int i = 0; i < digits.length; i++)
			assertEquals(digits[i], shadowOf(((ImageView) price.getChildAt(i)).getDrawable()).getCreatedFromResId());
		assertEquals(5, price.getChildCount());

		// leaving the screen releases the player and finishes it
		stack.get(0).pause();
		assertTrue(a.isFinishing());
		assertFalse(PlayControl.getInstance().isPlaying());
	}

	@Test
	public void playActivity2PlaysGoodsVideoBesideScroller() throws Exception {
		PlayActivity a = play();
		Goods g = (Goods) a.getIntent().getSerializableExtra("goods");
		// The same goods is played again on PlayActivity2 opened on top.
		open(PlayActivity2.class, new Intent().putExtra("goods", g));
		settleUntil(() -> PlayControl.getInstance().isPlaying());
		assertTrue(playing(g));
		assertNotNull(view("activity_play2_scroller"));
	}
}

package com.dorlavan.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorlavan.tv.utils.BitmapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14 and 15: the goods image list fragment and the image screen it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageScreensTest {

	@Test
	public void fragmentListsImagesFadedInAndClickOpensImageScreen() throws Exception {
		String base = Launch.server();
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		host.get().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new BitmapFragment()).commit();
		host.get().getSupportFragmentManager().executePendingTransactions();
		// Making the host the only stack entry lets view() search it and lets settle() follow the
		// screen it starts; a stack left by another test would point both elsewhere.
		Launch.stack.clear();
		Launch.stack.add(host);
		final ListView list = (ListView) Launch.view("list_view");
		// the six goods of 11110017, the first image faded in from transparent
		Launch.settleUntil(() -> list.getChildCount() > 0
				&& ((ImageView) list.getChildAt(0).findViewById(R.id.grideItemImage)).getDrawable() instanceof TransitionDrawable);
		assertEquals(6, list.getAdapter().getCount());
		TransitionDrawable fade = (TransitionDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.grideItemImage)).getDrawable();
		// Layer 1 is the drawable the transition fades to, so its bitmap is the one loaded from
		// the server.
		assertEquals(400, ((BitmapDrawable) fade.getDrawable(1)).getBitmap().getWidth());

		// Position 1 is the second row, whose image url is checked below.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// settle() calls follow(), which builds the started ImageActivity and pushes it, so top()
		// changes.
		Launch.settle(200);
		assertTrue(Launch.top() instanceof ImageActivity);
		assertEquals(base + "img/g1041.png", Launch.top().getIntent().getStringExtra("url"));
	}

	@Test
	public void imageScreenShowsServedImageWithStartAndEndToasts() throws Exception {
		String url = Launch.server() + "img/g1042.png";
		ImageActivity screen = Launch.open(ImageActivity.class, new Intent().putExtra("url", url));
		final ImageView image = (ImageView) Launch.view("image_view");
		Launch.settleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
		// showedToast matches any toast shown so far, while the next check reads only the latest,
		// so the url toast comes before the size toast.
		assertTrue(ShadowToast.showedToast(url));
		assertEquals("400*300", ShadowToast.getTextOfLatestToast());
		assertEquals(300, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
		assertTrue(screen == Launch.top());
	}
}

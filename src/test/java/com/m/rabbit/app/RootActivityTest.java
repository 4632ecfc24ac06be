/*
 * Builds a bare RootActivity subclass and a RootFragment subclass under Robolectric and walks one
 * screen through its helpers and lifecycle. It covers the shared progress dialog, the
 * network-error toast, the start helpers, the pause and destroy flags, and the screen size with
 * and without RootActivity.isMobile.
 */
package com.m.rabbit.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.dorlavan.tv.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 19: the library's base screens. */
@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {

	public static class Screen extends RootActivity {
		@Override
		protected void findViews() {
		}
	}

	public static class Part extends RootFragment {
	}

	@Test
	public void progressDialogNetErrorStartHelpersFlagsAndSize() {
		ActivityController<Screen> c = Robolectric.buildActivity(Screen.class).setup();
		Screen a = c.get();
		assertEquals("TV: width stays the long side", 1280, a.mScreenWidth);

		// A null message gives the default text; a second call returns the same dialog and only
		// swaps its message.
		ProgressDialog d = (ProgressDialog) a.showPregrossDialog(null, ProgressDialog.STYLE_SPINNER);
		assertTrue(d.isShowing());
		assertEquals("正在加载", shadowOf(d).getMessage().toString());
		assertSame(d, a.showPregrossDialog("x", 0));
		assertEquals("x", shadowOf(d).getMessage().toString());
		a.netError();
		assertFalse(d.isShowing());
		assertEquals("网络错误,请检查网络", ShadowToast.getTextOfLatestToast());

		Bundle b = new Bundle();
		b.putString("k", "v");
		a.startActivity(LoginActivity.class, b);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("v", i.getStringExtra("k"));
		a.startActivityFroResult(LoginActivity.class, 7);
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(7, r.requestCode);

		Part f = new Part();
		a.getSupportFragmentManager().beginTransaction().add(f, "p").commit();
		// Runs the add at once so the fragment is attached before gotoOtherActivity uses its
		// activity.
		a.getSupportFragmentManager().executePendingTransactions();
		f.gotoOtherActivity(LoginActivity.class);
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		a.showPregrossDialog(null, 0);
		c.pause();
		assertTrue(a.isActivityPause);
		assertTrue(f.isActivityPause);
		c.resume();
		assertFalse(a.isActivityPause || f.isActivityPause);
		c.pause().stop().destroy();
		assertTrue(a.isActivityDestroyed);
		// d is still the dialog reused by the call before pause, so destroying the screen is
		// expected to dismiss it.
		assertFalse(d.isShowing());

		// isMobile is static, so it is set back right after the build to keep later code on the TV
		// layout; the mobile build expects width and height swapped to 720 by 1280.
		RootActivity.isMobile = true;
		a = Robolectric.buildActivity(Screen.class).setup().get();
		RootActivity.isMobile = false;
		assertEquals("mobile: width is the short side", 720, a.mScreenWidth);
		assertEquals(1280, a.mScreenHeight);
	}
}

package com.dorlavan.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlavan.tv.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The start command's host: Robolectric stands in for the TV. Starts the shop server stand-in,
 * builds a screen (-Dscreen, default the manifest's launcher) with string extras (-Dextra.NAME=value,
 * {base} standing for the server's url),
 * runs -Dsteps (comma separated: UP DOWN LEFT RIGHT CENTER ENTER BACK MENU DEL 0-9,
 * click:id_name, text:id_name=value, wait:ms), follows started screens and results, and after
 * each step prints the screen and writes target/launch/NN.png. Tests reuse its helpers.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	/** Screens open now, the last one in front, with the controllers that drive them. */
	public static final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Toast count already reported by describe(), so each toast is printed once.
	 */
	private static int lastToastCount;

	/**
	 * A TV's framework has config_defaultInTouchMode false, so a view that is not in a window yet
	 * is not in touch mode either; robolectric.properties puts this shadow on every test.
	 */
	@Implements(Resources.class)
	public static class TvResources extends ShadowResources {
		@RealObject
		Resources real;

		@Implementation
		protected boolean getBoolean(int id) {
			// The short circuit returns false for this one id without asking the real resources.
			// Every other id gets the real value.
			return id != com.android.internal.R.bool.config_defaultInTouchMode
					&& Shadow.<Boolean, Resources>directlyOn(real, Resources.class, "getBoolean", ClassParameter.from(int.class, id));
		}
	}

	/** Starts the server stand-in and lets the shadow MediaPlayer play any URL (a 60 s clip). */
	public static String server() {
		String base = ShopServer.start();
		// Each data source reports a 60000 ms duration and a zero preparation delay, so playback
		// is ready at once.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		return base;
	}

	/** Lets ms of time pass, on the clock of the main looper and for the background threads. */
	public static void settle(long ms) {
		// Real time bounds the loop so background threads, such as the server and image loads, get
		// to run. Each pass also moves the main looper's clock by 20 ms.
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			sleep(20);
			// Called in every slice, so a screen started or finished during the wait is handled
			// before the wait ends.
			follow();
		}
	}

	/** Waits up to 10 s until the condition holds; fails otherwise. */
	public static void settleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before any wait, so one that already holds returns at once.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met in 10 s");
			settle(40);
		}
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		stack.clear();
		// Reset with the stack, so the first toast of the new screen is printed.
		lastToastCount = 0;
		// A TV has no touch mode: focus moves with the D-pad from the start.
		((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
		intent.setClass(RuntimeEnvironment.getApplication(), screen);
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		stack.add(controller);
		return controller.get();
	}

	public static Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** Opens a screen the front one started, and hands results back when the front one finishes. */
	@SuppressWarnings("unchecked")
	public static void follow() {
		if (stack.isEmpty())
			return;
		Activity front = top();
		ShadowActivity shadow = shadowOf(front);
		ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
		// An intent with no component, such as an implicit one, is left unopened.
		if (next != null && next.intent.getComponent() != null) {
			try {
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
				stack.add(Robolectric.buildActivity(cls, next.intent).setup());
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		} else if (front.isFinishing() && stack.size() > 1) {
			stack.remove(stack.size() - 1).pause().stop().destroy();
			Activity back = top();
			stack.get(stack.size() - 1).resume();
			// The front screen's own intent identifies the request, so the result reaches the
			// caller that started it.
			shadowOf(back).receiveResult(front.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		}
	}

	/**
	 * Sends a key down and up to the front screen, as the remote does; an arrow that no view
	 * takes moves the focus, as the window does on a device.
	 */
	public static void key(int keyCode) {
		Activity a = top();
		if (!a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode))) {
			int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
					: keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
					: keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
					: keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
			View focus = a.getWindow().getDecorView().findFocus();
			View next = direction == 0 || focus == null ? null : focus.focusSearch(direction);
			if (next != null)
				next.requestFocus(direction);
		}
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		settle(300);
	}

	public static View view(String idName) {
		Activity a = top();
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		return a.findViewById(id);
	}

	public static void step(String step) {
		if (step.startsWith("click:")) {
			view(step.substring(6)).performClick();
			settle(500);
		} else if (step.startsWith("text:")) {
			// The split limit of 2 keeps any '=' inside the value.
			String[] kv = step.substring(5).split("=", 2);
			((EditText) view(kv[0])).setText(kv[1]);
		} else if (step.startsWith("wait:")) {
			settle(Long.parseLong(step.substring(5)));
		} else if (step.length() == 1 && Character.isDigit(step.charAt(0))) {
			// The digit key codes are consecutive, so KEYCODE_0 plus the digit gives its code.
			key(KeyEvent.KEYCODE_0 + (step.charAt(0) - '0'));
		} else {
			// Only these five names take the DPAD_ prefix. Others such as BACK, MENU, ENTER or DEL
			// map straight to KEYCODE_ names.
			String name = step.equals("CENTER") || step.equals("UP") || step.equals("DOWN")
					|| step.equals("LEFT") || step.equals("RIGHT") ? "DPAD_" + step : step;
			key(KeyEvent.keyCodeFromString("KEYCODE_" + name));
		}
	}

	/** The screen as text: the activity, visible texts by id name, the focused view, a new toast. */
	public static String describe() {
		Activity a = top();
		StringBuilder sb = new StringBuilder("screen ").append(a.getClass().getSimpleName()).append('\n');
		texts(a.getWindow().getDecorView(), sb);
		View focus = a.getWindow().getDecorView().findFocus();
		sb.append("focus ").append(focus == null ? "none" : name(focus) + " " + focus.getClass().getSimpleName()).append('\n');
		if (ShadowToast.shownToastCount() != lastToastCount) {
			lastToastCount = ShadowToast.shownToastCount();
			sb.append("toast ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append("  ").append(name(v)).append(": ").append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), sb);
	}

	private static String name(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Exception e) {
			// A view without an id has no entry name; it is printed by its raw id.
			return "#" + v.getId();
		}
	}

	public static void screenshot(String file) throws Exception {
		View root = top().getWindow().getDecorView();
		// A bitmap cannot have a zero side, so an unlaid-out root still gets a 1x1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		// Nothing draws between screenshots here: a first frame starts the fade-ins, the second
		// shows them done.
		root.draw(new Canvas(bitmap));
		settle(400);
		root.draw(new Canvas(bitmap));
		File out = new File("target/launch/" + file);
		out.getParentFile().mkdirs();
		try (FileOutputStream fos = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller's thread still sees it.
			Thread.currentThread().interrupt();
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void run() throws Exception {
		String base = server();
		System.out.println("shop server stand-in at " + base);
		String screen = System.getProperty("screen", "");
		if (screen.isEmpty()) {
			Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			// With no launcher in the manifest, MainActivity is the default.
			screen = launcher != null ? launcher.getComponent().getClassName() : "MainActivity";
		}
		if (!screen.contains("."))
			screen = "com.dorlavan.tv." + screen;
		Intent intent = new Intent();
		for (String key : System.getProperties().stringPropertyNames())
			if (key.startsWith("extra."))
				intent.putExtra(key.substring(6), System.getProperty(key).replace("{base}", base));
		open((Class<? extends Activity>) Class.forName(screen), intent);
		settle(Long.parseLong(System.getProperty("settle", "2000")));
		System.out.println("== start\n" + describe());
		screenshot("00.png");
		String steps = System.getProperty("steps", "");
		int n = 0;
		for (String s : steps.split(",")) {
			// An empty -Dsteps splits to one blank entry, which is skipped, so only the start
			// screen is captured.
			if (s.trim().isEmpty())
				continue;
			step(s.trim());
			settle(500);
			n++;
			System.out.println("== " + s.trim() + "\n" + describe());
			// Screenshots count from 01, after 00.png for the start screen.
			screenshot(String.format("%02d.png", n));
		}
	}
}

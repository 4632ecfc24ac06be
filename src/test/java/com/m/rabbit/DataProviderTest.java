/*
 * Tests DataProvider's string and image loading, its cache fallback and error codes, and the raw
 * HTTP tasks against a JDK HttpServer on a free loopback port shared by the whole class. The
 * server answers /big with as many 'a' bytes as the query says, /flip with 200 once and 500 after,
 * /echo with the method, query and body inside a JSON code field, and any other path with 404 and
 * no body. Listeners push each outcome into got and next waits for the following entry, so
 * outcomes are read in call order. The static DataProvider.channel is reset after each test.
 */
package com.m.rabbit;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlavan.tv.Launch;
import com.m.rabbit.bean.ImgParas;
import com.m.rabbit.cache.memory.MemoryBitmapCache;
import com.m.rabbit.constant.ShopUrlFactory;
import com.m.rabbit.httpprovider.BitmapWorkerTask;
import com.m.rabbit.net.http.HttpImageTask;
import com.m.rabbit.net.http.HttpStringTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Jobs 16 and 18: DataProvider strings and images, DataHolder's branches, the HTTP tasks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataProviderTest {
	static String base;
	/**
	 * Counts /flip requests for the whole class; only the first one is answered 200.
	 */
	static int flips;
	final List<Object> got = new ArrayList<>();

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back into base below.
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", ex -> {
			String p = ex.getRequestURI().getPath(), q = ex.getRequestURI().getRawQuery();
			int code = 200;
			byte[] body = new byte[0];
			if (p.equals("/big")) {
				// The raw query is the size itself: /big?3 answers three bytes.
				body = new byte[Integer.parseInt(q)];
				Arrays.fill(body, (byte) 'a');
			} else if (p.equals("/flip")) {
				code = flips++ == 0 ? 200 : 500;
				body = "{\"code\":\"A\"}".getBytes();
			} else if (p.equals("/echo")) {
				body = ("{\"code\":\"" + ex.getRequestMethod() + " " + q + " " + read(ex.getRequestBody()) + "\"}").getBytes();
			} else {
				code = 404;
			}
			// A length of -1 tells HttpServer there is no body, since 0 would mean a chunked body.
			ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		s.start();
		base = "http://127.0.0.1:" + s.getAddress().getPort();
	}

	static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != -1;)
			b.write(c);
		return b.toString();
	}

	@After
	public void noChannel() {
		DataProvider.channel = null;
	}

	DataListener<Map> listener() {
		return new DataListener<Map>(Map.class) {
			@Override
			public void onDataReady(Map obj) {
				// Records the code field only when delivered on the main looper; any other thread
				// records off main, which fails the comparison.
				got.add(Looper.myLooper() != Looper.getMainLooper() ? "off main" : obj.get("code"));
			}

			@Override
			public void onNoData(int resultCode) {
				// Error codes are recorded as no plus the code, e.g. no4.
				got.add("no" + resultCode);
			}
		};
	}

	Object next() throws Exception {
		// Takes the count before waiting, so the wait ends at the first new entry and that entry
		// is returned.
		int n = got.size();
		Launch.settleUntil(() -> got.size() > n);
		return got.get(n);
	}

	@Test
	public void getAndPostDeliverParsedAnswerOnMainThread() throws Exception {
		Launch.server();
		// The shop test server's class list answers with code SUC_001.
		DataProvider.getInstance().getData(ShopUrlFactory.getClasses(), false, listener());
		assertEquals("SUC_001", next());
		DataProvider.channel = "tv1";
		// With channel tv1 the GET query ends ch=tv1; the echo's trailing space is the empty body.
		DataProvider.getInstance().getData(base + "/echo?ch=", false, listener());
		assertEquals("GET ch=tv1 ", next());
		// POST leaves the query as given and sends k=v as the body.
		DataProvider.getInstance().postData(base + "/echo?ch=", false, "k=v".getBytes(), listener());
		assertEquals("POST ch= k=v", next());
	}

	@Test
	public void cacheServesFailedRequestAndErrorsReachOnNoData() throws Exception {
		// The first /flip call gets 200, and its answer is kept in the cache.
		DataProvider.getInstance().getData(base + "/flip", true, listener());
		assertEquals("A", next());
		// the server now answers 500: the cached answer stands in, without cache it is DATA_NULL
		DataProvider.getInstance().getData(base + "/flip", true, listener());
		assertEquals("A", next());
		// Without the cache the 500 reaches onNoData as 4.
		DataProvider.getInstance().getData(base + "/flip", false, listener());
		assertEquals("no4", next());
		// Port 1 refuses the connection, reported as 3 with or without the cache.
		DataProvider.getInstance().getData("http://127.0.0.1:1/x", true, listener());
		assertEquals("no3", next());
		DataProvider.getInstance().getData("http://127.0.0.1:1/x", false, listener());
		assertEquals("no3", next());
	}

	@Test
	public void unparsableAnswerReachesOnNoData() throws Exception {
		// Three 'a' bytes are not JSON, so parsing fails and onNoData gets 4.
		DataProvider.getInstance().getData(base + "/big?3", false, listener());
		assertEquals("no4", next());
	}

	@Test
	public void imagePlaceholderCacheAndStaleLoadCancel() throws Exception {
		String img = Launch.server() + "img/";
		Bitmap ph = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		ImageView iv = new ImageView(RuntimeEnvironment.getApplication());
		// A null URL shows the placeholder at once.
		DataProvider.getInstance().getImage(iv, ph, new ImgParas(null));
		assertSame(ph, ((BitmapDrawable) iv.getDrawable()).getBitmap());

		// While loading, the view holds an AsyncDrawable showing the placeholder.
		DataProvider.getInstance().getImage(iv, ph, new ImgParas(img + "t1.png"));
		BitmapWorkerTask.AsyncDrawable loading = (BitmapWorkerTask.AsyncDrawable) iv.getDrawable();
		assertSame(ph, loading.getBitmap());
		// A new request for the same view cancels the task still loading the old URL.
		DataProvider.getInstance().getImage(iv, ph, new ImgParas(img + "t2.png"));
		assertTrue("stale load cancelled", loading.getBitmapWorkerTask().isCancelled());
		Launch.settleUntil(() -> !(iv.getDrawable() instanceof BitmapWorkerTask.AsyncDrawable));
		// The finished load is kept in the memory cache under its URL, and that same bitmap is
		// shown.
		Bitmap bm = MemoryBitmapCache.getInstance().getBitmapFromMemCache(img + "t2.png");
		assertSame(bm, ((BitmapDrawable) iv.getDrawable()).getBitmap());

		// a memory hit is shown at once and sizes the view to the width and the bitmap's ratio
		ImageView iv2 = new ImageView(RuntimeEnvironment.getApplication());
		// Height 150 at width 200 means the bitmap's height is three quarters of its width.
		iv2.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
		ImgParas scaled = new ImgParas(img + "t2.png", 200, 0);
		scaled.isScaleImageView = true;
		DataProvider.getInstance().getImage(iv2, ph, scaled);
		assertSame(bm, ((BitmapDrawable) iv2.getDrawable()).getBitmap());
		assertEquals(150, iv2.getLayoutParams().height);

		DataListener<Bitmap> l = new DataListenerAdapter<Bitmap>() {
			@Override
			public void onDataReady(Bitmap obj) {
				got.add(obj.getWidth() + "x" + obj.getHeight());
			}

			@Override
			public void onNoData(int resultCode) {
				got.add("no" + resultCode);
			}
		};
		// getBitmap hands the decoded 400x300 bitmap to the listener.
		DataProvider.getInstance().getBitmap(new ImgParas(img + "t3.png"), l);
		assertEquals("400x300", next());
		// A 404 reaches onNoData as 4.
		DataProvider.getInstance().getBitmap(new ImgParas(base + "/none"), l);
		assertEquals("no4", next());
	}

	@Test
	public void httpTasksCapBodiesAndReportErrors() {
		// Starts at -1 so an unreported state stays visible.
		final int[] state = { -1 };
		HttpStringTask st = new HttpStringTask();
		st.setHttpHandlerStateListener((task, s) -> state[0] = s);
		// A body of exactly 2048000 chars comes back whole; one byte more gives an empty string.
		assertEquals(2048000, ((String) st.getHttpData(base + "/big?2048000", null)).length());
		assertEquals("over the cap", 0, ((String) st.getHttpData(base + "/big?2048001", null)).length());
		assertNull(st.getHttpData(base + "/none", null));
		assertEquals("not 200 reports nothing", -1, state[0]);
		// A refused connection returns null and reports state 3.
		assertNull(st.getHttpData("http://127.0.0.1:1/x", null));
		assertEquals(3, state[0]);

		HttpImageTask it = new HttpImageTask();
		// The image task returns the whole body as a stream up to the same limit, and null past it
		// or on 404.
		assertEquals(2048000, ((ByteArrayOutputStream) it.getHttpData(base + "/big?2048000", null)).size());
		assertNull(it.getHttpData(base + "/big?2048001", null));
		assertNull(it.getHttpData(base + "/none", null));
	}

	@Test
	public void imageTaskGoesThroughItsProxy() throws Exception {
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.19", 80), 0);
		proxy.createContext("/", ex -> {
			byte[] body = ex.getRequestURI().toString().getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		proxy.start();
		try {
			// An anonymous subclass calls getHttpData with the proxy's address.
			Object data = new HttpImageTask() {
				Object viaProxy() throws Exception {
					return getHttpData(base + "/none", InetAddress.getByName("127.0.0.19"));
				}
			}.viaProxy();
			// The echoed full URL shows the request went through the proxy, not to the real
			// server.
			assertEquals(base + "/none", String.valueOf(data));
		} finally {
			proxy.stop(0);
		}
	}
}

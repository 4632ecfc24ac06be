/*
 * Drives the library's task classes and its HTTP pool under Robolectric. Each test starts
 * background work and holds it on a CountDownLatch while it checks status or cancels, then
 * releases it. It waits through Launch.settleUntil and Launch.settle and asserts on the callbacks
 * recorded in got. The checks cover single use of a task, delivery on the main looper, dropped
 * results of cancelled tasks, one executor per pool name and the HTTP pool's queue limit.
 */
package com.m.rabbit;

import static org.junit.Assert.*;

import android.os.Looper;

import com.dorlavan.tv.Launch;
import com.m.rabbit.pool.ThreadPoolManager;
import com.m.rabbit.pool.httpThreadPoolWrap;
import com.m.rabbit.task.IMyTask;
import com.m.rabbit.task.MeAsyncTask;
import com.m.rabbit.task.MyAsyncTask;
import com.m.rabbit.task.MyAsyncTaskHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** Job 17: the library's tasks and pools. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
	/**
	 * JUnit builds a new test instance for each test, so every test starts with this list empty.
	 */
	final List<Object> got = new ArrayList<>();

	class Task extends MyAsyncTask<String, Integer, String> {
		/**
		 * Keeps doInBackground waiting after it publishes progress, so the test can see RUNNING
		 * and progress7 before any result exists.
		 */
		final CountDownLatch gate = new CountDownLatch(1);

		Task() {
			super("tlib");
		}

		@Override
		protected String doInBackground(String... params) {
			publishProgress(7);
			try {
				gate.await();
			} catch (InterruptedException e) {
			}
			// A worker thread named tlib #1, for example, gives r:tlib #1, whose first eight
			// characters are what the test compares.
			return params[0] + Thread.currentThread().getName();
		}

		@Override
		protected void onProgressUpdate(Integer... p) {
			got.add("progress" + p[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			got.add(result);
		}

		@Override
		protected void onCancelled() {
			got.add("cancelled");
		}
	}

	@Test
	public void myAsyncTaskRunsOnNamedPoolOnceAndCancels() throws Exception {
		Task t = new Task();
		assertEquals(MyAsyncTask.Status.PENDING, t.getStatus());
		t.execute("r:");
		assertEquals(MyAsyncTask.Status.RUNNING, t.getStatus());
		try {
			t.execute("again");
			fail("second execute");
		} catch (IllegalStateException expected) {
		}
		Launch.settleUntil(() -> got.contains("progress7"));
		t.gate.countDown();
		Launch.settleUntil(() -> t.getStatus() == MyAsyncTask.Status.FINISHED);
		assertEquals("r:tlib #", got.get(1).toString().substring(0, 8));
		assertEquals(got.get(1), t.get());

		Task c = new Task();
		c.execute("c:");
		// c's gate is never opened, so its doInBackground stays waiting unless the cancel
		// interrupts it; whatever it still returns must not be recorded.
		assertTrue(c.cancel(true));
		Launch.settleUntil(() -> got.contains("cancelled"));
		Launch.settle(100);
		assertFalse(got.toString(), got.toString().contains("c:"));
		try {
			c.get();
			fail("get after cancel");
		} catch (CancellationException expected) {
		}
	}

	@Test
	public void myAsyncTaskHandlerGivesResultToOnDoneUnlessCancelled() throws Exception {
		final CountDownLatch hold = new CountDownLatch(1);
		IMyTask task = new IMyTask() {
			@Override
			public Object doSomeThing() {
				try {
					hold.await();
				} catch (InterruptedException e) {
				}
				return Thread.currentThread().getName();
			}

			@Override
			public void onDone(Object done) {
				// Records off main if onDone runs away from the main looper, which would break the
				// expected list.
				got.add(Looper.myLooper() == Looper.getMainLooper() ? done : "off main");
			}
		};
		MyAsyncTaskHandler cancelled = new MyAsyncTaskHandler("h2", task);
		cancelled.execute();
		// Both tasks are held by hold, so this cancel lands before h2's work finishes, and h2's
		// onDone must then add nothing.
		cancelled.cancel(false);
		MyAsyncTaskHandler.execute("h1", task);
		hold.countDown();
		Launch.settleUntil(() -> got.size() == 1);
		Launch.settle(200);
		// Only h1's result arrives, carrying the name of the worker thread that ran it.
		assertEquals("[h1 #1]", got.toString());
		assertSame(ThreadPoolManager.getExecutor("h1"), ThreadPoolManager.getExecutor("h1"));
	}

	@Test
	public void meAsyncTaskMadeOffMainDeliversOnMain() throws Exception {
		final MeAsyncTask<?, ?, ?>[] made = new MeAsyncTask[1];
		// The task is built and started on a thread other than main, yet both callbacks are
		// expected on the main looper.
		Thread maker = new Thread(() -> made[0] = new MeAsyncTask<Void, Integer, String>("me") {
			@Override
			protected String doInBackground(Void... params) {
				publishProgress(1);
				return "done";
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				got.add(Looper.myLooper() == Looper.getMainLooper() ? "p" + values[0] : "off main");
			}

			@Override
			protected void onPostExecute(String result) {
				got.add(Looper.myLooper() == Looper.getMainLooper() ? result : "off main");
			}
		}.executeOnExecutor(ThreadPoolManager.getExecutor("me")));
		maker.start();
		maker.join();
		Launch.settleUntil(() -> got.size() == 2);
		assertEquals("[p1, done]", got.toString());
		try {
			((MeAsyncTask<Void, ?, ?>) made[0]).executeOnExecutor(ThreadPoolManager.getExecutor("me"));
			fail("second execute");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void httpPoolDropsTasksPastItsQueue() throws Exception {
		final AtomicInteger ran = new AtomicInteger();
		final CountDownLatch hold = new CountDownLatch(1);
		Runnable r = () -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
			}
			ran.incrementAndGet();
		};
		httpThreadPoolWrap pool = httpThreadPoolWrap.getThreadPool();
		Runnable removed = () -> ran.addAndGet(100);
		// With 2 running and 50 queued, the runnable at index 10 waits in the queue, where
		// removeTask can still take it out.
		for (int i = 0; i < 52; i++)
			pool.executeTask(i == 10 ? removed : r);
		pool.executeTask(r); // 2 running + 50 queued: dropped
		pool.removeTask(removed);
		hold.countDown();
		pool.shutdown();
		Launch.settleUntil(() -> ran.get() >= 51);
		Launch.settle(100);
		// The 52 submissions minus the removed one leave 51 runs of r. The dropped 53rd adds
		// nothing, and a run of removed would have added 100.
		assertEquals(51, ran.get());
		assertNotSame(pool, httpThreadPoolWrap.getThreadPool());
	}
}

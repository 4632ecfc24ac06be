package com.m.rabbit.pool;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton with two threads and at most 50 waiting tasks.
 */
public class httpThreadPoolWrap {

	private ThreadPoolExecutor executor = null;
	private BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(
			50);
	private static volatile httpThreadPoolWrap instance = null;

	private httpThreadPoolWrap() {
		executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, workQueue);
	}

	public static httpThreadPoolWrap getThreadPool() {
		if (instance == null) {
			synchronized (httpThreadPoolWrap.class) {
				if (instance == null) {
					instance = new httpThreadPoolWrap();
				}
			}
		}
		return instance;
	}

	public boolean executeTask(Runnable task) {
		try {
			// With both threads busy and 50 tasks queued, or after shutdown, execute throws; the
			// stack trace is printed and false tells the caller the task will not run.
			executor.execute(task);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void removeTask(Runnable task) {
		try {
			executor.remove(task);
		} catch (Exception e) {
		}
	}

	public void shutdown() {
		executor.shutdown();
		// Clearing instance makes the next getThreadPool build a new executor.
		instance = null;
	}
}

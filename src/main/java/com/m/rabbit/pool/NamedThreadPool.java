/*
 * Bundles a ThreadPoolExecutor with its unbounded work queue and a factory that names its threads
 * after the pool. The constructors differ in factory class, core and maximum size, and whether the
 * caller supplies the queue; in each, threads above the core count stop after 10 idle seconds.
 */
package com.m.rabbit.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class NamedThreadPool {
	LinkedBlockingQueue<Runnable> queue;
	ThreadFactory factory;
	ThreadPoolExecutor executor;

	public NamedThreadPool(String poolName) {
		queue = new LinkedBlockingQueue<Runnable>();
		factory = new DefaultThreadFactory(this, poolName);
		executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, queue,
				factory);
	}

	public NamedThreadPool(String poolName, int min, int max) {
		queue = new LinkedBlockingQueue<Runnable>();
		factory = new SizedThreadFactory(this, poolName);
		// ThreadPoolExecutor throws IllegalArgumentException if min is negative, max is not
		// positive or max is below min.
		executor = new ThreadPoolExecutor(min, max, 10, TimeUnit.SECONDS,
				queue, factory);
	}

	public NamedThreadPool(String poolName, LinkedBlockingQueue<Runnable> work) {
		// A null queue falls back to a new unbounded one.
		if (work != null) {
			queue = work;
		} else {
			queue = new LinkedBlockingQueue<Runnable>();
		}
		factory = new QueuedThreadFactory(this, poolName);
		executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, queue,
				factory);
	}
}

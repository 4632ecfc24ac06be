/*
 * Names threads for the pool built with a minimum and maximum size; each new thread gets the pool
 * name and the next number from an atomic counter starting at 1.
 */
package com.m.rabbit.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class SizedThreadFactory implements ThreadFactory {
	final NamedThreadPool owner;
	private final AtomicInteger counter;
	private final String threadName;

	SizedThreadFactory(NamedThreadPool pool, String name) {
		owner = pool;
		threadName = name;
		counter = new AtomicInteger(1);
	}

	@Override
	public Thread newThread(Runnable r) {
		// A null name becomes "null".
		return new Thread(r, threadName + " #" + counter.getAndIncrement());
	}
}

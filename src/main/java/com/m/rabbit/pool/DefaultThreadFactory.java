/*
 * Builds threads for a NamedThreadPool, naming each from the pool name plus a number from an
 * atomic counter that starts at 1, so pool "io" gets "io #1", then "io #2".
 */
package com.m.rabbit.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class DefaultThreadFactory implements ThreadFactory {
	final NamedThreadPool owner;
	private final AtomicInteger counter;
	private final String threadName;

	DefaultThreadFactory(NamedThreadPool pool, String name) {
		owner = pool;
		threadName = name;
		counter = new AtomicInteger(1);
	}

	@Override
	public Thread newThread(Runnable r) {
		// A null name turns into "null" instead of throwing.
		return new Thread(r, threadName + " #" + counter.getAndIncrement());
	}
}

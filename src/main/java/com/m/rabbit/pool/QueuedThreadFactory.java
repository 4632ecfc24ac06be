/*
 * Names threads for the pool built around a caller-supplied queue, joining the pool name and a
 * counter from 1: "net #1", then "net #2".
 */
package com.m.rabbit.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class QueuedThreadFactory implements ThreadFactory {
	final NamedThreadPool owner;

	private final AtomicInteger counter;
	private final String threadName;

	QueuedThreadFactory(NamedThreadPool pool, String name) {
		owner = pool;
		threadName = name;
		counter = new AtomicInteger(1);
	}

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, threadName + " #" + counter.getAndIncrement());
	}
}

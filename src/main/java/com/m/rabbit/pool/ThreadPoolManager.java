package com.m.rabbit.pool;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Hands out one executor per name, made on first request as a NamedThreadPool whose threads
 * carry that name.
 */
public class ThreadPoolManager {

	private static final HashMap<String, NamedThreadPool> pools = new HashMap<String, NamedThreadPool>();

	/**
	 * Synchronized, so two first calls for one name cannot make two pools.
	 */
	public static synchronized ThreadPoolExecutor getExecutor(String name) {
		// A name keeps its executor for the app's life; pools are never removed.
		NamedThreadPool pool = pools.get(name);
		if (pool == null) {
			pool = new NamedThreadPool(name);
			pools.put(name, pool);
		}
		return pool.executor;
	}
}

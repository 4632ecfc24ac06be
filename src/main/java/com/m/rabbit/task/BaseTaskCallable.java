/*
 * Callable base whose params field MyAsyncTask.execute fills before running.
 */
package com.m.rabbit.task;

import java.util.concurrent.Callable;

abstract class BaseTaskCallable<Params, Result> implements Callable<Result> {
	Params[] params;
}

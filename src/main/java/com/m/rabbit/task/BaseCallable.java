/*
 * Callable base holding the argument array that subclasses pass to doInBackground.
 */
package com.m.rabbit.task;

import java.util.concurrent.Callable;

abstract class BaseCallable<Params, Result> implements Callable<Result> {
	Params[] params;
}

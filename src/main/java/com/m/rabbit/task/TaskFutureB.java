/*
 * Same reporting as TaskFuture: on completion sends code 1 with the result, on cancellation code
 * 3, and rethrows failures wrapped in RuntimeException.
 */
package com.m.rabbit.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFutureB extends FutureTask {
	final MeAsyncTask task;

	TaskFutureB(MeAsyncTask task, Callable callable) {
		super(callable);
		this.task = task;
	}

	@Override
	protected void done() {
		Object result = null;
		try {
			// done runs after completion, so this get returns at once.
			result = get();
		} catch (InterruptedException e) {
			// An interrupt is logged, then code 1 is still sent with a null result.
			Log.w(task.name, e);
		} catch (ExecutionException e) {
			throw new RuntimeException(
					"An error occured while executing doInBackground()",
					e.getCause());
		} catch (CancellationException e) {
			// 3: cancelled message
			task.messageHandler.obtainMessage(3,
					new TaskResult(task, null)).sendToTarget();
			return;
		} catch (Throwable t) {
			throw new RuntimeException(
					"An error occured while executing doInBackground()", t);
		}
		// 1: result message
		task.messageHandler.obtainMessage(1,
				new TaskResult(task, result)).sendToTarget();
	}
}

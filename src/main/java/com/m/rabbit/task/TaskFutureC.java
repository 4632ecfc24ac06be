/*
 * When the wrapped callable ends, done() reads its result and posts it to the task's
 * messageHandler: message 1 carries the result, message 3 marks a cancellation.
 */
package com.m.rabbit.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Forwards the callable's outcome to the MyAsyncTask's handler as message 1 or 3.
 */
class TaskFutureC extends FutureTask {
	final MyAsyncTask task;

	TaskFutureC(MyAsyncTask task, Callable callable) {
		super(callable);
		this.task = task;
	}

	@Override
	protected void done() {
		Object result = null;
		try {
			result = get();
		} catch (InterruptedException e) {
			// An interrupted get is only logged; result stays null and message 1 still goes out
			// carrying null.
			Log.w(task.name, e);
		} catch (ExecutionException e) {
			// A failure thrown inside the callable is rethrown as a RuntimeException with its
			// cause, and no message is posted.
			throw new RuntimeException(
					"An error occured while executing doInBackground()",
					e.getCause());
		} catch (CancellationException e) {
			// 3: cancelled message
			task.messageHandler.obtainMessage(3,
					new ProgressHolder(task, (Object) null)).sendToTarget();
			return;
		} catch (Throwable t) {
			throw new RuntimeException(
					"An error occured while executing doInBackground()", t);
		}
		// 1: result message
		task.messageHandler.obtainMessage(1,
				new ProgressHolder(task, result)).sendToTarget();
	}
}

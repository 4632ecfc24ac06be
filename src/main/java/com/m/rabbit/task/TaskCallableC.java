/*
 * Worker for MyAsyncTask: lowers the pool thread to background priority, then runs doInBackground
 * with the params execute stored; exceptions give a null result.
 */
package com.m.rabbit.task;

import android.os.Process;

class TaskCallableC extends BaseTaskCallable {
	final MyAsyncTask task;

	TaskCallableC(MyAsyncTask task) {
		this.task = task;
	}

	@Override
	public Object call() {
		Object result = null;
		try {
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			result = task.doInBackground(params);
		} catch (Exception e) {

		}
		return result;
	}
}

package com.m.rabbit.task;

import android.os.Process;

/**
 * Same work as TaskCallable: background priority, then doInBackground with params, returning null
 * whenever an exception is caught.
 */
class TaskCallableB extends BaseCallable {
	final MeAsyncTask task;

	TaskCallableB(MeAsyncTask task) {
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

/*
 * Runs the task's doInBackground with the stored params at background thread priority; any
 * exception is swallowed and the callable returns null.
 */
package com.m.rabbit.task;

import android.os.Process;

class TaskCallable extends BaseCallable {
	final MeAsyncTask task;

	TaskCallable(MeAsyncTask task) {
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

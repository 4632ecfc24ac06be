package com.m.rabbit.task;

import android.os.Process;

class TaskCallableB extends BaseCallable {
	final MeAsyncTask task;

	TaskCallableB(MeAsyncTask task) {
		this.task = task;
	}

	@Override
	public Object call() {
		Object localObject = null;
		try {
			// Runs at background priority 10. Exceptions turn into a null result.
			Process.setThreadPriority(10);
			localObject = task.doInBackground(params);
		} catch (Exception localThrowable) {

		}
		return localObject;
	}
}

package com.m.rabbit.task;

import android.os.Process;

class TaskCallableC extends BaseTaskCallable {
	final MyAsyncTask task;

	TaskCallableC(MyAsyncTask task) {
		this.task = task;
	}

	@Override
	public Object call() {
		Object localObject = null;
		try {
			// Background priority 10. Any exception yields a null result instead of failing the
			// future.
			Process.setThreadPriority(10);
			localObject = task.doInBackground(params);
		} catch (Exception localThrowable) {

		}
		return localObject;
	}
}

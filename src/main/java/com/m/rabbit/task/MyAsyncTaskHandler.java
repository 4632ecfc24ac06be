/*
 * Adapts an IMyTask to MyAsyncTask: doInBackground calls doSomeThing, and onPostExecute passes its
 * result to onDone; both are skipped once onCancelled has set the flag or when no IMyTask was
 * given.
 */
package com.m.rabbit.task;

import com.m.rabbit.pool.ThreadPoolManager;

import java.util.concurrent.ThreadPoolExecutor;

public class MyAsyncTaskHandler extends
		MyAsyncTask<Object, Integer, Object> {

	private IMyTask task;
	private boolean cancelled = false;

	public MyAsyncTaskHandler(String name, IMyTask task) {
		super(name);
		this.task = task;
	}

	/**
	 * Creates the task, binds it to the executor ThreadPoolManager returns for the name, and
	 * starts it with no arguments; the task object is not returned, so the caller cannot cancel
	 * it.
	 */
	public static final void execute(String name, IMyTask task) {
		MyAsyncTaskHandler mTask = new MyAsyncTaskHandler(name, task);
		mTask.setThreadPoolExecutor(ThreadPoolManager.getExecutor(name));
		mTask.execute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		if (!cancelled && task != null) {
			return task.doSomeThing();
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		cancelled = true;
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// After a cancellation postResult passes null here, but the flag already stops onDone.
		if (!cancelled && task != null) {
			task.onDone(result);
		}
	}

	public void setThreadPoolExecutor(ThreadPoolExecutor poolExecutor) {
		this.mThreadPoolExecutor = poolExecutor;
	}

}

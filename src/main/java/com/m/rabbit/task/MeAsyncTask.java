package com.m.rabbit.task;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * A single-use background task run on a given executor; result, progress and cancellation come
 * back on the main thread through a Handler.
 */
public abstract class MeAsyncTask<Params, Progress, Result> {

	/**
	 * Main looper, so callbacks reach the UI thread whichever thread created the task.
	 */
	final ResultHandler messageHandler = new ResultHandler(Looper.getMainLooper());
	private final BaseCallable<Params, Result> worker;
	private final FutureTask<Result> future;
	/**
	 * Volatile because executeOnExecutor and the main thread both write it.
	 */
	private volatile MeAsyncTask.Status status;

	final String name;

	@SuppressWarnings("unchecked")
	public MeAsyncTask(String name) {
		this.status = MeAsyncTask.Status.PENDING;
		this.name = name;
		// One worker and one future per task, which is why a task can run only once.
		this.worker = new TaskCallable(this);
		this.future = new TaskFuture(this, worker);
	}

	final void postResult(Result result) {
		try {
			// A cancelled task gets onPostExecute with null.
			if (isCancelled())
				onPostExecute(null);
			else
				onPostExecute(result);
		} catch (Exception e) {
			// An exception from onPostExecute is dropped; the task still ends FINISHED.
		}
		status = Status.FINISHED;
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		boolean cancelled = false;
		try {
			// True only if the future had not finished yet; an interrupt reaches doInBackground
			// only if it checks for one.
			cancelled = this.future.cancel(mayInterruptIfRunning);
		} catch (Exception e) {

		}
		return cancelled;
	}

	protected abstract Result doInBackground(Params... params);

	public final MeAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec,
			Params... params) {
		// Only a PENDING task may run.
		if (status != Status.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException(
						"Cannot execute task: the task is already running.");

			case FINISHED:
				throw new IllegalStateException(
						"Cannot execute task: the task has already been executed (a task can be executed only once)");
			default:
				break;
			}
		}
		status = Status.RUNNING;
		// onPreExecute runs on the calling thread, before the work is queued.
		onPreExecute();
		// Set before execute, so the pool thread sees the params.
		worker.params = params;
		exec.execute(future);
		return this;
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}

	protected void onCancelled() {

	}

	protected void onPostExecute(Result result) {

	}

	protected void onPreExecute() {

	}

	protected void onProgressUpdate(Progress... values) {

	}

	/**
	 * May be called from doInBackground; onProgressUpdate runs later on the main thread.
	 */
	protected final void publishProgress(Progress... values) {
		// 2: progress update message
		messageHandler.obtainMessage(2, new TaskResult<Progress>(this, values)).sendToTarget();
	}

	public enum Status {
		PENDING, RUNNING, FINISHED;
	}
}

/*
 * Runs doInBackground once on a thread pool and reports progress and the result back through a
 * message handler. execute moves the status from PENDING to RUNNING, calls onPreExecute on the
 * caller's thread, stores the arguments in the callable and hands the FutureTask to the executor
 * set on the task, or else to one that ThreadPoolManager returns for the task name. postResult,
 * reached through message code 1, calls onPostExecute and marks the task FINISHED. The on...
 * callbacks are empty hooks for subclasses.
 */
package com.m.rabbit.task;

import com.m.rabbit.pool.ThreadPoolManager;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class MyAsyncTask<Params, Progress, Result> {

	/**
	 * Android's no-argument Handler binds to the Looper of the thread building the task, so that
	 * thread must have a Looper, or construction throws.
	 */
	TaskMessageHandler messageHandler = new TaskMessageHandler();
	private final BaseTaskCallable<Params, Result> worker;
	private final FutureTask<Result> future;
	/**
	 * Volatile because postResult writes it on the handler's thread while other threads read it.
	 */
	private volatile MyAsyncTask.Status status;
	protected ThreadPoolExecutor mThreadPoolExecutor = null;

	/**
	 * Used as the key for the ThreadPoolManager lookup when no executor was set.
	 */
	final String name;

	public MyAsyncTask(String name) {
		this.status = MyAsyncTask.Status.PENDING;
		this.name = name;
		// One callable and one future per task object, which is why a task can start only once.
		this.worker = new TaskCallableC(this);
		this.future = new TaskFutureC(this, worker);
	}

	/**
	 * Runs on the handler's thread; a cancelled task gets onPostExecute(null) instead of its
	 * result.
	 */
	final void postResult(Result result) {
		try {
			if (isCancelled())
				onPostExecute(null);
			else
				onPostExecute(result);
		} catch (Exception e) {
			// An exception from onPostExecute is dropped; the task still ends FINISHED.
		}
		status = Status.FINISHED;
	}

	/**
	 * False if the future had already finished or been cancelled; an exception from
	 * FutureTask.cancel also yields false.
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		boolean cancelled = false;
		try {
			cancelled = this.future.cancel(mayInterruptIfRunning);
		} catch (Exception e) {

		}
		return cancelled;
	}

	protected abstract Result doInBackground(Params... params);

	public final MyAsyncTask<Params, Progress, Result> execute(Params... params) {
		// Only a PENDING task may start; a second call throws whether the first is still running
		// or done.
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
		// Set before onPreExecute, so if that hook throws the task stays RUNNING and cannot be
		// started again.
		status = Status.RUNNING;
		onPreExecute();
		// Must precede handing off the future, since the worker reads params when it runs.
		worker.params = params;
		if (mThreadPoolExecutor != null) {
			mThreadPoolExecutor.execute(future);
		} else {
			ThreadPoolManager.getExecutor(name).execute(future);
		}
		return this;
	}

	/**
	 * Blocks until the future completes; a cancelled task makes FutureTask.get throw
	 * CancellationException.
	 */
	public final Result get() throws InterruptedException,
			ExecutionException {
		try {
			return future.get();
		} catch (InterruptedException ex) {
			throw ex;
		} catch (ExecutionException ex) {
			throw ex;
		}
	}

	/**
	 * Throws TimeoutException if the task has not finished within the given time.
	 */
	public final Result get(long timeout, TimeUnit unit)
			throws InterruptedException, ExecutionException, TimeoutException {
		try {
			return future.get(timeout, unit);
		} catch (InterruptedException ex) {
			throw ex;
		} catch (ExecutionException ex) {
			throw ex;
		} catch (TimeoutException ex) {
			throw ex;
		}
	}

	public final MyAsyncTask.Status getStatus() {
		return status;
	}

	/**
	 * True only when cancel succeeded before the future completed.
	 */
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
	 * Wraps the values with this task so the handler's code 2 runs onProgressUpdate on its own
	 * thread.
	 */
	protected final void publishProgress(Progress... data) {
		ProgressHolder<Progress> holder = new ProgressHolder<Progress>(this,
				data);
		// 2: progress update message
		messageHandler.obtainMessage(2, holder).sendToTarget();
	}

	/**
	 * PENDING until execute, RUNNING after it, FINISHED once postResult has run.
	 */
	public enum Status {
		PENDING, RUNNING, FINISHED;
	}
}

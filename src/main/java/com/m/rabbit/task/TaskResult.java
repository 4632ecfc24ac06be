/*
 * Carries a task and its data array as one handler message payload.
 */
package com.m.rabbit.task;

class TaskResult<Data> {
	final MeAsyncTask task;
	final Data[] data;

	TaskResult(MeAsyncTask task, Data... data) {
		this.task = task;
		this.data = data;
	}
}

/*
 * Pairs a task with progress values so one handler message carries both.
 */
package com.m.rabbit.task;

class ProgressHolder<Data> {
	final MyAsyncTask task;
	final Data[] data;

	ProgressHolder(MyAsyncTask task, Data... data) {
		this.task = task;
		this.data = data;
	}
}

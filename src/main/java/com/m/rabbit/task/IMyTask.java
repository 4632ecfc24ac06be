/*
 * Callback pair: doSomeThing runs on a pool thread, onDone receives its result.
 */
package com.m.rabbit.task;

public interface IMyTask {

	Object doSomeThing();

	void onDone(Object done);
}

/*
 * Dispatches task messages on the given Looper's thread: code 1 posts data[0] as the result, 2
 * forwards the progress values, 3 reports cancellation, each to the task inside the TaskResult.
 */
package com.m.rabbit.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResultHandler extends Handler {

	ResultHandler(Looper looper) {
		super(looper);
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void handleMessage(Message msg) {
		TaskResult result = (TaskResult) msg.obj;
		// Codes other than 1 to 3 are ignored.
		switch (msg.what) {
		case 1:
			// There is only one result
			result.task.postResult(result.data[0]);
			break;
		case 2:
			result.task.onProgressUpdate(result.data);
			break;
		case 3:
			result.task.onCancelled();
			break;
		}
	}

}

/*
 * Runs on the Looper of the thread that created it and dispatches by code: 1 posts data[0] as the
 * result, 2 forwards progress, 3 reports cancellation.
 */
package com.m.rabbit.task;

import android.os.Handler;
import android.os.Message;

class TaskMessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		ProgressHolder holder = (ProgressHolder) msg.obj;
		// Unknown codes are ignored.
		switch (msg.what) {
		case 1:
			// There is only one result
			holder.task.postResult(holder.data[0]);
			break;
		case 2:
			holder.task.onProgressUpdate(holder.data);
			break;
		case 3:
			holder.task.onCancelled();
			break;
		}
	}

}

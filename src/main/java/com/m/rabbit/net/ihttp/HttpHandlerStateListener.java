/*
 * Callback that reports a task's outcome as an int state code; the five codes declared here are
 * implicitly static and run 0 to 4.
 */
package com.m.rabbit.net.ihttp;

import com.m.rabbit.net.http.IHttpTask;

public interface HttpHandlerStateListener
{
	public final int SUCCESS = 0X00;
	public final int SOCKET_TIMEOUT_EXCEPTION = 0X01;
	public final int OUTOF_MEMORY_ERROR = 0X02;
	public final int IO_EXCEPTION = 0X03;
	public final int DATA_NULL = 0X04;
	
	public void setHttpResponseState(IHttpTask task, int state);
}

/*
 * Callback interface that receives a finished HTTP task with its untyped result data.
 */
package com.m.rabbit.net.ihttp;

import com.m.rabbit.net.http.IHttpTask;

public interface HttpConnectionListener
{
	public void downloadEnd(IHttpTask task, Object data);
}

package com.m.rabbit.net.http;

import com.m.rabbit.net.ihttp.HttpHandlerStateListener;

import java.net.InetAddress;

/**
 * Base of the HTTP tasks: holds the request method ("GET" unless set) and the listener that
 * hears the failure states; a subclass fetches the body and answers null on failure.
 */
public abstract class IHttpTask {

	/**
	 * StringTask switches this to POST whenever it has a body.
	 */
	protected String mHttpRequestMethod = "GET";
	protected HttpHandlerStateListener mHttpHandlerStateListener;

	/**
	 * Must be set before getHttpData, which is when the request is sent.
	 */
	public void setHttpRequestMethod(String method) {
		mHttpRequestMethod = method;
	}

	public void setHttpHandlerStateListener(HttpHandlerStateListener listener) {
		mHttpHandlerStateListener = listener;
	}

	/**
	 * Runs the request on the calling thread, without a proxy; params, when given, are the body.
	 */
	public Object getHttpData(String url, byte[] params) {
		return getHttpData(url, null, params);
	}

	protected abstract Object getHttpData(String url, InetAddress proxy);

	protected abstract Object getHttpData(String url, InetAddress proxy, byte[] params);
}

package com.m.rabbit.net;

/**
 * Receives the outcome of one request: the result (null on failure) and its state code, 0 on
 * success.
 */
public interface RequestListener {

	/**
	 * Any non-zero resultCode is a failure state.
	 */
	public void onResult(Object result, int resultCode);
}

/*
 * Contract for an HTTP request: setters for its type, URL and method, plus execute and cancel.
 */
package com.m.rabbit.net.ihttp;

public interface IHttpConnection {

	public void setRequestType(int reqType);

	public void setRequestUrl(String reqUrl);

	public void setRequestMethod(int method);


	public void execute();


	public boolean cancel(boolean flage);
}

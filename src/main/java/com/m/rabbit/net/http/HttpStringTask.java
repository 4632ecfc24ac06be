/*
 * Sends an HTTP request with an optional byte body and returns the response body as a string. It
 * returns null when the URL is null, when neither pass gets a 200, or when an exception is caught.
 * Connect and read timeouts are seven seconds each, and the request method and listener come from
 * the parent task. On success the input stream and connection are closed before returning. The
 * finally block closes whatever is still open.
 */
package com.m.rabbit.net.http;

import com.m.rabbit.net.ihttp.HttpHandlerStateListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpStringTask extends IHttpTask {
	

	@Override
	protected String getHttpData(String url, InetAddress proxy) {
		// This delegates with no body, so setDoOutput stays off and nothing is written.
		return getHttpData(url, proxy, null);
	}

	@Override
	protected String getHttpData(String url, InetAddress proxy, byte[] params) {
		if (url == null) {
			return null;
		}
		HttpURLConnection client = null;
		InputStream in = null;
		OutputStream os = null;
		ByteArrayOutputStream response = null;
		try {
			URL u = new URL(url);
			Proxy p = proxy != null ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy, 80)) : null;
			if (p != null) {
				client = (HttpURLConnection) u.openConnection(p);
			} else {
				client = (HttpURLConnection) u.openConnection();
			}
			client.setDoInput(true);
			// Output is enabled only for a non-empty body, so an empty array is treated like null.
			if (params != null && params.length > 0) {
				client.setDoOutput(true);
			}
			client.setConnectTimeout(7 * 1000);
			client.setReadTimeout(7 * 1000);
			client.setRequestMethod(mHttpRequestMethod);
			// Exceptions are caught outside this loop, so a timeout or I/O error ends the method
			// at once with null instead of trying the second pass.
			for (int index = 0; index < 2; index++) {
				client.connect();
				
				// The body has to be written before getResponseCode, because that call completes
				// the request; a second pass reads the same response, so the body goes only once.
				if(index == 0 && params !=null && params.length >0){
					os = client.getOutputStream();
					os.write(params);
					os.flush();
				}

				if (client.getResponseCode() == HttpURLConnection.HTTP_OK) {
					in = client.getInputStream();
					response = new ByteArrayOutputStream();
					byte[] d = new byte[4096];
					int len = 0;
					int progressLen = 0;
					while ((len = in.read(d)) != -1) {
						response.write(d, 0, len);
						progressLen += len;
						// Above 2048000 bytes the buffer is emptied and reading stops, so a 3 MB
						// body yields an empty string rather than null.
						if (progressLen > 2048000) {
							// too large: return an empty string
							response.reset();
							break;
						}
					}
					
					// Clearing these references keeps the finally block from closing or
					// disconnecting them a second time.
					if(in !=null){
						in.close();
						in = null;
					}
					
					if(client != null){
						client.disconnect();
						client = null;
					}
					
					// ByteArrayOutputStream.toString decodes the bytes with the platform default
					// charset.
					return response.toString();
				}
			}
		} catch (SocketTimeoutException e) {
			if (mHttpHandlerStateListener != null) {
				// 1: connection timed out
				mHttpHandlerStateListener.setHttpResponseState(this, HttpHandlerStateListener.SOCKET_TIMEOUT_EXCEPTION);
			}
			e.printStackTrace();

		} catch (OutOfMemoryError e) {
			if (mHttpHandlerStateListener != null) {
				// 2: out of memory
				mHttpHandlerStateListener.setHttpResponseState(this, HttpHandlerStateListener.OUTOF_MEMORY_ERROR);
			}
			e.printStackTrace();

		} catch (IOException e) {
			if (mHttpHandlerStateListener != null) {
				// 3: I/O error
				mHttpHandlerStateListener.setHttpResponseState(this, HttpHandlerStateListener.IO_EXCEPTION);
			}
			e.printStackTrace();
		}

		finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if(os !=null){
				try{
					os.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}

			// Closing a ByteArrayOutputStream has no effect, and the string has already been built
			// when this runs on success.
			if (response != null) {
				try {
					response.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (client != null) {
				client.disconnect();
			}

		}

		// This is reached when neither pass got a 200 or after a caught exception.
		return null;
	}
}

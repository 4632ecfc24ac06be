/*
 * Downloads a resource over HTTP into memory and returns its bytes, or null on any failure. It can
 * go through an HTTP proxy on port 80. The request method comes from the inherited
 * mHttpRequestMethod. Read errors are reported to the inherited mHttpHandlerStateListener when one
 * is set. The finally block releases the input stream and the connection whatever the outcome.
 */
package com.m.rabbit.net.http;

import com.m.rabbit.net.ihttp.HttpHandlerStateListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpImageTask extends IHttpTask {
	@Override
	protected ByteArrayOutputStream getHttpData(String url, InetAddress proxy) {
		HttpURLConnection client = null;
		ByteArrayOutputStream response = null;
		InputStream in = null;
		try {
			URL u = new URL(url);
			// A non-null address becomes an HTTP proxy on port 80, and null means a direct
			// connection.
			Proxy p = (proxy != null) ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy, 80)) : null;
			if (p != null) {
				client = (HttpURLConnection) u.openConnection(p);
			} else {
				client = (HttpURLConnection) u.openConnection();
			}
			client.setDoInput(true);
			client.setConnectTimeout(7 * 1000);
			client.setRequestMethod(mHttpRequestMethod);
			// There are at most two passes, and response stays null unless a 200 body is read.
			for (int index = 0; index < 2; index++) {
				client.connect();

				if (client.getResponseCode() == HttpURLConnection.HTTP_OK) {
					ByteArrayOutputStream data = new ByteArrayOutputStream();
					try {
						in = client.getInputStream();
						byte[] d = new byte[4096];
						int len = 0;
						int progressLen = 0;
						while ((len = in.read(d)) != -1) {
							data.write(d, 0, len);
							progressLen += len;
							// The cap is 2048000 bytes: exactly 2048000 is kept, but 2048001 or
							// more sets data to null, so the caller gets null just as on failure.
							if (progressLen > 2048000) {
								// too large: no result
								data = null;
								break;
							}
						}
						// This break ends the loop both after a full read and after the size cap
						// was hit.
						response = data;
						break;
					} catch (SocketTimeoutException e) {
						// A read failure does not break the loop, so the second pass runs with
						// response still null.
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
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		catch (OutOfMemoryError e) {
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

			if (client != null) {
				client.disconnect();
			}
		}
		return response;
	}

	@Override
	protected ByteArrayOutputStream getHttpData(String url, InetAddress proxy, byte[] params) {
		// Any request body is ignored, and the download always goes through the two-argument form.
		return getHttpData(url, proxy);
	}

}

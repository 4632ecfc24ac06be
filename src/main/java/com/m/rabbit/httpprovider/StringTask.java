package com.m.rabbit.httpprovider;

import com.m.rabbit.DataHolder;
import com.m.rabbit.DataListener;
import com.m.rabbit.cache.DiskCache;
import com.m.rabbit.net.http.HttpStringTask;
import com.m.rabbit.net.http.IHttpTask;
import com.m.rabbit.net.ihttp.HttpHandlerStateListener;
import com.m.rabbit.task.MeAsyncTask;

/**
 * Fetches the url's reply as a String (GET, or POST when a body is set) on a pool thread and hands
 * it with its state code to a DataHolder on the main thread (with the cached reply, if any, when a
 * cached request fails).
 */
public class StringTask extends MeAsyncTask<String, Integer, String> implements HttpHandlerStateListener {

	private boolean isNeedCache;
	private DataListener listener;
	private byte[] mData;
	private String url;
	/**
	 * Only the state listener or a null reply changes it.
	 */
	private int state = SUCCESS;
	private String cachedData;

	public StringTask(boolean isNeedCache, DataListener listener) {
		super("string");
		this.isNeedCache = isNeedCache;
		this.listener = listener;
	}

	public void setData(byte[] data) {
		mData = data;
	}

	@Override
	protected String doInBackground(String... params) {
		// Kept for onPostExecute, which builds the DataHolder with it.
		url = params[0];
		HttpStringTask task = new HttpStringTask();
		// Any body, even an empty one, makes the request a POST.
		task.setHttpRequestMethod(mData != null ? "POST" : "GET");
		task.setHttpHandlerStateListener(this);
		String result = (String) task.getHttpData(url, mData);
		// No reply without a reported error (e.g. not a 200 response)
		if (result == null && state == SUCCESS) {
			state = DATA_NULL;
		}
		// A failed request falls back on the reply cached for this url
		if (result == null && isNeedCache) {
			try {
				// Keyed by url.hashCode(), so urls with equal hashes share one entry.
				cachedData = DiskCache.getStringCache().get(url.hashCode());
			} catch (Exception e) {

			}
		}
		return result;
	}

	@Override
	public void setHttpResponseState(IHttpTask task, int state) {
		// Called during getHttpData on the pool thread, before doInBackground reads the state.
		this.state = state;
	}

	@Override
	protected void onPostExecute(String result) {
		DataHolder holder = new DataHolder(url, listener, isNeedCache);
		// Null when the request succeeded, caching is off, or nothing was cached.
		holder.setTempData(cachedData);
		holder.onResult(result, state);
	}
}

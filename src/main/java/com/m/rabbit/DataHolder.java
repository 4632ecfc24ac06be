/*
 * Receives a network reply through onResult, converts it with the listener's resolve, and hands it
 * to onDataReady or onNoData. When caching is on, a successful reply is also stored in DiskCache's
 * string cache under the hash of cacheKey. tempData is supplied from outside through setTempData.
 * Under caching, a null or failed reply delivers tempData instead when one was set, and otherwise
 * reports the result code.
 */
package com.m.rabbit;

import com.google.gson.JsonParseException;
import com.m.rabbit.cache.DiskCache;
import com.m.rabbit.net.RequestListener;
import com.m.rabbit.net.ihttp.HttpHandlerStateListener;

public class DataHolder implements RequestListener {

    private DataListener listener;
    private String cacheKey;
    private boolean cacheEnabled;
    private Object tempData;

    public DataHolder(String cacheKey, DataListener listener, boolean cacheEnabled) {
        this.listener = listener;
        this.cacheKey = cacheKey;
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Falls back to previously set tempData, resolving its string form like a fresh reply; only
     * when no tempData exists does the listener get the code.
     */
    private void notifyListener(int result) {
        if (listener != null) {
            if (tempData != null) {
                listener.onDataReady(listener.resolve(tempData.toString()));
            } else {
                listener.onNoData(result);
            }
        }
    }

    /**
     * Null results are skipped, and any exception from the cache write is swallowed here.
     */
    private void cacheResult(int key, Object result) {
        if (result != null)
            try {
                DiskCache.getStringCache().put(key, result);
            } catch (Exception e) {

            }
    }

    public Object getTempData() {
        return tempData;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result, int resultCode) {
        // A reply that resolve cannot parse goes to onNoData as DATA_NULL; any other exception,
        // such as one thrown by the listener, is swallowed, so a failing callback ends silently.
        try {
            if (cacheEnabled) {
                if (result == null) {
                    notifyListener(resultCode);
                } else {

                    // With no listener, nothing is delivered and nothing is cached, because
                    // cacheResult sits inside this branch.
                    if (listener != null) {
                        if (resultCode == HttpHandlerStateListener.SUCCESS) {
                            // Delivery happens before caching, so a reply that resolve cannot
                            // parse throws first and is never written to the cache.
                            listener.onDataReady(listener.resolve(result.toString()));
                            // cacheKey must be non-null here; keys with equal hash codes share one
                            // cache entry.
                            cacheResult(cacheKey.hashCode(), result);
                        } else {
                            notifyListener(resultCode);
                        }
                    }
                }
            } else {
                // With caching off, a failed request (null result, nonzero code) goes to onNoData.
                System.out.println(result);
                if (listener != null) {
                    if (resultCode == HttpHandlerStateListener.SUCCESS) {
                        listener.onDataReady(listener.resolve(result.toString()));
                    } else {
                        listener.onNoData(resultCode);
                    }
                }
            }
        } catch (JsonParseException e) {
            listener.onNoData(HttpHandlerStateListener.DATA_NULL);
        } catch (Exception e) {

        }
    }

    public void setTempData(Object tempData) {
        this.tempData = tempData;
    }

}

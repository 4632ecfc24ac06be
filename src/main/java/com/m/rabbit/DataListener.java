/*
 * Callback base for asynchronous loads: resolve parses the raw reply with Gson into mType when a
 * type was given, else returns null; outcomes arrive through onDataReady or onNoData.
 */
package com.m.rabbit;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public abstract class DataListener<T> {

    public void onProgressChanged(int progress) {
    }

    public void onTaskComplete(T data) {
    }

    public abstract void onDataReady(T data);

    public abstract void onNoData(int resultCode);

    public Type mType;

    public T resolve(Object rawData) {
        return mType != null ? new Gson().fromJson(rawData.toString(), mType) : null;
    }

    public DataListener() {
    }

    public DataListener(Type type) {
        mType = type;
    }

}

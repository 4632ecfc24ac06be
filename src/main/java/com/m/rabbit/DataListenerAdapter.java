package com.m.rabbit;

/**
 * No-op base so callers override only the callbacks they need.
 */
public class DataListenerAdapter<T> extends DataListener<T> {

    @Override
    public void onDataReady(T obj) {

    }

    @Override
    public void onNoData(int resultCode) {

    }
}

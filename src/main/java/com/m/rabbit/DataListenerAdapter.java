package com.m.rabbit;

/**
 * Empty bodies for both callbacks, so subclasses override only what they need.
 */
public class DataListenerAdapter<T> extends DataListener<T> {

    @Override
    public void onDataReady(T data) {

    }

    @Override
    public void onNoData(int resultCode) {

    }
}

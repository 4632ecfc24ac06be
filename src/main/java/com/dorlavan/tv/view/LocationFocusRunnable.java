package com.dorlavan.tv.view;

import android.view.View;

import com.m.rabbit.utils.LLog;

/**
 * Clears focusSuppressed, then focuses the view; the array is never filled, so locationY is always
 * 0.
 */
class LocationFocusRunnable implements Runnable {
    final VerticalScrollerViewBk owner;

    private final View view;

    LocationFocusRunnable(VerticalScrollerViewBk scrollerView, View pview) {
        super();
        owner = scrollerView;
        view = pview;
    }

    @Override
    public void run() {
        owner.focusSuppressed = false;
        view.requestFocus();
        int[] ol = new int[2];

        owner.locationY = ol[1];
        LLog.d("VerticalScrollerView", new StringBuilder(ol[0]+"").append(" +++++++++++ location ").append(ol[1]).toString());
    }
}

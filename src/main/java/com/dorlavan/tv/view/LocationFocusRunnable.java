/*
 * Posted by VerticalScrollerViewBk.setAdapter(adapter, position). It re-enables focus handling,
 * focuses the default view and stores a vertical value in the owner's locationY.
 */
package com.dorlavan.tv.view;

import android.view.View;

import com.m.rabbit.utils.LLog;

class LocationFocusRunnable implements Runnable {
    final VerticalScrollerViewBk owner;

    private final View view;

    LocationFocusRunnable(VerticalScrollerViewBk scrollerView, View view) {
        owner = scrollerView;
        this.view = view;
    }

    @Override
    public void run() {
        // The owner's requestFocus sets focusSuppressed back to true, so it is cleared here only
        // once the delay has passed.
        owner.focusSuppressed = false;
        view.requestFocus();
        int[] location = new int[2];

        owner.locationY = location[1];
        LLog.d("VerticalScrollerView", location[0] + " +++++++++++ location " + location[1]);
    }
}

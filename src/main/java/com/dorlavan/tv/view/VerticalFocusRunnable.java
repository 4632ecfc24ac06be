/*
 * Runnable that clears focusSuppressed on VerticalScrollerViewBk for a given view. It notifies
 * itemFocusListener, always with index 0, then stores the view's window Y coordinate in the
 * owner's locationY.
 */
package com.dorlavan.tv.view;

import android.view.View;

import com.m.rabbit.utils.LLog;

class VerticalFocusRunnable implements Runnable {
    final VerticalScrollerViewBk owner;
    private final View view;

    VerticalFocusRunnable(VerticalScrollerViewBk owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.focusSuppressed = false;
        int[] location = new int[2];
        view.getLocationInWindow(location);

        if (owner.itemFocusListener != null) {
            owner.itemFocusListener.onItemFocusChange(owner, view, 0, true);
        }

        // Keeps the view's top edge in window coordinates. For example, it stores 240 when the
        // view starts 240 pixels below the window top.
        owner.locationY = location[1];
        LLog.d("VerticalScrollerView", location[0] + " +++++++++++ location " + location[1]);
    }
}

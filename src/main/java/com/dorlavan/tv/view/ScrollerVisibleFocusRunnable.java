/*
 * Runnable that moves focus to a ScrollerView child still on screen at the left side, scanning the
 * items in list order.
 */
package com.dorlavan.tv.view;

import android.view.View;

class ScrollerVisibleFocusRunnable implements Runnable {
    final ScrollerView owner;

    ScrollerVisibleFocusRunnable(ScrollerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Focus the first child whose left edge lies inside the window
        int[] location = new int[2];
        for (int i = 0; i < owner.items.size(); i++) {
            View childView = owner.items.get(i).view;
            childView.getLocationInWindow(location);
            // Only x is tested, so a child lying past the right edge still qualifies. If no child
            // has x >= 0, focus is left unchanged.
            if (location[0] >= 0) {
                childView.requestFocus();
                break;
            }
        }

    }
}

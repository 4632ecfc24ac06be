/*
 * Walks the ScrollerViewBak items in order and focuses the first view whose left edge, in window
 * coordinates, is at zero or beyond.
 */
package com.dorlavan.tv.view;

import android.view.View;

class FocusFirstRunnable implements Runnable {
    final ScrollerViewBak owner;

    FocusFirstRunnable(ScrollerViewBak scrollerView) {
        owner = scrollerView;
    }

    @Override
    public void run() {
        int[] pos = new int[2];
        for (int i = 0; i < owner.items.size(); i++) {
            View view = owner.items.get(i).view;
            view.getLocationInWindow(pos);
            // Views scrolled off to the left have a negative x and are skipped. If none qualifies,
            // focus is left unchanged.
            if (pos[0] >= 0) {
                view.requestFocus();
                break;
            }
        }
    }
}

/*
 * Run later, clears the owner's needsFocus flag and then asks the stored view to take focus.
 */
package com.dorlavan.tv.view;

import android.view.View;

class DeferredFocusRunnable implements Runnable {
    final VerticalScrollerView owner;

    private final View view;

    DeferredFocusRunnable(VerticalScrollerView scrollerView, View view) {
        owner = scrollerView;
        this.view = view;
    }

    @Override
    public void run() {
        // The flag is cleared before the request is made.
        owner.needsFocus = false;
        view.requestFocus();
    }
}

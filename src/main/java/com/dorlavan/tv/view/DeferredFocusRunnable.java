package com.dorlavan.tv.view;

import android.view.View;

/**
 * Clears needsFocus before requesting focus on the given view.
 */
class DeferredFocusRunnable implements Runnable {
    final VerticalScrollerView owner;

    private final View view;

    DeferredFocusRunnable(VerticalScrollerView scrollerView, View pview) {
        super();
        owner = scrollerView;
        view = pview;
    }

    @Override
    public void run() {
        owner.needsFocus = false;
        view.requestFocus();
    }
}

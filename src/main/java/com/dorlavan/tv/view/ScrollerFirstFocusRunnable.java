/*
 * Runnable that focuses the first child view of ScrollerView. The items list must not be empty,
 * since getFirst throws on an empty list.
 */
package com.dorlavan.tv.view;

import com.m.rabbit.utils.LLog;

class ScrollerFirstFocusRunnable implements Runnable {
    final ScrollerView owner;

    ScrollerFirstFocusRunnable(ScrollerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LLog.d(ScrollerView.TAG, "mChilds.getFirst().view.requestFocus");
        owner.items.getFirst().view.requestFocus();
    }
}

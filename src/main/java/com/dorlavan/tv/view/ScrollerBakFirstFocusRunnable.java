/*
 * Runnable that gives focus to the first item view of ScrollerViewBak. The items list must not be
 * empty, because getFirst throws on an empty list.
 */
package com.dorlavan.tv.view;

import com.m.rabbit.utils.LLog;

class ScrollerBakFirstFocusRunnable implements Runnable {
    final ScrollerViewBak owner;

    ScrollerBakFirstFocusRunnable(ScrollerViewBak owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LLog.d(ScrollerViewBak.logTag, "mChilds.getFirst().view.requestFocus");
        owner.items.getFirst().view.requestFocus();
    }
}

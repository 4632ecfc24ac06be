/*
 * Clears the owner's needsFocus flag and gives focus to the view of the front entry in
 * owner.items.
 */
package com.dorlavan.tv.view;

class FirstItemFocusRunnable implements Runnable {
    final VerticalScrollerView owner;

    FirstItemFocusRunnable(VerticalScrollerView scrollerView) {
        owner = scrollerView;
    }

    @Override
    public void run() {
        owner.needsFocus = false;
        owner.items.getFirst().view.requestFocus();
    }
}

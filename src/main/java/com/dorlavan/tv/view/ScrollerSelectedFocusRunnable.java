/*
 * Runnable that focuses the ScrollerView child at the owner's focusIndex. The index is read when
 * the runnable executes, not when it is posted, and a bad index is caught and printed.
 */
package com.dorlavan.tv.view;

class ScrollerSelectedFocusRunnable implements Runnable {
    final ScrollerView owner;

    ScrollerSelectedFocusRunnable(ScrollerView owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        try {
            owner.items.get(owner.focusIndex).view.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Runnable that focuses the ScrollerView child at a fixed list index. A bad index, or any other
 * exception, is caught and only printed.
 */
package com.dorlavan.tv.view;

class ScrollerIndexFocusRunnable implements Runnable {
    final ScrollerView owner;
    private final int index;

    ScrollerIndexFocusRunnable(ScrollerView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            owner.items.get(index).view.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

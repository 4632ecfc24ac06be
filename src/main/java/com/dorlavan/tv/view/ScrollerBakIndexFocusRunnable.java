/*
 * Runnable that focuses the ScrollerViewBak item at a fixed list index. An out-of-range index, or
 * any other exception, is caught and only printed.
 */
package com.dorlavan.tv.view;

class ScrollerBakIndexFocusRunnable implements Runnable {
    final ScrollerViewBak owner;
    private final int index;

    ScrollerBakIndexFocusRunnable(ScrollerViewBak owner, int index) {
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

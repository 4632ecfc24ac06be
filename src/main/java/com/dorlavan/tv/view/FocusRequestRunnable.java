/*
 * Focuses the view of the owner's item at focusIndex. Any exception from the lookup or from the
 * focus request is printed and ignored.
 */
package com.dorlavan.tv.view;

class FocusRequestRunnable implements Runnable {
    final ScrollerViewBak owner;

    FocusRequestRunnable(ScrollerViewBak scrollerView) {
        owner = scrollerView;
    }

    @Override
    public void run() {
        try {
            owner.items.get(owner.focusIndex).view.requestFocus();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

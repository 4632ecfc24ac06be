package com.dorlavan.tv.view;

/**
 * Posted runnable that focuses the item at the owner's focusIndex when it runs.
 */
class SelectionFocusRunnable implements Runnable {
    final ScrollerViewBak owner;

    SelectionFocusRunnable(ScrollerViewBak owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // An out-of-range focusIndex is logged and ignored.
        try {
            owner.items.get(owner.focusIndex).view.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

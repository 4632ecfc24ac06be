/*
 * Runnable that clears focusSuppressed on VerticalScrollerViewBk, focuses its first item and
 * reports that focus to itemFocusListener with index 0. The items list must not be empty.
 */
package com.dorlavan.tv.view;

class VerticalFirstFocusRunnable implements Runnable {
    final VerticalScrollerViewBk owner;

    VerticalFirstFocusRunnable(VerticalScrollerViewBk owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.focusSuppressed = false;
        owner.items.getFirst().view.requestFocus();
        if (owner.itemFocusListener != null) {
            owner.itemFocusListener.onItemFocusChange(owner, owner.items.getFirst().view, 0, true);
        }
    }
}

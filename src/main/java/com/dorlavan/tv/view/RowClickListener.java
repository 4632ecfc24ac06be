/*
 * Forwards a click to the VerticalScrollerView owner's itemClickListener with the stored position.
 * The view is read from the VerticalItem at click time, not at construction.
 */
package com.dorlavan.tv.view;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final VerticalScrollerView owner;

    private final VerticalItem item;
    private final int position;

    RowClickListener(VerticalScrollerView scrollerView, VerticalItem item, int position) {
        owner = scrollerView;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            // If item.view has been replaced since this listener was attached, the newer view is
            // reported.
            owner.itemClickListener.onItemClick(owner, item.view, position);
        }
    }
}

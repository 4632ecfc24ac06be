/*
 * Forwards a click to the owning VerticalScrollerView's itemClickListener with the stored
 * position. The view is taken from the VerticalItem when the click happens.
 */
package com.dorlavan.tv.view;

import android.view.View;

class RowItemClickListener implements View.OnClickListener {
    final VerticalScrollerView owner;

    private final VerticalItem item;
    private final int position;

    RowItemClickListener(VerticalScrollerView scrollerView, VerticalItem item, int position) {
        owner = scrollerView;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
        	// Reading item.view here means a view swapped into the item later is the one reported.
        	owner.itemClickListener.onItemClick(owner, item.view, position);
        }
    }
}

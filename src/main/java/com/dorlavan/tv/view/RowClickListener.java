package com.dorlavan.tv.view;

import android.view.View;

/**
 * Reports the item's current view with the fixed position, so a view swapped into the item is
 * reported.
 */
class RowClickListener implements View.OnClickListener {
    final VerticalScrollerView owner;

    private final VerticalItem item;
    private final int position;

    RowClickListener(VerticalScrollerView scrollerView, VerticalItem pitem, int position) {
        super();
        owner = scrollerView;
        item = pitem;
        this.position = position;
    }

    @Override
    public void onClick(View obj) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(owner, item.view, position);
        }
    }
}

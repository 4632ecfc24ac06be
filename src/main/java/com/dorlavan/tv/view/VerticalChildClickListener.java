/*
 * Click handler for one VerticalChild of VerticalScrollerViewBk. It forwards the child's view and
 * the position fixed at construction to itemClickListener, and does nothing when no listener is
 * set.
 */
package com.dorlavan.tv.view;

import android.view.View;

class VerticalChildClickListener implements View.OnClickListener {
    final VerticalScrollerViewBk owner;
    private final VerticalChild item;
    private final int position;

    VerticalChildClickListener(VerticalScrollerViewBk owner,
                               VerticalChild item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener
                    .onItemClick(owner, item.view, position);
        }
    }
}

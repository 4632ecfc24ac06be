/*
 * Click handler for a ScrollerChild entry of ScrollerView. It passes the child's view and the
 * stored position to onItemClickListener, if one is set.
 */
package com.dorlavan.tv.view;

import android.view.View;

class ScrollerEntryClickListener implements View.OnClickListener {
    final ScrollerView owner;
    private final ScrollerChild item;
    private final int position;

    ScrollerEntryClickListener(ScrollerView owner, ScrollerChild item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.onItemClick(owner, item.view, position);
        }
    }
}

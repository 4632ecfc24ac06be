/*
 * Click handler for a ScrollerItem entry of ScrollerViewBak. It reports the item's view and its
 * stored position to the owner's itemClickListener, if one is set.
 */
package com.dorlavan.tv.view;

import android.view.View;

class ScrollerBakEntryClickListener implements View.OnClickListener {
    final ScrollerViewBak owner;
    private final ScrollerItem item;
    private final int position;

    ScrollerBakEntryClickListener(ScrollerViewBak owner, ScrollerItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(owner, item.view, position);
        }
    }
}

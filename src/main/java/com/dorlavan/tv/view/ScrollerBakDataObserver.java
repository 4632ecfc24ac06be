/*
 * Adapter observer for ScrollerViewBak. When the data changes, it asks the adapter to rebind each
 * existing item view in place, passing the item's index and the owner as parent. No views are
 * added or removed.
 */
package com.dorlavan.tv.view;

import android.database.DataSetObserver;

import com.m.rabbit.utils.LLog;

class ScrollerBakDataObserver extends DataSetObserver {
    final ScrollerViewBak owner;

    ScrollerBakDataObserver(ScrollerViewBak owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        LLog.d(ScrollerViewBak.logTag, " onChanged from mDataSetObserver");

        // Rebind each existing child view with the adapter's current data
        for (int i = 0; i < owner.items.size(); i++) {
            ScrollerItem item = owner.items.get(i);
            // The returned view is discarded, so the adapter must update the view passed in rather
            // than create a new one.
            owner.adapter.getView(item.index,
                    item.view, owner);

        }
    }
}

/*
 * Adapter observer for ScrollerView. On a data change, it rebinds each existing child view in
 * place from the adapter, using the child's stored position and the owner as parent.
 */
package com.dorlavan.tv.view;

import android.database.DataSetObserver;

import com.m.rabbit.utils.LLog;

class ScrollerDataObserver extends DataSetObserver {
    final ScrollerView owner;

    ScrollerDataObserver(ScrollerView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        LLog.d(ScrollerView.TAG, " onChanged from mDataSetObserver");

        // Rebind each existing child view with the adapter's current data
        for (int i = 0; i < owner.items.size(); i++) {
            ScrollerChild item = owner.items.get(i);
            // The returned view is ignored, so the adapter must fill the passed view rather than
            // return a new one.
            owner.adapter.getView(item.position, item.view, owner);
        }
    }
}

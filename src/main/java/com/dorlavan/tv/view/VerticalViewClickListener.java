/*
 * Click handler that reports a given view and position from VerticalScrollerViewBk to the owner's
 * itemClickListener. When that listener is null, nothing happens.
 */
package com.dorlavan.tv.view;

import android.view.View;

class VerticalViewClickListener implements View.OnClickListener {
    final VerticalScrollerViewBk owner;
    private final View view;
    private final int position;

    VerticalViewClickListener(VerticalScrollerViewBk owner,
                               View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(owner, view, position);
        }
    }
}

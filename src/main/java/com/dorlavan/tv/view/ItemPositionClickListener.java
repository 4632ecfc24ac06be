/*
 * Forwards a click to the owning VerticalScrollerView's itemClickListener. It reports the view and
 * adapter position captured at construction, and skips the call while no listener is set.
 */
package com.dorlavan.tv.view;

import android.view.View;

class ItemPositionClickListener implements View.OnClickListener {
    final VerticalScrollerView owner;

    private final View view;
    private final int position;

    ItemPositionClickListener(VerticalScrollerView scrollerView, View view, int position) {
        owner = scrollerView;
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

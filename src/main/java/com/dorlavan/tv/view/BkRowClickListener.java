/*
 * Forwards a click on one of the upper views placed by VerticalScrollerViewBk.setSelection to the
 * owner's itemClickListener. It passes the view and position captured at construction.
 */
package com.dorlavan.tv.view;

import android.view.View;

class BkRowClickListener implements View.OnClickListener {
    final VerticalScrollerViewBk owner;

    private final View view;
    private final int position;

    BkRowClickListener(VerticalScrollerViewBk scrollerView, View view, int position) {
        owner = scrollerView;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while the owner has no listener set.
        if (owner.itemClickListener != null) {
        	owner.itemClickListener.onItemClick(owner, view, position);
        }
    }
}

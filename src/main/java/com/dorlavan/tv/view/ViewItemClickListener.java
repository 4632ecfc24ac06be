/*
 * Forwards a click to the VerticalScrollerView owner's itemClickListener. It passes the view and
 * position stored at construction, and skips the call while the listener is null.
 */
package com.dorlavan.tv.view;

import android.view.View;

class ViewItemClickListener implements View.OnClickListener {
    final VerticalScrollerView owner;

    private final View view;
    private final int position;

    ViewItemClickListener(VerticalScrollerView scrollerView, View view, int position) {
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

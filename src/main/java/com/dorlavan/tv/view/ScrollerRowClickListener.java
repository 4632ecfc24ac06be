/*
 * Click handler for a ScrollerView row that holds the row's view directly. It reports that view
 * and its position to onItemClickListener when one is set.
 */
package com.dorlavan.tv.view;

import android.view.View;

class ScrollerRowClickListener implements View.OnClickListener {
    final ScrollerView owner;
    private final View view;
    private final int position;

    ScrollerRowClickListener(ScrollerView owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.onItemClick(owner, view, position);
        }
    }
}

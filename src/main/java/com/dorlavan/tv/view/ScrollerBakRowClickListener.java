/*
 * Click handler for a ScrollerViewBak row. It holds the row's view directly, not a ScrollerItem,
 * and passes that view and its position to itemClickListener when one is set.
 */
package com.dorlavan.tv.view;

import android.view.View;

class ScrollerBakRowClickListener implements View.OnClickListener {
    final ScrollerViewBak owner;
    private final View view;
    private final int position;

    ScrollerBakRowClickListener(ScrollerViewBak owner,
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

/*
 * Holder pairing a child view with its FrameLayout params and an index. Equality compares only the
 * view, by identity.
 */
package com.dorlavan.tv.view;

import android.view.View;
import android.widget.FrameLayout;

class VerticalItem {
    View view;
    FrameLayout.LayoutParams layoutParams;
    int index;

    VerticalItem() {
    }

    @Override
    public boolean equals(Object o) {
        return (o == null || ((VerticalItem) o).view != this.view) ? false : true;
    }
}

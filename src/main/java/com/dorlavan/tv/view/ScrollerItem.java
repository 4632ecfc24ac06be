/*
 * Holder pairing a child view with its FrameLayout params and an index. Equality compares only the
 * view, by identity.
 */
package com.dorlavan.tv.view;

import android.view.View;
import android.widget.FrameLayout;

class ScrollerItem {
    View view;
    FrameLayout.LayoutParams layoutParams;
    int index;

    ScrollerItem() {
    }

    @Override
    public boolean equals(Object o) {
        return (o == null || ((ScrollerItem) o).view != this.view) ? false : true;
    }
}

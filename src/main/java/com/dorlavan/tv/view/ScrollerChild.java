/*
 * Pairs a ScrollerView child view with its adapter position and RelativeLayout params. Equality
 * compares only view identity, so two records wrapping the same view are equal whatever their
 * positions.
 */
package com.dorlavan.tv.view;

import android.view.View;
import android.widget.RelativeLayout;

class ScrollerChild {
    /**
     * 关联的适配器中的position
     */
    int position;
    View view;
    RelativeLayout.LayoutParams layoutParams;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ScrollerChild data = (ScrollerChild) o;
        if (data.view == view) {
            return true;
        }
        return false;
    }
}

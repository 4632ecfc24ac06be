/*
 * Pairs a vertical scroller child view with its adapter position and FrameLayout params. Equality
 * compares only view identity, so records for the same view match whatever their positions.
 */
package com.dorlavan.tv.view;

import android.view.View;
import android.widget.FrameLayout;

class VerticalChild {
    /**
     * 关联的适配器中的position
     */
    int position;
    View view;
    FrameLayout.LayoutParams layoutParams;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VerticalChild data = (VerticalChild) o;
        if (data.view == view) {
            return true;
        }
        return false;
    }
}

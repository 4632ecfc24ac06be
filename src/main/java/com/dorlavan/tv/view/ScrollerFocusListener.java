/*
 * Focus listener for the ScrollerView item at a fixed index. Gaining focus makes the owner run
 * scrollToFocusedView on that view. Both gaining and losing focus are then passed on to
 * onItemFocusChangeListener when it is set.
 */
package com.dorlavan.tv.view;

import android.view.View;

import com.m.rabbit.utils.LLog;

class ScrollerFocusListener implements View.OnFocusChangeListener {
    final ScrollerView owner;
    private int index;

    public ScrollerFocusListener(ScrollerView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LLog.d(ScrollerView.TAG, " index " + index);
            owner.scrollToFocusedView(v);
        }

        if (owner.onItemFocusChangeListener != null) {
            owner.onItemFocusChangeListener.onItemFocusChange(owner, v, index, hasFocus);
        }
    }
}

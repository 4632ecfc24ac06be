/*
 * Handles focus changes on one ScrollerViewBak child. On gaining focus it logs the index and marks
 * the view selected on the owner.
 */
package com.dorlavan.tv.view;

import android.view.View;

import com.m.rabbit.utils.LLog;

class ScrollerItemFocusListener implements View.OnFocusChangeListener {
    final ScrollerViewBak owner;

    private int index;

    public ScrollerItemFocusListener(ScrollerViewBak scrollerView, int index) {
        owner = scrollerView;
        this.index = index;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
        	LLog.d(ScrollerViewBak.logTag, " index "+index);
        	owner.setSelectItem(view);
        }
        // Both gains and losses are forwarded, with the fixed index, to the owner's
        // itemFocusChangeListener when one is set.
        if (owner.itemFocusChangeListener != null) {
            owner.itemFocusChangeListener.onItemFocusChange(owner, view, index, hasFocus);
        }
    }
}

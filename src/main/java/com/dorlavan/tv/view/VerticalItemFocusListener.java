/*
 * Logs every focus change of one VerticalScrollerView child. On gaining focus it records the
 * child's position as the owner's focusSeletion and marks the view selected.
 */
package com.dorlavan.tv.view;

import android.view.View;

import com.m.rabbit.utils.LLog;

class VerticalItemFocusListener implements View.OnFocusChangeListener {
    final VerticalScrollerView owner;

    private int position;

    public VerticalItemFocusListener(VerticalScrollerView scrollerView, int position) {
        owner = scrollerView;
        this.position = position;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    	LLog.d("VerticalScrollerView", " index "+position);
        if (hasFocus) {
        	// focusSeletion is updated before setSelectItem runs, so it already holds the new
        	// position then.
        	owner.focusSeletion = position;
            owner.setSelectItem(view);
        }
        // Both gains and losses are forwarded to itemFocusListener when one is set.
        if (owner.itemFocusListener != null) {
        	owner.itemFocusListener.onItemFocusChange(owner, view, position, hasFocus);
        }
    }
}

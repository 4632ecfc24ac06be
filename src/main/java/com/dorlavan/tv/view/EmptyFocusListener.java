/*
 * Focus listener whose callback does nothing; VerticalScrollerViewBk installs it on the children
 * it lays out.
 */
package com.dorlavan.tv.view;

import android.view.View;

class EmptyFocusListener implements View.OnFocusChangeListener {
    final VerticalScrollerViewBk owner;

    EmptyFocusListener(VerticalScrollerViewBk scrollerView) {
        owner = scrollerView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}

package com.dorlavan.tv;

import android.view.View;

/**
 * Focus callback for the item views of a list adapter; the adapter sets it on each item view.
 */
public interface OnListItemFocusChangeListener extends View.OnFocusChangeListener {
}

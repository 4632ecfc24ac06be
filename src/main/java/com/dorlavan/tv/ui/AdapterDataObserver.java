/*
 * Relays adapter notifications to HorizontalListView: a change flags data dirty under the view's
 * lock, an invalidation resets it, and both then redraw and re-layout.
 */
package com.dorlavan.tv.ui;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

	final HorizontalListView listView;

	AdapterDataObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		synchronized (listView) {
			listView.mDataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}

}

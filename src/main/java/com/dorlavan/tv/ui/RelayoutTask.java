/*
 * Runnable that asks the given HorizontalListView for a new layout pass.
 */
package com.dorlavan.tv.ui;

class RelayoutTask implements Runnable {

	final HorizontalListView listView;

	RelayoutTask(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}

}

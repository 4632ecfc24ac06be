/*
 * Moves the home goods row on d-pad presses. Down jumps to the current category tab, and left or
 * right shift typeScroll by an item step. Unless a press is consumed, it returns false, so the
 * default focus move still runs after the scroll.
 */
package com.dorlavan.tv;

import android.view.KeyEvent;
import android.view.View;

class ScrollKeyListener implements View.OnKeyListener {
	final NewMainActivity host;

	ScrollKeyListener(NewMainActivity host) {
		this.host = host;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// goods item views carry ids starting at 2200000
			int index = v.getId() - 2200000;

			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN: {
				// Tab views carry ids of 1100000 plus their category position.
				View view = host.findViewById(1100000 + host.typeIndex);
				if (view != null) {
					view.requestFocus();
					return true;
				}
				break;
			}

			case KeyEvent.KEYCODE_DPAD_LEFT:
				// On the first item the scroll snaps back to 0 and focus stays where it is.
				if (index == 0) {
					host.typeScroll.setScrollX(0);
					v.requestFocus();
					return true;
				}
				if (index <= 1) {
					host.typeScroll.setScrollX(host.typeScroll.getScrollX() - host.itemHeight);
				} else if (host.goodsList != null && host.goodsList.size() - index > host.rowCount) {
					host.typeScroll.setScrollX(host.typeScroll.getScrollX() - host.itemWidth
							- (int) (host.getResources().getDisplayMetrics().density * 5));
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// With 5 goods, indexes 3 and 4 take the shorter step. A right press on index 4 is
				// consumed, so focus stays on the last item.
				if (host.goodsList != null && index >= host.goodsList.size() - 2) {
					host.typeScroll.setScrollX(host.typeScroll.getScrollX() + host.itemHeight);
					if (index == host.goodsList.size() - 1) {
						return true;
					}

				} else if (index >= host.rowCount) {
					host.typeScroll.setScrollX(
							host.typeScroll.getScrollX() + host.itemWidth + (int) (host.getResources().getDisplayMetrics().density * 5));
				}

				break;
			}
		}
		return false;
	}
}

/*
 * Handles d-pad keys on a category tab. Up sets tabExitedUp and moves focus to the goods view at
 * goodsIndex. Left on the first tab and right on the last are consumed, which keeps focus in the
 * strip. Right also sets ready, which TabFocusListener uses for its offset.
 */
package com.dorlavan.tv;

import android.view.KeyEvent;
import android.view.View;

class TabKeyListener implements View.OnKeyListener {

	final GoodsTypeTabListener parent;

	TabKeyListener(GoodsTypeTabListener goodsTypeTabListener) {

		this.parent = goodsTypeTabListener;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				parent.host.tabExitedUp = true;
				View view = parent.host.findViewById(2200000
						+ parent.host.goodsIndex);
				if (view != null)
					view.requestFocus();
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (parent.host.typeIndex == 0)
					return true;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				parent.host.ready = true;
				if (parent.host.typeIndex == parent.host.goodsTypes
						.size() - 1)
					return true;
				break;
			}
		}
		return false;
	}

}

/*
 * Consumes up, left and right presses on a goods view so focus cannot leave it that way, and sends
 * a down press to the goods view at the host's stored index.
 */
package com.dorlavan.tv;

import android.view.KeyEvent;
import android.view.View;

class GoodsKeyListener2 implements View.OnKeyListener {
	final NewMainActivity host;

	GoodsKeyListener2(NewMainActivity host) {
		this.host = host;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP: {
				return true;
			}
			case KeyEvent.KEYCODE_DPAD_DOWN: {
				// If no view has id 2200000 plus goodsIndex, the press falls through and the
				// method returns false.
				View view = host.findViewById(2200000 + host.goodsIndex);
				if (view != null) {
					view.requestFocus();
					return true;
				}
				break;
			}
			case KeyEvent.KEYCODE_DPAD_LEFT:
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				return true;
			}
		}
		return false;
	}

}

/*
 * When a goods view gains focus, records its position on the host and shows the goods popup for
 * that item.
 */
package com.dorlavan.tv;

import android.view.View;

class GoodsFocusListener2 implements View.OnFocusChangeListener {
	final NewMainActivity host;

	GoodsFocusListener2(NewMainActivity host) {
		this.host = host;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// The position is stored on loss of focus as well as on gain, and before the bounds check.
		host.goodsIndex = v.getId() - 2200000;

		if (hasFocus && host.goodsPop != null) {
			if (host.goodsList != null && host.goodsIndex >= 0 && host.goodsIndex < host.goodsList.size()) {
				host.goodsPop.show(v, host.goodsList.get(host.goodsIndex));
			}
		}
	}
}

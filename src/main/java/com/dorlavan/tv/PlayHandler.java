/*
 * Handles PlayActivity messages. Message 2 empties the goods list, refreshes the gallery adapter
 * and loads goods for the GoodsType carried in msg.obj.
 */
package com.dorlavan.tv;

import android.os.Handler;
import android.os.Message;

import com.m.rabbit.ashop.GoodsType;
import com.dorlavan.tv.adapter.GoodsAdapter;

class PlayHandler extends Handler {
	final PlayActivity host;

	PlayHandler(PlayActivity host) {
		this.host = host;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			host.selectedIndex--;
			if (host.selectedIndex < 0)
				break;

			break;

		case 2:
			if (host.goodsGallery.getAdapter() != null) {
				if (host.goodsList != null) {
					host.goodsList.clear();
					((GoodsAdapter) host.goodsGallery.getAdapter()).notifyDataSetChanged();
				}
			}
			// msg.obj must be a GoodsType, or the cast throws.
			host.loadGoods((GoodsType) msg.obj);
			break;

		default:
			break;
		}
	}
}

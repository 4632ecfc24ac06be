/*
 * Turns the goods type list for MainActivityBak into category state. Types whose code starts with
 * "1" go into goodsTypes, and types whose code starts with "3" feed the left and right category
 * views. Goods for the first category are then loaded. The method does anything only while
 * host.goodsTypes is still null.
 */
package com.dorlavan.tv;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.JsonArray;

import java.lang.reflect.Type;
import java.util.ArrayList;

class GoodsTypeListener2 extends DataListener<JsonArray<GoodsType>> {
	final MainActivityBak host;

	GoodsTypeListener2(MainActivityBak host, Type type) {
		super(type);
		this.host = host;
	}

	public void handleTypes(JsonArray<GoodsType> object) {
		if (host.goodsTypes == null) {
			if (object.hasData()) {
				host.goodsTypes = new ArrayList<GoodsType>();
				ArrayList<GoodsType> ad = new ArrayList<GoodsType>();
				for (int i = 0; i < object.data.size(); i++) {
					GoodsType typ = object.data.get(i);
					if (typ.dictcode.startsWith("1")) {
						if ("待用".equals(typ.dictname))
							continue;
						host.goodsTypes.add(typ);
					} else if (typ.dictcode.startsWith("3")) {
						ad.add(typ);
					}
				}
				// Only the first two "3" types are bound, the first to the left view and the
				// second to the right; any further ones are dropped.
				for (int i = 0; i < ad.size(); i++) {
					if (i == 0) {
						host.bindCategory(host.leftFocusView, host.leftImage, ad.get(i));
					} else if (i == 1) {
						host.bindCategory(host.rightFocusView, host.rightImage, ad.get(i));
					}
				}
				// Resetting to null means no goods load, and a later response is processed again.
				if (host.goodsTypes.size() < 1) {
					host.goodsTypes = null;
					return;
				}

				host.loadGoodsByType(host.goodsTypes.get(0));
			} else {
				onNoData(1);
			}
		}
	}

	@Override
	public void onDataReady(JsonArray<GoodsType> object) {
		handleTypes(object);
	}

	@Override
	public void onNoData(int status) {
		host.netError();
	}
}

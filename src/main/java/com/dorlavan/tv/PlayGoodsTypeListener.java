/*
 * Fills PlayActivity's class list from the goods types whose code starts with "1", skipping the
 * one whose name equals the fixed marker, and then calls showClasses. It runs only while classList
 * is null, and no data leads to netError.
 */
package com.dorlavan.tv;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.JsonArray;

import java.lang.reflect.Type;
import java.util.ArrayList;

class PlayGoodsTypeListener extends DataListener<JsonArray<GoodsType>> {
	final PlayActivity host;

	PlayGoodsTypeListener(PlayActivity host, Type type) {
		super(type);
		this.host = host;
	}

	public void handleTypes(JsonArray<GoodsType> object) {
		if (host.classList == null) {

			if (object.hasData()) {

				host.classList = new ArrayList<GoodsType>();
				for (int i = 0; i < object.data.size(); i++) {
					GoodsType typ = object.data.get(i);
					if (typ.dictcode.startsWith("1")) {
						if ("待用".equals(typ.dictname))
							continue;
						host.classList.add(typ);
					}
				}

				// When no type matched, classList is reset to null, showClasses is skipped and a
				// later response is processed again.
				if (host.classList.size() < 1) {
					host.classList = null;
					return;
				}
				host.showClasses();
			} else {
				onNoData(1);
			}
		}
	}

	@Override
	public void onDataReady(JsonArray<GoodsType> object) {
		this.handleTypes(object);
	}

	@Override
	public void onNoData(int status) {
		host.netError();
	}
}

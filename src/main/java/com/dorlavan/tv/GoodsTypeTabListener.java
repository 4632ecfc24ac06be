/*
 * Builds NewMainActivity's category tab strip from the goods type list. Each type whose code
 * starts with "8888", apart from the one whose name equals the fixed marker, becomes a tab view
 * with id 1100000 plus its tab position. Each tab gets focus and key listeners and is added to
 * typeContainer. Goods for the first type then load, unless goodsTypes was already set.
 */
package com.dorlavan.tv;

import android.view.View;
import android.widget.TextView;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.JsonArray;

import java.lang.reflect.Type;
import java.util.ArrayList;

class GoodsTypeTabListener extends DataListener<JsonArray<GoodsType>> {
	final NewMainActivity host;

	GoodsTypeTabListener(NewMainActivity host, Type type) {
		super(type);
		this.host = host;
	}

	public void handleTypes(JsonArray<GoodsType> object) {
		if (host.goodsTypes == null) {
			if (object.hasData()) {
				host.goodsTypes = new ArrayList<GoodsType>();

				// Counts only the tabs actually added, so a tab's id offset matches its index in
				// goodsTypes, which TabFocusListener relies on.
				int tabIndex = 0;
				for (int i = 0; i < object.data.size(); i++) {
					GoodsType typ = object.data.get(i);
					if (typ.dictcode.startsWith("8888")) {
						if (!"待用".equals(typ.dictname)) {
							host.goodsTypes.add(typ);

							View tabView = View.inflate(host, R.layout.tab_category_item, null);
							TextView normalTxt = (TextView) tabView.findViewById(R.id.nomal_text);
							TextView subTxt = (TextView) tabView.findViewById(R.id.sub_text);

							normalTxt.setText(typ.dictname);
							subTxt.setText(typ.dictname);
							tabView.setId(1100000 + tabIndex);
							tabIndex++;
							tabView.setFocusable(true);
							tabView.setOnFocusChangeListener(new TabFocusListener(this));
							tabView.setOnKeyListener(new TabKeyListener(this));

							host.typeContainer.addView(tabView);
						}

						// Requests focus for the first tab, id 1100000, once for each "8888" type.
						View v = host.findViewById(1100000);
						if (v != null)
							v.requestFocus();
					}
				}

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

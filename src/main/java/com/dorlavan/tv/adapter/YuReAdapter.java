package com.dorlavan.tv.adapter;

import com.dorlavan.tv.MainActivityBak;
import com.dorlavan.tv.R;
import com.m.rabbit.ashop.Goods;

import java.util.ArrayList;

/**
 * Goods items of MainActivityBak's scroller: one goods image per item; a recycled view is
 * refilled in place, as the scroller expects.
 */
public class YuReAdapter extends GridAdapter {

	public YuReAdapter(MainActivityBak activity, ArrayList<Goods> goods) {
		// Same binding as the grid, using the main screen's item layout and its iconImage view.
		super(activity, goods, R.layout.layout_main_goods_item, R.id.iconImage);
	}
}

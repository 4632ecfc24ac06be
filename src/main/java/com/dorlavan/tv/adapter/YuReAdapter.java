package com.dorlavan.tv.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorlavan.tv.MainActivityBak;
import com.dorlavan.tv.R;
import com.m.rabbit.DataProvider;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.ImgParas;

import java.util.ArrayList;

/**
 * Goods items of MainActivityBak's scroller: one goods image per item; a recycled view is
 * refilled in place, as the scroller expects.
 */
public class YuReAdapter extends BaseAdapter {
	private final MainActivityBak activity;
	private final ArrayList<Goods> goods;

	public YuReAdapter(MainActivityBak activity, ArrayList<Goods> goods) {
		this.activity = activity;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = View.inflate(activity, R.layout.layout_main_goods_item, null);
		}
		ImageView img = (ImageView) view.findViewById(R.id.iconImage);
		DataProvider.getInstance().getImage(img, null, new ImgParas(goods.get(position).getImgFirst()));
		return view;
	}
}

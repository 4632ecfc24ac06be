package com.dorlavan.tv.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorlavan.tv.GoodssActivity;
import com.dorlavan.tv.R;
import com.m.rabbit.DataProvider;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.ImgParas;

import java.util.ArrayList;

/**
 * Cells of GoodssActivity's goods grid: the goods image in aq_item_image, the view the
 * activity marks selected.
 */
public class GridAdapter extends BaseAdapter {
	private final GoodssActivity activity;
	private final ArrayList<Goods> goods;

	public GridAdapter(GoodssActivity activity, ArrayList<Goods> goods) {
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
			view = View.inflate(activity, R.layout.goods_grid_item, null);
		}
		ImageView img = (ImageView) view.findViewById(R.id.aq_item_image);
		DataProvider.getInstance().getImage(img, null, new ImgParas(goods.get(position).getImgFirst()));
		return view;
	}
}

/*
 * Binds each Goods to a cell inflated from a layout resource and loads the first image of its img
 * into the ImageView with the given id. The public constructor fixes the layout and view ids for
 * the activity's grid. The package constructor lets a subclass reuse the binding with its own
 * layout, as YuReAdapter does.
 */
package com.dorlavan.tv.adapter;

import android.content.Context;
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
	private final Context context;
	private final ArrayList<Goods> goods;
	private final int layoutId;
	private final int imageId;

	public GridAdapter(GoodssActivity activity, ArrayList<Goods> goods) {
		this(activity, goods, R.layout.goods_grid_item, R.id.aq_item_image);
	}

	/** Cells of the given layout, the goods image shown in its view imageId. */
	GridAdapter(Context context, ArrayList<Goods> goods, int layoutId, int imageId) {
		this.context = context;
		this.goods = goods;
		this.layoutId = layoutId;
		this.imageId = imageId;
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
			// Inflating without a parent means the root's layout params from the XML are not
			// applied.
			view = View.inflate(context, layoutId, null);
		}
		// The view is looked up again on every bind, and a layout that lacks the imageId view
		// gives null here.
		ImageView img = (ImageView) view.findViewById(imageId);
		DataProvider.getInstance().getImage(img, null, new ImgParas(goods.get(position).getImgFirst()));
		return view;
	}
}

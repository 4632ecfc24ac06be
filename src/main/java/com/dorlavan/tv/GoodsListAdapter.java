/*
 * Backs a grid of goods images for MainActivityTest. Items are appended through addGoods, and each
 * cell shows the first image of its goods, loaded through the shared DataProvider. The focus
 * listener is attached only when a cell is first inflated.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.m.rabbit.DataProvider;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.ImgParas;

import java.util.ArrayList;

class GoodsListAdapter extends BaseAdapter {
	final MainActivityTest host;
	/**
	 * The list only grows, because addGoods appends; adding the same list twice shows every item
	 * twice.
	 */
	private ArrayList<Goods> items = new ArrayList<Goods>();
	/**
	 * Stays null when the one-argument constructor is used.
	 */
	private OnListItemFocusChangeListener focusListener;

	public GoodsListAdapter(MainActivityTest host) {
		this.host = host;
	}

	public GoodsListAdapter(MainActivityTest host, ArrayList<Goods> gs, OnListItemFocusChangeListener listener) {
		this(host);
		addGoods(gs);
		focusListener = listener;
	}

	public void addGoods(ArrayList<Goods> gs) {
		items.addAll(gs);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		// The position doubles as the item id.
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is refilled; a new one is focusable so the focus listener sees its cell.
		if (convertView == null) {
			convertView = View.inflate(host, R.layout.pic_grid_item, null);
			convertView.setFocusable(true);
			convertView.setOnFocusChangeListener(focusListener);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.grideItemImage);
		DataProvider.getInstance().getImage(imageView, null, new ImgParas(items.get(position).getImgFirst()));
		return convertView;
	}

}

package com.dorlavan.tv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.m.rabbit.ashop.Goods;

import java.util.ArrayList;

/**
 * Adapter over a goods list that only grows; addGoods appends and never clears.
 */
class GoodsListAdapter extends BaseAdapter {
	final MainActivityTest host;
	private ArrayList<Goods> items = new ArrayList<Goods>();

	public GoodsListAdapter(MainActivityTest host) {
		this.host = host;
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
		// The position doubles as the id, so ids are not stable if items change.
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// item views are not built here; the recycled view is returned as is
		return convertView;
	}

}

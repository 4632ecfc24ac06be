/*
 * Grid adapter for MainActivity2_1 that keeps its own goods list and renders each entry's first
 * image from the network into a pic_grid_item view. A black drawable shows while the image loads
 * and when loading fails.
 */
package com.dorlavan.tv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.m.rabbit.ashop.Goods;

import java.util.ArrayList;

class GoodsPageAdapter extends  BaseAdapter{
	 
	/**
	 * addGoods copies entries into this list, so later changes to a caller's list do not reach the
	 * adapter.
	 */
	private ArrayList<Goods> goods = new ArrayList<Goods>();
	final MainActivity2_1 activity;
	 
	
	public GoodsPageAdapter(MainActivity2_1 activity) {
		this.activity = activity;
	}

	public GoodsPageAdapter(MainActivity2_1 activity, ArrayList<Goods> goods) {
		this(activity);
		addGoods(goods);
	}

	public void addGoods(ArrayList<Goods> goods) {
		this.goods.addAll(goods);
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
		
		// A fresh view and BitmapUtils are created on every call; convertView is not reused.
		View view = View.inflate(activity, R.layout.pic_grid_item, null);
		ImageView  imageView = (ImageView) view.findViewById(R.id.grideItemImage);
		BitmapUtils	 bitmapUtils = new BitmapUtils(activity);
		// 加载网络图片的时候
		bitmapUtils.configDefaultLoadingImage(R.drawable.black); // 图片下载过程中显示的默认图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.black); // 图片下载失败，显示黑色背景
		bitmapUtils.display(imageView, this.goods.get(position).getImgFirst()); // 真正加载网络图片
		return view;
	}

}

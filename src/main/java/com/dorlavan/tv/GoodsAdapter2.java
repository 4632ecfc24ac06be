/*
 * List adapter for MainActivity1 that shows each goods item's first image in a pic_grid_item view.
 * Views are recycled: a new view is inflated only when convertView is null, and its
 * GoodsViewHolder, filled by xUtils injection, is kept as the view's tag. Images load through the
 * activity's shared bitmapUtils with a callback tied to the holder.
 */
package com.dorlavan.tv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.ViewUtils;
import com.m.rabbit.ashop.Goods;

import java.util.ArrayList;

class GoodsAdapter2 extends BaseAdapter {
    private Context context;
    private final LayoutInflater inflater;
    private ArrayList<Goods> goods;
   final MainActivity1 activity;

    public GoodsAdapter2(MainActivity1 activity, Context context, ArrayList<Goods> goods) {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return this.goods.size();
    }

    @Override
    public Object getItem(int position) {
        return this.goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pic_grid_item, null);
            holder = new GoodsViewHolder(activity);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder set when it was inflated, so the cast matches.
            holder = (GoodsViewHolder) convertView.getTag();
        }
        MainActivity1.bitmapUtils.display(holder.imageView, (this.goods.get(position)).getImgFirst(), new MainActivity1.CustomBitmapLoadCallBack(activity,holder));
		// Logs the size of the activity's goodsList, which is a separate reference from this
		// adapter's goods field.
		System.out.println("-------getView-------" + this.activity.goodsList.size() + "--位置---------" + position);
        return convertView;
    }
}

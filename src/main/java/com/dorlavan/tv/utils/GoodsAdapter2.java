/*
 * Holds the image URL strings appended by addSrc and shows each one in a row inflated from
 * pic_grid_item. Each row's GoodsViewHolder is created and injected once, then kept in the view's
 * tag. getView reads the holder back for recycled rows and starts a display through
 * BitmapFragment's static bitmapUtils, with a new callback bound to the fragment and that holder.
 */
package com.dorlavan.tv.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.ViewUtils;
import com.dorlavan.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment's list adapter: one row per goods image URL, shown through the shared BitmapUtils
 * with the fragment's fade-in. The items are the URLs themselves.
 */
class GoodsAdapter2 extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<String> imgSrcList = new ArrayList<String>();
    final BitmapFragment fragment;

    GoodsAdapter2(BitmapFragment fragment, Context context) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends without clearing, so repeated loads grow the list. The notification makes the list
     * ask for views again for the new count.
     */
    void addSrc(List<String> srcList) {
        imgSrcList.addAll(srcList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgSrcList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgSrcList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pic_grid_item, null);
            holder = new GoodsViewHolder(fragment);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            // The tag is always a holder, because every convertView was created in the branch
            // above, which sets it.
            holder = (GoodsViewHolder) convertView.getTag();
        }
        BitmapFragment.bitmapUtils.display(holder.imageView, imgSrcList.get(position),
                new BitmapFragment.CustomBitmapLoadCallBack(fragment, holder));
        return convertView;
    }
}

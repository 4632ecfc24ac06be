/*
 * Supplies one fixed-size ImageView per Goods, stretches the first image of its img field over the
 * view, and draws the adapter's single bordorId drawable behind it. Images are requested through
 * DataProvider with default_image as the placeholder. The list is shared with the caller, and
 * positions serve as ids.
 */
package com.dorlavan.tv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dorlavan.tv.R;
import com.m.rabbit.DataProvider;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.ImgParas;

import java.util.ArrayList;

/**
 * Goods images for the play screen's gallery, each framed by its class's border drawable. Items
 * get a fixed pixel size, which GalleryFlow's transformation reads from the layout params.
 */
public class GoodsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Goods> goodsList;
	private int bordorId;

	public GoodsAdapter(Context context, ArrayList<Goods> goodsList, int bordorId) {
		this.context = context;
		this.goodsList = goodsList;
		this.bordorId = bordorId;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// Scale type and size are set only on new views, and a recycled view keeps them because
		// every view was built here.
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					context.getResources().getDimensionPixelSize(R.dimen.item_img_width),
					context.getResources().getDimensionPixelSize(R.dimen.item_img_height)));
		}
		// This runs on every bind, so all items carry the same border whatever view is reused. The
		// image request for the current position's URL follows.
		imageView.setBackgroundResource(bordorId);
		DataProvider.getInstance().getImage(imageView, R.drawable.default_image,
				new ImgParas(goodsList.get(position).getImgFirst()));
		return imageView;
	}
}

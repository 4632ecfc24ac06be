/*
 * Builds one fixed-size popup with a goods image above its name and reuses it. The constructor
 * sizes the image and caption from the popup height. show fills them from a Goods and places the
 * popup centred over an anchor view. Any popup already showing is dismissed first.
 */
package com.dorlavan.tv.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.m.rabbit.ashop.Goods;
import com.dorlavan.tv.R;
import com.dorlavan.tv.utils.ImageLoaderUtils;

public class MainGoodsShowPop {

	private Activity activity;

	private PopupWindow popupWindow;
	private int width;
	private int height;

	private ImageLoaderUtils imageLoader;

	private ImageView imageView;
	private TextView descView;

	public MainGoodsShowPop(Activity activity, int width, int height) {

		clear();

		this.activity = activity;
		this.width = width;
		this.height = height;

		imageLoader = new ImageLoaderUtils(this.activity);

		View popView = View.inflate(activity, R.layout.ashop_pop_bar_show,
				null);
		// The image takes 77% of the popup height, and its width is three quarters of that; the
		// caption gets the rest. For height 200 the image is 154 tall and 115 wide, and the
		// caption is 46 tall.
		int imageHeight = (int) (0.77 * this.height);
		imageView = (ImageView) popView.findViewById(R.id.show);
		descView = (TextView) popView.findViewById(R.id.desc);

		RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		imageParams.width = (int) (0.75 * imageHeight);
		imageParams.height = imageHeight;
		imageView.setLayoutParams(imageParams);

		LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) descView
				.getLayoutParams();
		descParams.height = this.height - imageHeight;
		descView.setLayoutParams(descParams);

		popupWindow = new PopupWindow(popView, width, height);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);

		popupWindow.setFocusable(false);
		popupWindow.setTouchable(true);// 设置popupwindow可点击

		popupWindow.update();

	}

	public void clear() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void show(View view, Goods goods) {

		clear();

		// Nothing is shown for a missing goods item or anchor, or while the activity is finishing.
		if (goods == null || view == null || activity.isFinishing()) {
			return;
		}

		descView.setText(goods.gName);
		// The corner radius is 5 dp converted to pixels with the screen density.
		imageLoader.showFilletImage(goods.getImgFirst(), imageView,
				(int) (5 * activity.getResources().getDisplayMetrics().density));

		int w = view.getWidth();
		int h = view.getHeight();

		// showAsDropDown places the popup below the anchor, and these offsets move it so it is
		// centred on the anchor. A 300x200 popup over a 200x100 anchor gets x -50 and y -150,
		// leaving 50 px on every side.
		popupWindow.showAsDropDown(view, -((this.width - w) / 2),
				-(h + ((this.height - h) / 2)));

	}

}

/*
 * Styles a category tab when its focus changes and slides typeContainer so that the focused tab
 * sits at the center of the screen. On gain it clears the goods popup, swaps the normal background
 * for the focused one and loads that tab's goods if the category changed. On loss it restores the
 * normal look, with a text color that depends on whether focus left upward.
 */
package com.dorlavan.tv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TabFocusListener implements View.OnFocusChangeListener {

	final GoodsTypeTabListener parent;

	TabFocusListener(GoodsTypeTabListener goodsTypeTabListener) {

		this.parent = goodsTypeTabListener;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		int position = v.getId() - 1100000;
		// 1920/1280 gives 1.5.
		float scale = parent.host.screenWidth / 1280f;
		float w = 212 * scale;
		float rw = 0 * scale;
		float lw = -0f * scale;
		// On a 1920 screen w is 318, so a tab at x 636 gives 960 - 636 - 159 = 165, which puts the
		// tab's center at 960.
		float lcx = parent.host.screenWidth / 2 - v.getX() - w / 2 + lw;
		if (!parent.host.ready)
			lcx -= lw + rw;
		// Tab 0 always gets 960 - 159 = 801 on a 1920 screen.
		final float cx = position == 0 ? parent.host.screenWidth / 2 - w / 2 - rw : lcx;

		if (hasFocus) {
			if (parent.host.goodsPop != null)
				parent.host.goodsPop.clear();

			RelativeLayout normal = (RelativeLayout) v.findViewById(R.id.nomal_bg);
			RelativeLayout focused = (RelativeLayout) v
					.findViewById(R.id.sub_bg);
			normal.setVisibility(View.GONE);
			focused.setVisibility(View.VISIBLE);

			TextView itemTxt = (TextView) v.findViewById(R.id.sub_text);
			ImageView itemArrow = (ImageView) v
					.findViewById(R.id.sub_arrow);

			// Refocusing the current tab does not reload its goods.
			if (parent.host.typeIndex != position) {
				parent.host.typeIndex = position;
				parent.host.loadGoodsByType(parent.host.goodsTypes.get(position));
			}
			parent.host.typeContainer.setX(cx);

			parent.host.ready = false;
		} else {
			RelativeLayout normal = (RelativeLayout) v.findViewById(R.id.nomal_bg);
			RelativeLayout focused = (RelativeLayout) v
					.findViewById(R.id.sub_bg);
			TextView itemTxt = (TextView) v.findViewById(R.id.nomal_text);
			normal.setVisibility(View.VISIBLE);
			focused.setVisibility(View.GONE);
			itemTxt
					.setTextColor(parent.host.getResources()
							.getColor(R.color.category_normal));
			if (parent.host.tabExitedUp) {
				itemTxt
						.setTextColor(parent.host.getResources()
								.getColor(R.color.category_selected));
			}
			// The flag is cleared after one use, so only the next loss of focus right after an up
			// press uses the selected color.
			parent.host.tabExitedUp = false;
		}
	}
}

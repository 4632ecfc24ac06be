/*
 * Opens GoodssActivity for the category stored as the clicked view's tag, so each category view
 * must carry a GoodsType tag.
 */
package com.dorlavan.tv;

import android.view.View;

import com.m.rabbit.ashop.GoodsType;

class CategoryClickListener implements View.OnClickListener {
    final MainActivityBak activity;

    CategoryClickListener(MainActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	 GoodssActivity.start(activity, (GoodsType) view.getTag());
    }
}

/*
 * Receives the goods-list response and fills the goods grid. A non-empty array replaces the
 * activity's list and gets a new GridAdapter, an empty one shows a toast, and no data at all calls
 * the activity's netError.
 */
package com.dorlavan.tv;

import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.utils.ToastUtils;
import com.dorlavan.tv.adapter.GridAdapter;

import java.lang.reflect.Type;

	class GoodsDataListener extends DataListener{
		
		final GoodssActivity activity;

		GoodsDataListener(GoodssActivity activity, Type type) {
			super(type);
			this.activity = activity;
		}

		@Override
		public void onDataReady(Object data) {
			
			// The cast is unchecked, so the Type given to the constructor must describe
			// JsonArray<Goods>.
			@SuppressWarnings("unchecked")
			JsonArray<Goods> array = (JsonArray<Goods>) data;			
			handleGoodsList(array);
			
		}

		@Override
		public void onNoData(int responseCode) {
			activity.netError();
		}
		
		public void handleGoodsList(JsonArray<Goods> array){
			if(array.hasData()){	
				// The list is stored before the adapter is built from it, so the activity field
				// and the adapter hold the same list object.
				activity.goodsList = array.data;
				activity.adapter = new GridAdapter(activity, activity.goodsList);
				activity.gridView.setAdapter(activity.adapter);
			}else{
				ToastUtils.showToast(activity.getApplicationContext(), "暂无商品，敬请期待");
			}
		}
		
	}

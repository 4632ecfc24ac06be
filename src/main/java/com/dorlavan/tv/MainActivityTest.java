/*
 * Loads the goods of one fixed category code and shows them in a GridView. onCreate finds the grid
 * before loadGoods, since both callbacks set its adapter; a null result or a failure gives an
 * empty list, so the grid gets an adapter whichever callback runs.
 */
package com.dorlavan.tv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.m.rabbit.DataProvider;
import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.constant.ShopUrlFactory;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainActivityTest extends RootActivity {
	ArrayList<Goods> goodsList;
	GoodsListAdapter gridAdapter;
	GridView goodsGrid;

	private void loadGoods() {
		// The request uses the same arguments as loadGoodsByType in the other activities, with the
		// category code fixed.
		String url = ShopUrlFactory.getGoodsByType(1, 1000000, "40000001", 1, "", "", "");
		DataProvider.getInstance().getData(url, false, new TypeTokenIResultParser<ArrayList<Goods>>(
				new TypeToken<ArrayList<Goods>>() {}.getType()) {
			@Override
			public void onSuccess(ArrayList<Goods> object) {
				if(object != null){
					goodsList = object;
				}else{
					goodsList = new ArrayList<Goods>();
				}
				
				// On success each focused cell scales to 1.1 over 200 ms and back to 1 when it
				// loses focus.
				gridAdapter = new GoodsListAdapter(MainActivityTest.this,goodsList, new OnListItemFocusChangeListener() {
					@Override
					public void onFocusChange(View view, boolean hasFocus) {
						if(hasFocus)
						{
							view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
						}else {
							view.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
						}
					}
				});
				goodsGrid.setAdapter(gridAdapter);
			}

			@Override
			public void onFail(String msg, int code) {
					goodsList = new ArrayList<Goods>(0);
				// The failure path passes null instead of a focus listener.
				gridAdapter = new GoodsListAdapter(MainActivityTest.this,goodsList, null);
				goodsGrid.setAdapter(gridAdapter);
			}
		});
	}

	@Override
	protected void findViews() {
		goodsGrid = (GridView) findViewById(R.id.gridView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_test);

		findViews();
		loadGoods();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}

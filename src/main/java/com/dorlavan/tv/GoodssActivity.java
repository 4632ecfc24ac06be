/*
 * Shows the goods of one category in a grid. start() packs the chosen GoodsType into the intent
 * under "type". onCreate binds the views, and loadGoods then reads that extra back, sets the title
 * and requests the category's goods, whose reply goes to GoodsDataListener. Click and selection on
 * grid items are handled by separate listener classes that are given this activity.
 */
package com.dorlavan.tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.m.rabbit.DataProvider;
import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.constant.ShopUrlFactory;

import java.util.ArrayList;

public class GoodssActivity extends RootActivity {
	
	ImageView imageView;
	GridView gridView;
	BaseAdapter adapter;
	private TextView titleView;
	
	ArrayList<Goods> goodsList;
	private GoodsType currentType;
	
	private void loadGoods() {
		// Without the "type" extra, for example when the screen is launched other than through
		// start(), nothing is requested and the title keeps its layout text.
		currentType = (GoodsType) getIntent().getSerializableExtra("type");
		if (currentType != null) {
			titleView.setText(currentType.dictname);
			
			String url = ShopUrlFactory.getGoodsByType(1, 1000000, currentType.dictcode, 1, "", "", "");
			DataProvider.getInstance().getData(url, false, new GoodsDataListener(GoodssActivity.this,
					new GoodssGoodsListToken(GoodssActivity.this).getType()));
		}
	}
	
	public static void start(Context context, GoodsType gt) {
		Intent intent = new Intent(context, GoodssActivity.class);
		intent.putExtra("type", gt);
		context.startActivity(intent);
	}
	
	/**
	 * Always ends in the default dispatch, so D-pad navigation keeps the stock GridView behaviour
	 * however close the selection is to the last visible row.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int first = gridView.getFirstVisiblePosition();
		int current = gridView.getSelectedItemPosition();
		int gap = gridView.getLastVisiblePosition() - current; 
		if (gap <= 2) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
				event.getAction();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void findViews() {
		gridView = (GridView) findViewById(R.id.grid_view_goods);
		titleView = (TextView) findViewById(R.id.text_view_title);
		
		gridView.setOnItemClickListener(new GoodsItemClickListener(this));
		gridView.setOnItemSelectedListener(new SelectedItemHighlightListener(this));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        
        // findViews must run before loadGoods, which writes to titleView.
        findViews();

        loadGoods();
        

    } 
	
}

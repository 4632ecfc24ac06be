/*
 * Receives the goods list for the selected category and rebuilds the goods row in
 * activity.goodsLayout. Each goods entry becomes an inflated item with its name in two text views,
 * images loaded through xUtils BitmapUtils, the id 2200000 + position, and focus, key and click
 * listeners that share this listener as parent. A response without data keeps the current row and
 * shows a toast; onNoData reports a network error.
 */
package com.dorlavan.tv;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.m.rabbit.DataListener;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.utils.ToastUtils;

import java.lang.reflect.Type;

class GoodsListListener extends DataListener
{
    final MainActivity activity;

    GoodsListListener(MainActivity mainActivity, Type type)
    {
        super(type);
        activity = mainActivity;
    }

    public void bindGoods(JsonArray<Goods> response)
    {
        if (response.hasData())
        {
            // Cleared only when new data arrived, so earlier items are replaced rather than
            // appended to.
            activity.goodsLayout.removeAllViews();
            activity.goods = response.data;
            if (activity.goods != null && activity.goods.size() > 0)
            {
                for (int i = 0; i < activity.goods.size(); i++)
                {
                    Goods goods = activity.goods.get(i);
                    View view =
                            LayoutInflater.from(activity)
                                    .inflate(R.layout.goods_list_item, null);
                    ImageView imgOne = (ImageView) view.findViewById(R.id.goods_item_img_one);
                    ImageView imgReflec =
                            (ImageView) view.findViewById(R.id.goods_item_img_reflec);
                    ImageView imgTwo = (ImageView) view.findViewById(R.id.goods_item_img_two);
                    TextView textOne = (TextView) view.findViewById(R.id.goods_item_text_one);
                    TextView textTwo = (TextView) view.findViewById(R.id.goods_item_text_two);

                    textOne.setText(goods.gName);
                    textTwo.setText(goods.gName);

                    // ClassKeyListener and GoodsKeyListener locate the first item through the id
                    // base 2200000; item i gets 2200000 + i.
                    view.setId(2200000 + i);
                    view.setFocusable(true);
                    // A new callback is created for each item and stored on the activity, so after
                    // the loop the activity holds the one made for the last item.
                    activity.bitmapLoadCallBack = new GoodsBitmapCallback(this);
                    BitmapUtils bitmapUtils = new BitmapUtils(activity);
                    // The same low background drawable shows while the two main images load and
                    // after a failure; the reflection image uses a second BitmapUtils with no
                    // defaults configured.
                    bitmapUtils.configDefaultLoadingImage(R.drawable.background_low);
                    bitmapUtils.configDefaultLoadFailedImage(R.drawable.background_low);
                    bitmapUtils.display(imgOne, goods.getImgFirst());
                    bitmapUtils.display(imgTwo, goods.getImgFirst());
                    BitmapUtils bitmapUtils2 = new BitmapUtils(activity);
                    bitmapUtils2.display(imgReflec, goods.reflectionImg);

                    view.setOnFocusChangeListener(new GoodsFocusListener(this));

                    view.setOnKeyListener(new GoodsKeyListener(this));
                    view.setOnClickListener(new GridGoodsClickListener(this));
                    activity.goodsLayout.addView(view);

                }
            }
        }
        else
        {
            ToastUtils.showToast(activity.getApplicationContext(),
                    "暂无商品，敬请期待");
        }

    }

    @Override
    public void onDataReady(Object data)
    {
        bindGoods((JsonArray<Goods>) data);
    }

    @Override
    public void onNoData(int errorCode)
    {
        activity.netError();
    }
}

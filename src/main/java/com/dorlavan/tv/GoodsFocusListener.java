/*
 * Swaps a goods item between its normal and focused layouts as focus enters or leaves it, so
 * exactly one of the two is visible afterwards. Both layouts must exist in the item view, because
 * the findViewById results are used without null checks.
 */
package com.dorlavan.tv;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 商品焦点改变监听器
 *
 */
class GoodsFocusListener implements View.OnFocusChangeListener
{
    final GoodsListListener parent;

    GoodsFocusListener(GoodsListListener goodsListListener)
    {
        parent = goodsListListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        RelativeLayout normal =
                (RelativeLayout) v.findViewById(R.id.goods_item_normal);
        RelativeLayout focused =
                (RelativeLayout) v.findViewById(R.id.goods_item_focus);
        if (hasFocus)
        {
            normal.setVisibility(View.GONE);
            focused.setVisibility(View.VISIBLE);
        }
        else
        {
            focused.setVisibility(View.GONE);
            normal.setVisibility(View.VISIBLE);
        }
    }
}

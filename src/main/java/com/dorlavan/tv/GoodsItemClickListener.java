/*
 * Opens PlayActivity for the goods at the clicked position in activity.goodsList. The list must
 * line up with the adapter's positions, and a null entry launches nothing.
 */
package com.dorlavan.tv;

import android.view.View;
import android.widget.AdapterView;

class GoodsItemClickListener implements AdapterView.OnItemClickListener
{
    final GoodssActivity activity;

    GoodsItemClickListener(GoodssActivity goodssActivity)
    {
        activity = goodssActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view,
            int position,
            long id)
    {
        PlayActivity.goToPlay(activity, activity.goodsList.get(position));
    }
}

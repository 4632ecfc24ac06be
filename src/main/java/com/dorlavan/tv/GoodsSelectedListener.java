/*
 * On each selection in MainActivity2_1's list, shows that goods item and toggles indicatorImage
 * near the end of the list.
 */
package com.dorlavan.tv;

import android.view.View;
import android.widget.AdapterView;

class GoodsSelectedListener implements AdapterView.OnItemSelectedListener {
    final MainActivity2_1 activity;

    GoodsSelectedListener(MainActivity2_1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.showGoods(this.activity.goodsList.get(position));
        // Example with 10 items: positions 0 to 5 show the indicator, 8 and 9 hide it, and 6 and 7
        // leave it as it was.
        if (position < this.activity.goodsList.size() - 2) {
            if (position < this.activity.goodsList.size() - 4) {
                this.activity.indicatorImage.setVisibility(View.VISIBLE);
            }
        } else {
            this.activity.indicatorImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

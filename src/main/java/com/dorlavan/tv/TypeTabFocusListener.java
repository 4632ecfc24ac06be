/*
 * Highlights a category tab while it has focus and loads that category's goods. The activity's
 * initialized flag, set by TypeTabKeyListener, decides whether a tab that loses focus keeps its
 * highlight.
 */
package com.dorlavan.tv;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

class TypeTabFocusListener implements View.OnFocusChangeListener {
    final GoodsTypeListener owner;
   private final TextView tabView;
    private final int index;

     TypeTabFocusListener(GoodsTypeListener owner, TextView tabView, int index) {
        this.owner = owner;
        this.tabView = tabView;
        this.index = index;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On focus, a newly decoded tab_focus bitmap becomes the background, currentIndex becomes
        // this tab's index, and the goods for goodsTypes at that index load.
        if (hasFocus) {
            Bitmap bitmap = BitmapFactory.decodeResource(this.owner.activity.getResources(), R.drawable.tab_focus);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(this.owner.activity.getResources(), bitmap);
            this.tabView.setBackgroundDrawable(bitmapDrawable);
            this.owner.activity.currentIndex = this.index;
            this.owner.activity.loadGoodsByType(this.owner.activity.goodsTypes.get(this.index));
        } else {
            // When the flag is false, the highlight is removed and its bitmap recycled; when it is
            // true, the highlight stays. The flag is cleared either way, so it affects only one
            // focus loss.
            if (!this.owner.activity.initialized) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) this.tabView.getBackground();
                this.tabView.setBackgroundResource(0);
                bitmapDrawable.setCallback(null);
                bitmapDrawable.getBitmap().recycle();
            }
            this.owner.activity.initialized = false;
        }
    }
}

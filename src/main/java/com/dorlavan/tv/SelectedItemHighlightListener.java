/*
 * Keeps GoodssActivity's selected state on the current row's item image. On selection, the
 * previously remembered image is unselected, and the new row's aq_item_image is selected and
 * remembered. With nothing selected, the remembered image is cleared. Exceptions, such as a row
 * without that image, are printed and ignored.
 */
package com.dorlavan.tv;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class SelectedItemHighlightListener implements AdapterView.OnItemSelectedListener {
   final  GoodssActivity activity;

    SelectedItemHighlightListener(GoodssActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        try {
            if (this.activity.imageView != null) {
                this.activity.imageView.setSelected(false);
            }
            // A null selected view still clears the previous image but leaves it remembered.
            if (selectedView != null) {
                ImageView imageView = (ImageView) selectedView.findViewById(R.id.aq_item_image);
                imageView.setSelected(true);
                this.activity.imageView = imageView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (this.activity.imageView != null) {
            this.activity.imageView.setSelected(false);
        }
    }
}

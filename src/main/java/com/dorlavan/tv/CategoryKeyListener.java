/*
 * On D-pad key-down, moves focus from the goods list back to the category tab whose view id equals
 * the activity's currentIndex. Up does this only from list position 0, left only when the tab
 * index is above 0, and right always does it. The method returns false, so the view's normal key
 * handling still runs.
 */
package com.dorlavan.tv;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class CategoryKeyListener implements View.OnKeyListener {
   final MainActivity2_1 activity;

  CategoryKeyListener(MainActivity2_1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if ((this.activity.goodsListView.getSelectedItemPosition() == 0) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP))
                        ((TextView) this.activity.findViewById(this.activity.currentIndex)).requestFocus();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (this.activity.currentIndex > 0)
                        ((TextView) this.activity.findViewById(this.activity.currentIndex)).requestFocus();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    ((TextView) this.activity.findViewById(this.activity.currentIndex)).requestFocus();
                    break;
            }
        }
        return false;
    }
}

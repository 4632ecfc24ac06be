/*
 * On key-down, sets the activity's initialized flag for left on the first tab or for down on any
 * tab, so the tab that loses focus next keeps its highlight. It returns false, so the key still
 * gets its normal handling.
 */
package com.dorlavan.tv;

import android.view.KeyEvent;
import android.view.View;

class TypeTabKeyListener implements View.OnKeyListener {
   final GoodsTypeListener owner;

    TypeTabKeyListener(GoodsTypeListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (this.owner.activity.currentIndex == 0) {
                        this.owner.activity.initialized = true;
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    this.owner.activity.initialized = true;
                    break;
            }
        }
        return false;
    }
}

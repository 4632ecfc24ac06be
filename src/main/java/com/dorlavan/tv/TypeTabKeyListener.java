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
                case 21:
                    if (this.owner.activity.currentIndex == 0) {
                        this.owner.activity.initialized = true;
                        break;
                    }
                    break;
                case 20:
                    this.owner.activity.initialized = true;
                    break;
            }
        }
        return false;
    }
}

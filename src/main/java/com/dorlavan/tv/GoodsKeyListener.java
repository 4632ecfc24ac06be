/*
 * Handles key-down events on goods items in the main screen's goods row. LEFT on the first item,
 * id 2200000, is consumed so focus stays in the row. DOWN always moves focus back to the tab of
 * the current category, id 1100000 + currentIndex, for example 1100002 when currentIndex is 2.
 * Other keys return false for default handling.
 */
package com.dorlavan.tv;

import android.view.KeyEvent;
import android.view.View;

class GoodsKeyListener implements View.OnKeyListener
{
    final GoodsListListener parent;

    GoodsKeyListener(GoodsListListener goodsListListener)
    {
        parent = goodsListListener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (v.getId() == 2200000)
                {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)
                {
                    parent.activity.findViewById(1100000 + parent.activity.currentIndex)
                            .requestFocus();
                    return true;
                }
                break;
            default:
                break;
            }
        }
        return false;
    }
}

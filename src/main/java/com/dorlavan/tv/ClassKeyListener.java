/*
 * Handles remote keys on a category tab, acting only on ACTION_DOWN. Returning true consumes the
 * key, and returning false lets default focus search move focus along the row.
 */
package com.dorlavan.tv;

import android.view.KeyEvent;
import android.view.View;

class ClassKeyListener implements View.OnKeyListener
{
    final ClassListListener parent;

    ClassKeyListener(ClassListListener classListListener)
    {
        parent = classListListener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Set before focus moves up to the first goods item, id 2200000, so that
                // ClassFocusListener keeps this tab in the pick colour.
                parent.activity.typeLoaded = true;
                parent.activity.findViewById(2200000).requestFocus();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (parent.activity.currentIndex == 0)
                {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // At either end of the row the key is consumed so focus cannot leave it;
                // goodsLoaded is set even when the key is consumed at the last tab.
                parent.activity.goodsLoaded = true;
                if (parent.activity.currentIndex == parent.activity.classes.size() - 1)
                {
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

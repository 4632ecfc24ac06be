/*
 * Logs the key code and action of each key event reaching SeekBarWindow's view. It then returns
 * false.
 */
package com.dorlavan.tv.view;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class SeekBarKeyListener implements View.OnKeyListener {
    final SeekBarWindow owner;

    SeekBarKeyListener(SeekBarWindow window) {
        owner = window;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
    	Log.d("SeekBarWindow", "contentView---keyCode=  " + keyCode + "  KeyEvent=" + event.getAction());
        // Returning false leaves every event unconsumed, so normal key handling still runs.
        return false;
    }
}

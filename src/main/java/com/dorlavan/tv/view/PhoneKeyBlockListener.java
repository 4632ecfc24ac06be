/*
 * Key listener for PhoneEditView. Because onKey returns true, Android treats each event as handled
 * and skips the view's own key processing.
 */
package com.dorlavan.tv.view;

import android.view.KeyEvent;
import android.view.View;

class PhoneKeyBlockListener implements View.OnKeyListener {
    final PhoneEditView owner;

    PhoneKeyBlockListener(PhoneEditView owner) {
        this.owner = owner;

    }

    // Consumes every key event
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return true;
    }
}

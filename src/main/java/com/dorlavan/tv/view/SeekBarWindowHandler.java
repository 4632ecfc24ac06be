/*
 * Runs SeekBarWindow's timed messages on the handler's looper. Message 1 hides the window unless
 * the control bar is showing; message 3 refreshes it every second.
 */
package com.dorlavan.tv.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SeekBarWindowHandler extends Handler {
    final SeekBarWindow owner;

    SeekBarWindowHandler(SeekBarWindow window) {
        owner = window;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // While the control bar is visible, pending hide messages are removed and a
                    // new one is queued 5000 ms later, so hiding is postponed rather than done.
                    if (owner.controlBar.getVisibility() == View.VISIBLE) {
                        owner.handler.removeMessages(1);
                        owner.sendDelayedMessage(1, 5000);
                        break;
                    }
                    // Any exception thrown while checking or hiding is printed and ignored.
                    owner.hide();
                } catch (Exception exception) {
                	exception.printStackTrace();
                }
                break;
            case 3:
                owner.refresh();
                // Re-posting itself after 1000 ms keeps refresh running once per second.
                owner.sendDelayedMessage(3, 1000);
                break;
            default:
                break;
        }
    }
}

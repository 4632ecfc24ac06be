/*
 * Runnable posted by ScaleFocusListener that restarts the activity's carousel loop once the focus
 * delay expires.
 */
package com.dorlavan.tv;

class FocusLooperStartTask implements Runnable {
    final ScaleFocusListener owner;

    FocusLooperStartTask(ScaleFocusListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.startLopper();
    }
}

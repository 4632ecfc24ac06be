/*
 * Runnable whose run does nothing; it only holds the activity reference.
 */
package com.dorlavan.tv;

class NoopRunnable implements Runnable {
     final MainActivityBak activity;

    NoopRunnable(MainActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}

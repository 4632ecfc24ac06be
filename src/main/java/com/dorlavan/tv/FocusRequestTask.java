/*
 * Runnable that moves focus to MainActivityBak's leftFocusView when it runs, so focus can be set
 * after a post delay.
 */
package com.dorlavan.tv;

class FocusRequestTask implements Runnable {
     final MainActivityBak activity;

    FocusRequestTask(MainActivityBak activity) {
        this.activity= activity;
    }

    @Override
    public void run() {
        this.activity.leftFocusView.requestFocus();
    }
}

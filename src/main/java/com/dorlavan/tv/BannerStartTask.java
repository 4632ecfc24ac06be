/*
 * Runnable that starts the activity's carousel loop, reached through the owning listener, once the
 * posted delay expires.
 */
package com.dorlavan.tv;

class BannerStartTask implements Runnable {
    final BakGoodsListener owner;

     BannerStartTask(BakGoodsListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.startLopper();
    }
}

/*
 * Refreshes PlayBar once per second while message 1 keeps cycling. Each pass turns PlayControl's
 * position over its duration into a progress value. It writes position and duration text when
 * those views exist, then reposts message 1 to owner.handler.
 */
package com.dorlavan.tv.view;

import android.os.Handler;
import android.os.Message;

import com.m.rabbit.play.PlayControl;
import com.m.rabbit.utils.CountUtils;

class PlayBarProgressHandler extends Handler {
    final PlayBar owner;

    PlayBarProgressHandler(PlayBar owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // For example, position 30000 and duration 120000 give 0.25, and with a max of
                // 1000 that sets progress 250.
                float percent = (float) PlayControl.getInstance().getCurrentPosition() / PlayControl.getInstance().getDuration();
                owner.setProgress((int) (percent * owner.getMax()));
                if (owner.positionText != null) {
                    owner.positionText.setText(
                            CountUtils.stringForTime(PlayControl.getInstance().getCurrentPosition()));
                }

                if (owner.timeText != null) {
                    owner.timeText.setText(CountUtils.stringForTime(PlayControl.getInstance().getDuration()));
                }

                // The loop keeps running until message 1 is removed from owner.handler's queue.
                owner.handler.sendEmptyMessageDelayed(1, 1000);
                break;
        }
    }
}

/*
 * Keeps PlayBar and playback in step while the user drags the seek bar. Touch start halts the
 * periodic position updates so they don't overwrite the drag. Each progress change previews the
 * matching time in positionText. Release seeks PlayControl to the chosen fraction and restarts the
 * updates.
 */
package com.dorlavan.tv.view;

import android.widget.SeekBar;

import com.m.rabbit.play.PlayControl;
import com.m.rabbit.utils.CountUtils;
import com.m.rabbit.utils.LLog;

class PlayBarSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayBar owner;

    PlayBarSeekListener(PlayBar owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        LLog.d(" progress ");
        // Reads the bar's progress whatever fromUser says, so progress set by the update loop also
        // rewrites positionText. For example, progress 500 of max 1000 with duration 60000 shows
        // the time for 30000.
        float percent = (float) seekBar.getProgress() / seekBar.getMax();
        if (owner.positionText != null) {
            owner.positionText.setText(CountUtils.stringForTime((int) (percent * PlayControl.getInstance().getDuration())));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LLog.d(" onStopTrackingTouch ");
        owner.stopUpatePosition();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LLog.d(" onStopTrackingTouch ");
        float percent = (float) seekBar.getProgress() / seekBar.getMax();
        // seekTo receives a fraction between 0 and 1, not a time value.
        PlayControl.getInstance().seekTo(percent);
        owner.startUpatePosition();
    }
}

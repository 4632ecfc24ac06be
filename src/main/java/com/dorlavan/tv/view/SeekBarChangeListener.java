/*
 * Seek bar listener for SeekBarWindow whose three callbacks are empty. Progress changes and touch
 * tracking trigger nothing from here.
 */
package com.dorlavan.tv.view;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final SeekBarWindow owner;

    SeekBarChangeListener(SeekBarWindow window) {
        owner = window;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

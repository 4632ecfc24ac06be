/*
 * SeekBar that shows playback progress and writes "elapsed/total" time into a given TextView.
 * PlayBarProgressHandler gets this bar and handles message 1, which the start, stop and detach
 * methods send or remove.
 */
package com.dorlavan.tv.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import com.m.rabbit.play.PlayControl;
import com.m.rabbit.utils.CountUtils;

public class PlayBar extends SeekBar {

	String tag = PlayBar.class.getSimpleName();
	TextView positionText;
	TextView timeText;
	/**
	 * Message 1 is the only one sent or removed here.
	 */
	Handler handler = new PlayBarProgressHandler(this);
	private int lastPosition = 0;//刷新的最后位置
	private long lastUpdateTime = 0;//刷新最后一次的时间
	public PlayBar(Context context) {
		super(context);
	}

	public PlayBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private int clampProgress(int progress) {
		// Example: with max 1000, 1200 becomes 1000 and -5 becomes 0.
		return Math.max(0, Math.min(progress, getMax()));
	}

	private int duration;
	/**
	 * 更新时间信息
	 */
	private void updateTimeText() {
		if (!(timeText == null)) {
			duration = PlayControl.getInstance().getDuration();
			timeText.setText(CountUtils.stringForTime(duration));
			// Elapsed time is progress over max times duration: progress 250 of 1000 with duration
			// 600000 gives 150000.
			float proress = ((float) getProgress()) / getMax();
			timeText.setText(CountUtils.stringForTime((int) (proress * duration)) + "/"
					+ CountUtils.stringForTime(duration));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops a pending update so none runs after the bar leaves the window.
		handler.removeMessages(1);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setOnSeekBarChangeListener(new PlayBarSeekListener(this));
	}

	public void setPosition_text(TextView positionText, TextView timeText) {
		this.positionText = positionText;
		this.timeText = timeText;

	}

	/**
	 * 设置进度
	 * 
	 * @param position
	 */
	public void setSeekBar(int position) {
		setProgress(clampProgress(position));
		updateTimeText();
	}

	public void startUpatePosition() {
		handler.sendEmptyMessage(1);
	}

	public void stopUpatePosition() {
		handler.removeMessages(1);
	}

}

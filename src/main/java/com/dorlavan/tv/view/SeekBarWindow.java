/*
 * Shows a seek bar popup over a PlayActivity and turns remote-control keys into seeks and
 * play/pause on the PlayControl singleton. Left/right keys passed to dispatchKeyEvent first show
 * the popup and then move the bar locally. The player is sought only on key release, as a fraction
 * of the bar's max. refresh copies the player's position into the bar and time label, while
 * setSeekBar moves the bar and shows the time it points at. Delayed work goes through handler:
 * sendDelayedMessage replaces any pending message with the same code, message 1 is pushed 5 s out
 * on every key and show, and message 3 is held off during a seek and resent 1 s after release.
 */
package com.dorlavan.tv.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.m.rabbit.bean.MediaInfo;
import com.m.rabbit.play.PlayControl;
import com.m.rabbit.utils.LLog;
import com.dorlavan.tv.PlayActivity;
import com.dorlavan.tv.R;

import java.util.Formatter;
import java.util.Locale;

public class SeekBarWindow extends PopupWindow{
	
	private View rootView;
	private Activity activity;
	private boolean destroyed = false;
	public SeekBar mSeekBar;
	
	View controlBar;
	private TextView timeText;
	private Formatter timeFormatter;
	private StringBuilder timeBuilder;
	/**
	 * Counts accepted ACTION_DOWN events of the current left/right press; reset to 0 on release.
	 */
	private int repeatCount = 0;
	Handler handler = new SeekBarWindowHandler(this);
	/**
	 * Set by an accepted key-down and cleared on release, so an ACTION_UP without an accepted down
	 * before it does not seek.
	 */
	private boolean keyDown;
	/**
	 * Uptime of the last accepted key-down; downs arriving within 50 ms of it are ignored, which
	 * thins out auto-repeat.
	 */
	private long lastRepeatTime = 0L;
	private int duration = 0;
	private int position = 0;
	/**
	 * Bar value from the last updateProgress; it is kept between calls and recomputed only when
	 * the duration is positive.
	 */
	private int progress = 0;
	private MediaInfo mediaInfo;

	@SuppressWarnings("deprecation")
	public SeekBarWindow(Activity activity, int width, int height, MediaInfo mediaInfo) {
		LLog.d("SeekBarWindow","width " + width + "height " + height);
		this.activity = activity;
		this.mediaInfo = mediaInfo;
		rootView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_seekbar, null);
		rootView.setFocusable(false);
		rootView.setFocusableInTouchMode(false);
		setContentView(rootView);
		setWidth(width);
		setHeight(height);
		// The popup takes neither focus nor touch, so the window beneath it keeps focus while it
		// is shown.
		setFocusable(false);
		setTouchable(false);
		bindViews();
		initSeekBarListener();
		try {
			setBackgroundDrawable(new BitmapDrawable());
		} catch (Exception e) {}
		rootView.setOnKeyListener(new SeekBarKeyListener(this));
	}
	
	/**
	 * Keeps a requested value within 0..max; with a max of 1000, -40 becomes 0 and 1040 becomes
	 * 1000.
	 */
	private int clampProgress(int progress) {
		return Math.max(0, Math.min(progress, mSeekBar.getMax()));
	}
	
	/**
	 * Hides the control bar while the activity's buffering progressbar is visible or the player is
	 * playing, and shows it when paused; activity must be a PlayActivity or the cast throws
	 * ClassCastException.
	 */
	private void updateState() {
		LLog.d("SeekBarWindow", " updateState() begin");
		if(((PlayActivity)activity).progressbar != null
				&& ((PlayActivity)activity).progressbar.getVisibility() == View.VISIBLE){
			//正在缓冲中,bar全部都不显示
			controlBar.setVisibility(View.INVISIBLE);
		}else{
			if(PlayControl.getInstance().isPlaying()){
				controlBar.setVisibility(View.INVISIBLE);
			}else{
				controlBar.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Drops any queued message with the same code before queueing, so repeated calls push the
	 * deadline back instead of stacking messages.
	 */
	final void sendDelayedMessage(int what, int delay) {
		Message message = handler.obtainMessage(what);
		message.what = what;
		handler.removeMessages(what);
		handler.sendMessageDelayed(message, delay);
	}
	
	/**
	 * Taps and holds seek differently: accepted downs, more than 50 ms apart, raise repeatCount,
	 * and from the fourth on each moves the bar 40 units. On release, a press with at most two
	 * accepted downs jumps 100 units instead, and one with exactly three adds nothing. The player
	 * seeks once, on release, to progress / max, e.g. 600 of 1000 gives seekTo(0.6).
	 */
	private void handleKeyEvent(KeyEvent event) {
		LLog.d("SeekBarWindow","event.getKeyCode()==========" + event.getKeyCode());
		int keyCode = event.getKeyCode();
		int action = event.getAction();
		sendDelayedMessage(1, 5000);
		if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if(action == KeyEvent.ACTION_DOWN) {
				if(SystemClock.uptimeMillis() - lastRepeatTime > 50L) {
					// Message 3 stays cancelled while the key is held; it is resent 1 s after
					// release.
					handler.removeMessages(3);
					LLog.d("SeekBarWindow", " mDownAction " + keyDown);
					keyDown = true;
					repeatCount++ ;
					if(repeatCount > 3){
						if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							setSeekBar(mSeekBar.getProgress() - 40);
						} else {
							setSeekBar(mSeekBar.getProgress() + 40);
						}
					}
					lastRepeatTime = SystemClock.uptimeMillis();
				}
			}
			//keyUp
			else if(action == KeyEvent.ACTION_UP) {
				if(keyDown) {
					keyDown = false;
					if(repeatCount <= 2){
						if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							setSeekBar(mSeekBar.getProgress() - 100);
						} else {
							setSeekBar(mSeekBar.getProgress() + 100);
						}
					}
					PlayControl.getInstance().seekTo(((float)mSeekBar.getProgress() / mSeekBar.getMax()));
					sendDelayedMessage(3, 1000);
					repeatCount = 0;
				}
			}
		}
	}
	
	/**
	 * Maps playback position onto the bar: position 30000 ms of a 120000 ms duration with a max of
	 * 1000 gives progress 250 and the text 00:00:30/00:02:00.
	 */
	private void updateProgress(MediaInfo info) {
		position = PlayControl.getInstance().getCurrentPosition();
		duration = PlayControl.getInstance().getDuration();
		LLog.d("SeekBarWindow", " mDuration  " + duration + " currentPostion " + position);
		timeText.setText(formatTime(duration));
		// When duration is not positive the ratio below is skipped, so this reset, if it applies,
		// decides the bar value; otherwise the previous progress stays.
		if(duration <= position){
			progress = 0;
		}
		timeText.setText(formatTime(position) + "/" + formatTime(duration));
		if(duration > 0){
			progress = (int)(((float) position/ duration) * mSeekBar.getMax());
		}
		mSeekBar.setProgress(progress);
	}
	
	/**
	 * Always prints hours, minutes and seconds: 3725000 ms is 3725 s, giving 01:02:05. One
	 * Formatter writes into timeBuilder, so the builder is emptied before each format to keep
	 * earlier text out.
	 */
	private String formatTime(int millis) {
		if(timeBuilder == null) {
			timeBuilder = new StringBuilder();
			timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
		}
		int totalSeconds = millis / 1000;
		int seconds = totalSeconds % 60;
		int minutes = totalSeconds / 60 % 60;
		int hours = totalSeconds / 3600;
		timeBuilder.setLength(0);
		if(hours > 0)
			return timeFormatter.format("%02d:%02d:%02d", new Object[]{hours, minutes, seconds}).toString();
		return timeFormatter.format("%02d:%02d:%02d", new Object[]{hours, minutes, seconds}).toString();
	}
	
	private void bindViews() {
		mSeekBar = (SeekBar) rootView.findViewById(R.id.vod_seekbar);
		controlBar = rootView.findViewById(R.id.controlbar);
		timeText = (TextView) rootView.findViewById(R.id.timeText);
	}
	
	private void initSeekBarListener() {
		mSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
	}
	
	final void refresh() {
		updateProgress(mediaInfo);
	}
	
	/**
	 * Shows the time the bar points at, not the playback position: progress 250 of 1000 with a
	 * 120000 ms duration prints 00:00:30/00:02:00.
	 */
	private void updateTimeText() {
		duration = PlayControl.getInstance().getDuration();
		timeText.setText(formatTime(duration));
		float progress = (float) mSeekBar.getProgress()/ (float) mSeekBar.getMax();
		timeText.setText(formatTime((int) (progress * duration)) + "/" + formatTime(duration));
	}
	
	public void dispatchKeyEvent(KeyEvent event) {
		LLog.d("SeekBarWindow", "popu dispatchKeyEvent  " + event.getKeyCode());
		switch(event.getKeyCode()) {
        	// Pending messages are removed first so a queued one cannot act on the dismissed
        	// window.
        	case KeyEvent.KEYCODE_HOME:
        	case KeyEvent.KEYCODE_BACK:
        	case KeyEvent.KEYCODE_ESCAPE:
        		handler.removeMessages(3);
        		handler.removeMessages(1);
        		dismiss();
        		break;
			
        	// While hidden, a left/right key only shows the popup; seeking starts with keys that
        	// arrive once it is showing.
        	case KeyEvent.KEYCODE_DPAD_LEFT:
        	case KeyEvent.KEYCODE_DPAD_RIGHT:
        		if(isShowing()) {
        			handleKeyEvent(event);
        		} else {
        			show();
        		}
        		break;
			
        	// Both the down and the up event call show, but play/pause toggles only on ACTION_UP,
        	// so one press toggles once.
        	case KeyEvent.KEYCODE_ENTER:
        	case KeyEvent.KEYCODE_DPAD_CENTER:
        		show();
        		if(event.getAction() == KeyEvent.ACTION_UP) {
    				PlayControl.getInstance().play_or_pause();
        			updateState();
        		}
        		break;
        	default:
        		break;
		}
	}
	
	/**
	 * Cancels both message codes before dismissing; an exception from dismissing is printed, not
	 * thrown.
	 */
	public void hide() {
		try {
			handler.removeMessages(1);
			handler.removeMessages(3);
			if(isShowing())
				dismiss();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Passing true hides the popup and makes show skip displaying until false is passed.
	 */
	public void isDestory(boolean destroyed) {
		this.destroyed = destroyed;
		if(this.destroyed)
			hide();
	}
	
	/**
	 * Clears keyDown, so a following left/right ACTION_UP leaves the bar and the player unchanged.
	 */
	public void setActionFlag(boolean flag) {
		this.keyDown = false;
	}
	
	/**
	 * Scales buffer progress by 10 onto the bar, e.g. 45 becomes 450.
	 */
	public void setSecondaryProgress(int bufferProgress) {
		mSeekBar.setSecondaryProgress(bufferProgress * 10);
	}
	
	public void setSeekBar(int progress) {
		if(mSeekBar != null) {
			mSeekBar.setProgress(clampProgress(progress));
			LLog.d("SeekBarWindow", " setProgress progress = " + mSeekBar.getProgress());
			updateTimeText();
		}
	}
	
	/**
	 * The 5 s timer for message 1 restarts even when the popup is already showing or destroyed;
	 * only a first show displays it centered on the decor view and sends message 3 at once.
	 */
	public void show() {
		sendDelayedMessage(1, 5000);
		if(isShowing() || destroyed) {
			LLog.d("SeekBarWindow", " 777777777 mIsDestory=" + destroyed);
		} else {
			showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			handler.sendEmptyMessage(3);
		}
		
	}
	
	
}

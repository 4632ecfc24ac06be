package com.m.rabbit.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.m.rabbit.bean.MediaInfo;

/**
 * Surface that shows what PlayControl plays. setMediaInfo starts its url; the player's events
 * reach the CallBack. In RATIO mode the view keeps the video's aspect ratio inside its space.
 */
public class MSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/** Keep the video's width to height ratio. */
	public static final int RATIO = 1;

	public interface CallBack {
		void onPrepared();

		void onCompletion();

		void onBufferingUpdate(int percent);

		void onSeekComplete();

		void onError(int what, int extra);

		void onInfo(int what, int extra);
	}

	/**
	 * Package-visible so PlayControl can forward the player's events to it.
	 */
	CallBack callBack;
	private MediaInfo mediaInfo;
	private int ratioMode;
	/**
	 * False by default: the player outlives this view.
	 */
	private boolean destroyPlayerWhenDestroy;
	private int videoWidth;
	private int videoHeight;

	public MSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		getHolder().addCallback(this);
		// The newest view takes over the player's events.
		PlayControl.getInstance().view = this;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public void setRatioMode(int ratioMode) {
		this.ratioMode = ratioMode;
		requestLayout();
	}

	/** When set, the player is released as the view leaves its window (its screen is destroyed). */
	public void setDestoryPlayerWhenDestroy(boolean destroy) {
		this.destroyPlayerWhenDestroy = destroy;
	}

	/** Plays the media's url; null plays nothing. */
	public void setMediaInfo(MediaInfo mediaInfo) {
		this.mediaInfo = mediaInfo;
		// Takes the player back in case another view claimed it after this one was built.
		PlayControl.getInstance().view = this;
		if (mediaInfo != null) {
			PlayControl.getInstance().playUrl(mediaInfo.getPlay_url());
		}
	}

	void setVideoSize(int width, int height) {
		videoWidth = width;
		videoHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Other modes keep the size the layout gave.
		if (ratioMode == RATIO && videoWidth > 0 && videoHeight > 0) {
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			// Fits the video inside the space, e.g. 1280x720 space and 640x480 video give 960x720.
			if (width * videoHeight > height * videoWidth) {
				width = height * videoWidth / videoHeight;
			} else {
				height = width * videoHeight / videoWidth;
			}
			setMeasuredDimension(width, height);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only the view that owns the player acts, so an older view leaving does not stop a newer
		// view's playback.
		if (PlayControl.getInstance().view == this) {
			if (destroyPlayerWhenDestroy) {
				PlayControl.getInstance().release();
			}
			PlayControl.getInstance().view = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// If playUrl ran before the surface existed, the player gets the surface here.
		PlayControl.getInstance().setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaches the player so it never draws to a destroyed surface.
		PlayControl.getInstance().setDisplay(null);
	}
}

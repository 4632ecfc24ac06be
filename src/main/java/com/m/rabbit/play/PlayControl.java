package com.m.rabbit.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.m.rabbit.utils.LLog;

/**
 * The one player of the app, over Android's MediaPlayer. playUrl prepares a url and starts it once
 * prepared; the player's events go to the MSurfaceView that shows it (and on to its CallBack).
 * State uses the IMediaPlayer STATE_ values.
 */
public class PlayControl implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

	private static final String TAG = LLog.makeTag(PlayControl.class);

	private static PlayControl instance;

	/**
	 * Must be set before playUrl, because setDataSource uses it.
	 */
	private Context context;
	private MediaPlayer player;
	private int state = IMediaPlayer.STATE_UNDEF;
	private SurfaceHolder holder;
	MSurfaceView view;

	private PlayControl() {
	}

	public static synchronized PlayControl getInstance() {
		if (instance == null) {
			instance = new PlayControl();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Drops the current media and prepares url asynchronously; playback starts when it is
	 * prepared.
	 */
	public void playUrl(String url) {
		LLog.d(TAG, "playUrl " + url);
		// Frees the previous player first, so only one MediaPlayer exists at a time.
		release();
		player = new MediaPlayer();
		// The state mirrors MediaPlayer's lifecycle, so start, pause and seek are called only
		// where it allows them.
		state = IMediaPlayer.STATE_IDLE;
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnBufferingUpdateListener(this);
		player.setOnSeekCompleteListener(this);
		player.setOnErrorListener(this);
		player.setOnInfoListener(this);
		player.setOnVideoSizeChangedListener(this);
		// If there is no surface yet, setDisplay attaches it when the surface arrives.
		if (holder != null) {
			player.setDisplay(holder);
		}
		try {
			player.setDataSource(context, Uri.parse(url));
			state = IMediaPlayer.STATE_INITIALIZED;
			player.prepareAsync();
			state = IMediaPlayer.STATE_PREPARING;
		} catch (Exception e) {
			e.printStackTrace();
			// A bad url or source goes through the same error path as the player's own errors.
			onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/** The surface the video is drawn on; null when it goes away. */
	void setDisplay(SurfaceHolder holder) {
		this.holder = holder;
		if (player != null && state != IMediaPlayer.STATE_END) {
			player.setDisplay(holder);
		}
	}

	public void start() {
		// Other states ignore the call, e.g. start before prepare does nothing, and onPrepared
		// starts playback then.
		if (state == IMediaPlayer.STATE_PREPARED || state == IMediaPlayer.STATE_PAUSED
				|| state == IMediaPlayer.STATE_PLAYBACK_COMPLETE) {
			player.start();
			state = IMediaPlayer.STATE_STARTED;
		}
	}

	public void pause() {
		if (state == IMediaPlayer.STATE_STARTED) {
			player.pause();
			state = IMediaPlayer.STATE_PAUSED;
		}
	}

	public void play_or_pause() {
		if (isPlaying()) {
			pause();
		} else {
			start();
		}
	}

	public void release() {
		if (player != null) {
			player.release();
			player = null;
			// Stays END until the next playUrl; hasMedia is false, so position and duration read
			// 0.
			state = IMediaPlayer.STATE_END;
		}
	}

	/** Seeks to a fraction of the duration, e.g. 0.25 of 120000 ms goes to 30000 ms. */
	public void seekTo(float percent) {
		if (hasMedia()) {
			// percent is a 0..1 fraction of the duration in ms.
			player.seekTo((int) (percent * getDuration()));
		}
	}

	public boolean isPlaying() {
		// State is checked first; STARTED implies player is not null.
		return state == IMediaPlayer.STATE_STARTED && player.isPlaying();
	}

	public int getCurrentPosition() {
		return hasMedia() ? player.getCurrentPosition() : 0;
	}

	public int getDuration() {
		return hasMedia() ? player.getDuration() : 0;
	}

	/** True from prepared until stopped, the states in which position and duration are known. */
	private boolean hasMedia() {
		return state == IMediaPlayer.STATE_PREPARED || state == IMediaPlayer.STATE_STARTED
				|| state == IMediaPlayer.STATE_PAUSED || state == IMediaPlayer.STATE_PLAYBACK_COMPLETE;
	}

	private MSurfaceView.CallBack callBack() {
		// Events that arrive while no view is attached are dropped.
		return view != null ? view.callBack : null;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		state = IMediaPlayer.STATE_PREPARED;
		// Autoplay: playback starts before the CallBack hears onPrepared.
		start();
		if (callBack() != null) {
			callBack().onPrepared();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		state = IMediaPlayer.STATE_PLAYBACK_COMPLETE;
		if (callBack() != null) {
			callBack().onCompletion();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (callBack() != null) {
			callBack().onBufferingUpdate(percent);
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if (callBack() != null) {
			callBack().onSeekComplete();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LLog.d(TAG, "onError " + what + " " + extra);
		state = IMediaPlayer.STATE_ERROR;
		if (callBack() != null) {
			callBack().onError(what, extra);
		}
		// True marks the error handled, so MediaPlayer does not also call onCompletion.
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (callBack() != null) {
			callBack().onInfo(what, extra);
		}
		return false;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if (view != null) {
			// Feeds the view's RATIO layout.
			view.setVideoSize(width, height);
		}
	}
}

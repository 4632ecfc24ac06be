/*
 * Abstraction over an Android media player: lifecycle calls (set a data source, prepare, start,
 * pause, stop, reset, release), seven nested listener interfaces with one setter each, surface and
 * display binding, and queries for position, duration, video size and state.
 */
package com.m.rabbit.play;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileDescriptor;

public interface IMediaPlayer
{
	/**
	 * State codes are contiguous from -1 to 9; STATE_UNDEF is the only negative value, and
	 * STATE_STOPED keeps its spelling as declared.
	 */
	public static final int STATE_UNDEF = -1, STATE_IDLE = 0, STATE_INITIALIZED = 1, STATE_PREPARING = 2, STATE_PREPARED = 3, STATE_STARTED = 4, STATE_PAUSED = 5,
			STATE_STOPED = 6, STATE_PLAYBACK_COMPLETE = 7, STATE_END = 8, STATE_ERROR = 9;

	/**
	 * Factory declared on the instance rather than as a static method, so a caller needs an
	 * existing player to obtain another for the given context and URI.
	 */
	public IMediaPlayer CreateMediaPlayer(Context context, Uri url);

	public void setScreenOnWhilePlaying(boolean isScreenOn);

	public int getBufferProgress();

	public interface OnBufferingUpdateListener
	{
		void onBufferingUpdate(IMediaPlayer mp, int percent);
	}

	public interface OnSeekCompleteListener
	{
		void onSeekComplete(IMediaPlayer mp);
	}

	public interface OnPreparedListener
	{
		void onPrepared(IMediaPlayer mp);
	}

	public interface OnCompletionListener
	{
		void onCompletion(IMediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener
	{
		void onVideoSizeChanged(IMediaPlayer mp, int width, int height);
	}

	/**
	 * Of the seven listeners, only this one and OnFlagErrorListener return a value; the other five
	 * callbacks are void.
	 */
	public interface OnInfoListener
	{
		boolean onInfo(IMediaPlayer mp, int info, int extra);
	}

	public interface OnFlagErrorListener
	{
		boolean onFlagError(IMediaPlayer mp, int errorType, int errorExtra);
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

	public void setOnSeekCompleteListener(OnSeekCompleteListener listener);

	public void setOnPreparedListener(OnPreparedListener listener);

	public void setOnCompletionListener(OnCompletionListener listener);

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

	public void setOnInfoListener(OnInfoListener listener);

	public void setOnFlagErrorListener(OnFlagErrorListener listener);

	public int getVideoWidth();

	public int getVideoHeight();

	/**
	 * Three overloads take the source as a path string, a file descriptor, or a context plus URI.
	 */
	public void setDataSource(String path);

	public void setDataSource(FileDescriptor fd);

	public void setDataSource(Context context, Uri uri);

	/**
	 * Binds output through a Surface plus x and y integers, while setDisplay binds through a
	 * SurfaceHolder.
	 */
	public void setSurfaceAndPos(Surface surface, int x, int y);

	public void setDisplay(SurfaceHolder holder);

	public void setAudioStreamType(int streamType);

	public void prepare();

	public void prepareAsync();

	public void start();

	public void stop();

	public void pause();

	public void reset();

	public void release();

	public int getCurrentPosition();

	public int getDuration();

	public void seekTo(int pos);

	public boolean isPlaying();

	public void setSurfaceType(SurfaceView surfaceView);

	/**
	 * Returns an int, which the STATE_ constants above cover from -1 to 9.
	 */
	public int getCurrentState();
}

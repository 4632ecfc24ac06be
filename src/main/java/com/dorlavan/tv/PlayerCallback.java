/*
 * Reacts to MSurfaceView playback events for PlayActivity. It hides the progress bar when playback
 * is prepared, and when playback completes it sets isLoading and shows the QR code. Errors show a
 * toast with their what code, and buffering, seek and info events are ignored.
 */
package com.dorlavan.tv;

import android.view.View;

import com.m.rabbit.play.MSurfaceView;
import com.m.rabbit.utils.ToastUtils;

class PlayerCallback implements MSurfaceView.CallBack {
	final PlayActivity host;

	PlayerCallback(PlayActivity host) {
		this.host = host;
	}

	public void onPrepared() {
		host.progressbar.setVisibility(View.GONE);
	}

	@Override
	public void onCompletion() {

		host.isLoading = true;
		host.showQrCode();
	}

	@Override
	public void onBufferingUpdate(int percent) {

	}

	@Override
	public void onSeekComplete() {

	}

	@Override
	public void onError(int what, int extra) {
		ToastUtils.showToast(host.getApplicationContext(),
				"播放出错" + what);

	}

	@Override
	public void onInfo(int what, int extra) {

	}

}

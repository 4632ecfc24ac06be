package com.m.rabbit.bean;

import java.io.Serializable;

/**
 * What a player view plays: the media's play url. Serializable so a screen can take it as an
 * intent extra ("media").
 */
public class MediaInfo implements Serializable {

	/**
	 * Fixed id: a serialized MediaInfo reads back only into a class that has this same id.
	 */
	private static final long serialVersionUID = 1L;

	private String play_url;

	public MediaInfo() {
	}

	public MediaInfo(String play_url) {
		this.play_url = play_url;
	}

	public String getPlay_url() {
		return play_url;
	}

	public void setPlay_url(String play_url) {
		this.play_url = play_url;
	}
}

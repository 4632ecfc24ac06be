package com.m.rabbit.bean;

/**
 * The QR login scene: the url shown as the QR image and the scene id that the poll asks about.
 */
public class Qrcode {

	/**
	 * The value that queryQrcodeLogin puts in the poll url.
	 */
	public String sceneId;
	public String url;

}

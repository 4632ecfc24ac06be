/*
 * Encodes a string as a UTF-8 QR code of the requested pixel size and paints it into an ARGB_8888
 * bitmap, black for set modules and white otherwise.
 */
package com.dorlavan.tv.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class CreateQRImage {

	public static Bitmap createQRImage(String url, final int  SURFACE_WIDTH, final int  SURFACE_HEIGHT) {
		Bitmap bitmap = null;

		try {
			// 判断URL合法性
			if (url == null || "".equals(url) || url.length() < 1) {
				// Null or empty input returns null without encoding.
				return null;
			}
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 图像数据转换，使用了矩阵转换
			BitMatrix bitMatrix = new QRCodeWriter().encode(url,
					BarcodeFormat.QR_CODE, SURFACE_WIDTH, SURFACE_HEIGHT, hints);
			// Row-major buffer: pixel (x, y) sits at y * width + x, so in a 200-wide image (3, 2)
			// is index 403.
			int[] pixels = new int[SURFACE_WIDTH * SURFACE_HEIGHT];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < SURFACE_HEIGHT; y++) {
				for (int x = 0; x < SURFACE_WIDTH; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * SURFACE_WIDTH + x] = 0xff000000;
					} else {
						pixels[y * SURFACE_WIDTH + x] = 0xffffffff;
					}
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			bitmap = Bitmap.createBitmap(SURFACE_WIDTH, SURFACE_HEIGHT,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, SURFACE_WIDTH, 0, 0, SURFACE_WIDTH,
					SURFACE_HEIGHT);
		} catch (WriterException e) {
			// An encoding failure is only logged, and null is returned, so callers must handle
			// null.
			e.printStackTrace();
		}
		return bitmap;
	}
	
}

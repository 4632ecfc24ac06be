/*
 * Turns the QR response into an on-screen code. The first item's url is drawn as a QR bitmap at
 * the activity's qrcode width and height, and its sceneId is stored for polling.
 */
package com.dorlavan.tv;

import android.graphics.Bitmap;

import com.m.rabbit.DataListener;
import com.m.rabbit.bean.JsonArray;
import com.m.rabbit.bean.Qrcode;
import com.dorlavan.tv.utils.CreateQRImage;

import java.lang.reflect.Type;

	class QrcodeDataListener extends DataListener{
		
		final LoginActivity activity;

		QrcodeDataListener(LoginActivity activity, Type type) {
			super(type);
			this.activity = activity;
		}

		@Override
		public void onDataReady(Object data) {
			@SuppressWarnings("unchecked")
			JsonArray<Qrcode> array = (JsonArray<Qrcode>)data;
			handleQrcodeResult(array);
			
		}

		@Override
		public void onNoData(int responseCode) {
			
		}
		
		public void handleQrcodeResult(JsonArray<Qrcode> array){
			if(array.hasData()){
				Qrcode qrcode = array.data.get(0);
				String qrcodeContent = qrcode.url;
				// Storing sceneId in qrcodeUrl is what lets the poll thread start sending messages
				// and the handler build its query URL.
				activity.qrcodeUrl = qrcode.sceneId;
				
				Bitmap qrcodeBitmap = CreateQRImage.createQRImage(qrcodeContent, activity.qrcodeWidth, activity.qrcodeHeight);
				activity.qrcodeView.setImageBitmap(qrcodeBitmap);
				
			}
		}
	}

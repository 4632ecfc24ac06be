package com.dorlavan.tv;

import android.os.Handler;

	/**
	 * Wakes every 3 seconds for up to 3 minutes, until the login screen finishes, and, once a scene
	 * id is set, asks the handler to poll login status.
	 */
	class QrcodePollThread extends Thread{
		final LoginActivity activity;
		private final Handler handler;
		
		QrcodePollThread(LoginActivity activity, Handler handler){
			this.activity = activity;
			this.handler = handler;
		}

		@Override
		public void run() {
			try {

				int elapsed = 0;
				// 3 * 60 * 1000 = 180000 ms, so at most 60 iterations of 3000 ms.
				while(elapsed < (3 * 60 * 1000)){		
					elapsed += 3000;
					Thread.sleep(3000);
					if(activity.isFinishing())
						break;
					if(activity.qrcodeUrl != null && !"".equals(activity.qrcodeUrl)){
						handler.sendEmptyMessage(0);
						// Thread.interrupted() only reads and clears this thread's interrupt flag;
						// the loop ends once the screen finishes (a login saved, or back).
						Thread.interrupted();
					}
				}
				Thread.interrupted();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

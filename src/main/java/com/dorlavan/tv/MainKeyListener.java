/*
 * Stops focus on the home screen from moving left, right or up by consuming those key presses,
 * while down and all other keys pass on.
 */
package com.dorlavan.tv;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

	class MainKeyListener implements OnKeyListener{
		
		final MainActivity activity;
		
		MainKeyListener(MainActivity activity){
			this.activity = activity;
			
		}

		/**
		 * 首页键盘事件监听，按下时拦截上、左、右方向键
		 */
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			switch (event. getAction()) {
			case KeyEvent. ACTION_DOWN:
				// Returning true on key down consumes the press. DPAD_DOWN matches no case, breaks
				// out and returns false, so normal focus handling moves down.
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					return true;
					
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					return true;
					
				case KeyEvent.KEYCODE_DPAD_UP:
					return true;
				
	
				}
				break;
			case KeyEvent. ACTION_MULTIPLE:
				break;
			case KeyEvent. ACTION_UP:
				return false;
			}
			return false;
		}

	}

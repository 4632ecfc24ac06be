/*
 * RelativeLayout that logs the x and y of every touch event and then dispatches it as a normal
 * RelativeLayout would.
 */
package com.dorlavan.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.m.rabbit.utils.LLog;

public class InteruptView extends RelativeLayout {

	public InteruptView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		LLog.d(" ee "+ev.getX()+" "+ev.getY());
		return super.dispatchTouchEvent(ev);
	}

}

/*
 * ImageView that keeps a border width, color and radius through plain getters and setters. Drawing
 * is passed to ImageView unchanged, so the stored values do not alter what this view paints.
 */
package com.dorlavan.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {
	private int borderWidth;
	private int borderColor;
	private float borderRadius;

	public BorderImageView(Context context) {
		super(context);
	}

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getBorderColor() {
		return borderColor;
	}

	public float getBorderRadius() {
		return borderRadius;
	}

	public int getBorderwidth() {
		return borderWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Only stores the value; neither this setter nor the other two calls invalidate() or
	 * requestLayout().
	 */
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setBorderRadius(float borderRadius) {
		this.borderRadius = borderRadius;
	}

	public void setBorderwidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}
}

/*
 * Gallery that draws its items as a coverflow. Each child gets a camera matrix from how many
 * positions it is away from the selected item, and the selected child is drawn last so it sits on
 * top. Key events go first to a listener kept by this class, then to Gallery. moveNext and
 * movePrevious reach Gallery's stepping methods by reflection.
 */
package com.dorlavan.tv.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.m.rabbit.utils.LLog;
import com.dorlavan.tv.R;

import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class GalleryFlow extends Gallery {

	// 定义item距离
	private int distanceScale = 30;
	// 定义Camera
	private Camera camera;
	private int coverflowCenter;
	/**
	 * Z translation for the selected child (distance 0); every other child adds 4 per unit of
	 * distance to it.
	 */
	private int baseTranslateZ = -180;

	public GalleryFlow(Context context) {
		super(context);
		initCamera();
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCamera();
	}

	public GalleryFlow(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initCamera();
	}

	// 计算item的X轴中心
	private static int getViewCenter(View view) {
		return view.getLeft() + view.getWidth() / 2;
	}

	private void initCamera() {
		camera = new Camera();
		// Needed so Gallery calls getChildStaticTransformation for each child at draw time.
		setStaticTransformationsEnabled(true);
	}

	// 根据Transformation和参数，取得item的变换效果
	private void applyTransformation(View child,
			Transformation t, float distance) {
		// One Camera is shared by all children, so save and restore keep one child's translation
		// from leaking into the next.
		camera.save();
		Matrix localMatrix = t.getMatrix();
		int height = child.getLayoutParams().height;
		int width = child.getLayoutParams().width;

		// Example: child two positions left of the selection has distance 60, so scale = 2, x =
		// 60*2.8*2 = 336, y = 6, z = -180 + 240 = 60.
		float translateZ = baseTranslateZ + Math.abs(distance) * 4;
		float offset_x = getContext().getResources().getInteger(
				R.integer.offset_scale_x) / 10f;

		float scale = Math.abs(distance / distanceScale);

		LLog.d("scale " + scale);
		camera.translate((float) ((distance * 2.8) * scale),
				(float) (Math.abs(distance * 0.1)), translateZ
				);
		camera.getMatrix(localMatrix);
		// Pre- and post-translation move the transform's pivot from the child's top-left corner to
		// its center, using the child's layout-param size.
		localMatrix.preTranslate(-(width / 2), -(height / 2));
		localMatrix.postTranslate(width / 2, height / 2);
		camera.restore();
	}

	// 计算coverflow的X轴中心
	private int getCenterOfCoverflow() {
		// Example: width 1000, left padding 40, right padding 60 gives (1000-100)/2 + 40 = 490.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
				+ getPaddingLeft();
	}

	private OnKeyListener onKeyListener;

	@Override
	public void setOnKeyListener(OnKeyListener onKeyListener) {
		this.onKeyListener = onKeyListener;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Gets both down and up events; returning true from the listener consumes the event before
		// Gallery sees it.
		if (onKeyListener != null) {
			int keyCode = event.getKeyCode();
			if (onKeyListener.onKey(this, keyCode, event)) {
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Returns the same order as getChildDrawingOrder, adding a log line with the selected
	 * position.
	 */
	protected int getChildDrawingOrde4(int childCount, int i) {
		int currentIndex = getChildDrawingOrder(childCount, i);
		LLog.d(" count " + childCount + "  " + i + "  " + currentIndex
				+ " selected " + getSelectedItemPosition());
		return currentIndex;
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {

		int selectedPos = getSelectedItemPosition();
		int order = getChildDrawingOrder1(childCount, i);
		LLog.d(" childConut " + childCount + " i " + i + " j " + order
				+ " selectedPos " + selectedPos);
		return order;

	}

	public static final int MIN_CYCLE_NUMS = 5;

	/**
	 * Returns the child to draw at step i of childCount children. With two or fewer
	 * children, Gallery's own order is kept.
	 */
	protected int getChildDrawingOrder1(int childCount, int i) {
		int lastIndex;

		int selectItemPos = getSelectedItemPosition();
		int starIndex = selectItemPos - getFirstVisiblePosition();

		if (childCount <= 2) {
			lastIndex = super.getChildDrawingOrder(childCount, i);
		} else if (childCount == 3) {

			// The selected child goes to the last slot, children after it are drawn in reverse,
			// those before it in order; three children selected at 1 give 0,2,1.
			if (starIndex == i) {
				lastIndex = childCount - 1;
			} else if (i >= starIndex) {
				lastIndex = starIndex + (childCount - i) - 1;
			} else {
				lastIndex = i;
			}

		} else {
			// Four or more: the selected child is drawn last, as with three. Four children
			// selected at 0 give order 3,2,1,0, at 1 order 0,3,2,1, at 2 order 0,1,3,2; five
			// children selected at 2 give order 0,1,4,3,2.
			if (i >= starIndex) {
				lastIndex = starIndex + (childCount - i) - 1;
			} else {
				lastIndex = i;
			}
		}

		return lastIndex;
	}

	@Override
	protected boolean getChildStaticTransformation(View child,
			Transformation t) {
		LLog.d("__________________________________");
		int center = getViewCenter(child);
		int width = child.getWidth();
		// The Transformation is reused between calls, so it is reset before a fresh matrix is
		// written.
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		float distance = this.coverflowCenter - center;
		distance = distanceScale * (distance / width);
		this.centerIndex = indexOfChild(child);
		// Only the index distance from the selected child counts. For example, with the selection
		// at child 2, child 0 gets distance=60.
		distance = (getSelectedItemPosition() - getFirstVisiblePosition() - centerIndex)
				* distanceScale;
		LLog.d("centerIndex" + centerIndex + " selectedPos "
				+ getSelectedItemPosition());
		LLog.d(getWidth() + " cw " + child.getWidth() + " cLeft "
				+ child.getLeft());
		LLog.d(coverflowCenter + " cc " + center + " " + distance);
		applyTransformation(child, t, distance);
		return true;
	}

	private int centerIndex;

	/**
	 * Looks up every method named moveNext declared on Gallery and invokes it with no arguments on
	 * this view; any exception is printed and swallowed, and with no match nothing happens.
	 */
	public void moveNext() {
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.widget.Gallery");
			for (Method method : c.getDeclaredMethods()) {
				if ("moveNext".equals(method.getName())) {
					method.setAccessible(true);
					method.invoke(this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void movePrevious() {
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.widget.Gallery");
			for (Method method : c.getDeclaredMethods()) {
				if ("movePrevious".equals(method.getName())) {
					method.setAccessible(true);
					method.invoke(this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Recomputed before Gallery handles the new size; getChildStaticTransformation reads this
		// cached center.
		coverflowCenter = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}

}

package com.dorlavan.tv.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image in the upper part and, in the bottom reflectionHeight pixels, a
 * mirrored copy fading out downwards.
 */
public class ReflectedImageView extends ImageView {

	/** Height in pixels of the reflection strip at the bottom of the view (30 dp). */
	public int reflectionHeight;

	private final Paint fadePaint = new Paint();

	public ReflectedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 30 dp in pixels, e.g. 60 px at density 2.0.
		reflectionHeight = (int) (30 * context.getResources().getDisplayMetrics().density);
		fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int imageBottom = getHeight() - reflectionHeight;
		// With no image, or a view no taller than the strip, the plain ImageView drawing is used.
		if (drawable == null || imageBottom <= 0) {
			super.onDraw(canvas);
			return;
		}
		// The bounds are saved and put back at the end, so this drawing leaves ImageView's own
		// layout of the drawable as it was.
		Rect oldBounds = drawable.copyBounds();
		// The image is stretched over the area above the strip, whatever the scale type.
		drawable.setBounds(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), imageBottom);
		drawable.draw(canvas);

		// The mirror image is drawn on its own layer, then faded with a gradient mask.
		int layer = canvas.saveLayer(0, imageBottom, width, getHeight(), null);
		canvas.save();
		// Mirrors about y = imageBottom: a point at y maps to 2 * imageBottom - y, e.g. with
		// imageBottom 200, y 190 lands at 210.
		canvas.translate(0, 2 * imageBottom);
		canvas.scale(1f, -1f);
		drawable.draw(canvas);
		canvas.restore();
		fadePaint.setShader(new LinearGradient(0, imageBottom, 0, getHeight(),
				0x80ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		canvas.drawRect(0, imageBottom, width, getHeight(), fadePaint);
		canvas.restoreToCount(layer);

		drawable.setBounds(oldBounds);
	}
}

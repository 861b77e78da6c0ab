/*
 * Draws a bitmap as a filled circle through a BitmapShader, keeps the bitmap's own size as its
 * intrinsic size, and passes alpha and colour-filter changes on to the shared Paint.
 */
package com.norvivio.nissan_service.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;

/**
 * 프로필 이미지를 원형으로 그리는 Drawable
 */
public class RoundAvartarDrawable extends android.graphics.drawable.Drawable {

	private final Bitmap bitmap;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundAvartarDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		// CLAMP stretches the edge pixels beyond the bitmap, but the circle always stays inside
		// the bitmap's area, so those pixels never show.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	}

	@Override
	public void draw(Canvas canvas) {
		// The radius is half the shorter side, centred on the bitmap. For example, a 200x100
		// bitmap gives radius 50 at (100, 50), which cuts off both ends of the longer side.
		// Coordinates are bitmap pixels from the canvas origin; getBounds is not read.
		float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
		canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, radius, paint);
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// TRANSLUCENT because the area outside the circle stays transparent.
		return PixelFormat.TRANSLUCENT;
	}
}

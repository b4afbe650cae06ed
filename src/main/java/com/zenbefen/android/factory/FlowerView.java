/*
 * Draws COUNT pink dots whose positions are kept in the x and y arrays. setWH must be called
 * first, because addRect scatters the dots by width and height and fall wraps them at height. Each
 * fall call moves the dots one step and asks for a redraw; repeating it is up to the caller.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Falling flowers over the shake screen: {@link #addRect} scatters them at the top, each
 * {@link #fall} moves them down a step and redraws, {@link #recycle} lets them go.
 */
public class FlowerView extends View {

	private static final int COUNT = 30;
	private final Random random = new Random();
	private float[] x;
	private float[] y;
	private Paint paint;
	private int width, height;
	private float density = 1;
	private boolean recycled;

	public FlowerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWH(int width, int height, float density) {
		this.width = width;
		this.height = height;
		this.density = density > 0 ? density : 1;
	}

	public void loadFlower() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFFF06292);
		recycled = false;
	}

	public void addRect() {
		if (paint == null) {
			loadFlower();
		}
		x = new float[COUNT];
		y = new float[COUNT];
		for (int i = 0; i < COUNT; i++) {
			// Math.max(1, ...) stops nextInt from being given 0 before setWH is called, which
			// would throw. With a width of 0, every x is 0.
			x[i] = random.nextInt(Math.max(1, width));
			// Dots start above the top edge: with height 800, each y lies in -399..0.
			y[i] = -random.nextInt(Math.max(1, height / 2));
		}
		recycled = false;
	}

	public void fall() {
		if (x == null) {
			return;
		}
		for (int i = 0; i < COUNT; i++) {
			// Each step is 2 dp, e.g. 6 px at density 3. A dot that has passed height jumps back
			// to 0.
			y[i] = y[i] > height ? 0 : y[i] + 2 * density;
		}
		invalidate();
	}

	public void recycle() {
		x = null;
		y = null;
		paint = null;
		recycled = true;
	}

	public boolean isRecycled() {
		return recycled;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (x == null || paint == null) {
			return;
		}
		for (int i = 0; i < COUNT; i++) {
			canvas.drawCircle(x[i], y[i], 6 * density, paint);
		}
	}
}

package com.galrenex.jpjjs;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Paints GCanvas onto the surface about 20 times a second while the view is on.
 */
public final class DrawThread extends Thread {
	static int repaintTimes;
	boolean isViewOn;
	private final GCanvas canvas;
	private final SurfaceHolder holder;

	public DrawThread(GCanvas canvas, SurfaceHolder holder) {
		this.canvas = canvas;
		this.holder = holder;
	}

	@Override
	public void run() {
		while (isViewOn) {
			long start = System.currentTimeMillis();
			Canvas c = holder.lockCanvas();
			// No surface to draw on (yet): skip this frame.
			if (c != null) {
				try {
					canvas.paint(c);
				} finally {
					holder.unlockCanvasAndPost(c);
				}
				repaintTimes++;
			}
			long left = 50 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(Math.max(left, 5));
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}

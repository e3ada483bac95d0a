package com.galrenex.jpjjs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part: starts GameActivity at 800x480, calls the surface callbacks, paints frames
 * into a bitmap and sends touches given in the game's 533x320 space.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameHarness {
	protected ActivityController<GameActivity> controller;
	protected GCanvas view;
	protected Bitmap screen;

	@Before
	public void startGame() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// A new process: the game's own statics start as a phone would start them.
		GCanvas.gameStatus = GCanvas.ST_SP;
		GCanvas.isSkip = false;
		GCanvas.isInfo = false;
		GCanvas.systemEvent = GCanvas.SYS_NULL;
		UI.index = UI.OpenIndex = 0;
		Sound.curMusic = null;
		Sound.curMusicId = -1;
		Sound.isPlayBG = Sound.isPlayEffect = true;
		Engine.clearButton();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		view = GCanvas.me;
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(view.getHolder());
		}
		screen = Bitmap.createBitmap(GameActivity.screenWidth, GameActivity.screenHeight, Bitmap.Config.ARGB_8888);
	}

	@After
	public void stopGame() {
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceDestroyed(view.getHolder());
		}
	}

	/** One frame: paint, then let the main looper run. */
	protected void frame() {
		view.paint(new Canvas(screen));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** Runs frames until the level loader is done and the next screen is on. */
	protected void waitLoad() throws InterruptedException {
		for (int i = 0; i < 500 && GCanvas.gameStatus == GCanvas.ST_LOADNEXT; i++) {
			Thread.sleep(10);
			frame();
		}
	}

	protected void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * GCanvas.scaleWidthPercent, y * GCanvas.scaleHeightPercent, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Taps the centre of the current screen's button with this id. */
	protected void tapButton(int id) {
		for (Button b : Engine.buttons.toArray(new Button[0])) {
			if (b.id == id) {
				tap(b.x + b.w / 2, b.y + b.h / 2);
				return;
			}
		}
		throw new AssertionError("no button " + id + " on screen " + GCanvas.gameStatus);
	}

	/** Presses BUTTON_POSITIVE or BUTTON_NEGATIVE of the dialog on screen. */
	protected void answer(int which) {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}

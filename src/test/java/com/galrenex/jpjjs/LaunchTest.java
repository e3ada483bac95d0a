/*
 * Walks a fresh start through the splash screens, the sound question and the title, and checks
 * that a sound flag in an activity result reaches isSoundOpen.
 */
package com.galrenex.jpjjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class LaunchTest extends GameHarness {
	@Test
	public void splashesSoundQuestionTitleAndOn() {
		assertEquals(GCanvas.ST_SP, GCanvas.gameStatus);
		frames(40);
		assertEquals(GCanvas.ST_CP, GCanvas.gameStatus);
		frames(40);
		assertEquals(GCanvas.ST_ISSOUND, GCanvas.gameStatus);
		// This tap, given in the 533x320 game space, answers the sound question and leaves both
		// music and effects off.
		tap(330, 215);
		assertEquals(GCanvas.ST_OPEN, GCanvas.gameStatus);
		assertTrue(!Sound.isPlayBG && !Sound.isPlayEffect);
		// Before OpenIndex reaches 60 the title does not react.
		tap(266, 160);
		assertEquals(GCanvas.ST_OPEN, GCanvas.gameStatus);
		frames(60);
		tap(266, 160);
		// A first start is a new day: the sign-in comes next.
		assertEquals(GCanvas.ST_LOGIN, GCanvas.gameStatus);
	}

	@Test
	public void soundFlagComesBackInTheResult() {
		Intent request = new Intent("pay");
		controller.get().startActivityForResult(request, 1);
		// The result intent carries soundIsOpen as false, and the activity must read that back.
		shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("soundIsOpen", false));
		assertFalse(controller.get().isSoundOpen());
	}
}

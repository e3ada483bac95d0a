package com.galrenex.jpjjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest extends GameHarness {
	@Test
	public void splashesSoundQuestionTitleAndOn() {
		assertEquals(GCanvas.ST_SP, GCanvas.gameStatus);
		frames(40);
		assertEquals(GCanvas.ST_CP, GCanvas.gameStatus);
		frames(40);
		assertEquals(GCanvas.ST_ISSOUND, GCanvas.gameStatus);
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
}

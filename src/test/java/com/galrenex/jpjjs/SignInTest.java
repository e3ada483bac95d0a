/*
 * Checks that the first sign-in claim pays once, and that a restart on the same day skips the
 * sign-in screen and keeps the coins.
 */
package com.galrenex.jpjjs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SignInTest extends GameHarness {
	@Test
	public void claimPaysOnceAndASameDayRestartSkipsTheScreen() {
		Engine.initGame(new short[] { 1000 });
		GameActivity.checkDay();
		Engine.toNextStatus((byte) 19);
		frames(16);
		tapButton(Button.LOGINFIRSTGET);
		assertEquals(1000 + UI.LOGIN_COIN[0], Rank.money);
		assertEquals(1, UI.isGet[0]);
		frames(3);
		tap(5, 5); // closes the message
		frames(4);
		tapButton(Button.LOGINFIRSTGET);
		// Tapping the claimed first reward again and then the second one pays nothing more, so
		// money stays at 1000 plus LOGIN_COIN[0].
		tapButton(Button.LOGINSECONDGET);
		assertEquals(1000 + UI.LOGIN_COIN[0], Rank.money);
		// A restart the same day: a new game's values, then the save.
		stopGame();
		Engine.initGame(new short[] { 1000 });
		startGame();
		frames(80);
		tap(195, 215);
		frames(61);
		tap(266, 160);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		assertEquals(1000 + UI.LOGIN_COIN[0], Rank.money);
	}
}

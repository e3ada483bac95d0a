/*
 * Drives the shop and the full-game offer from the weapon screen: scrolling the pay list, buying
 * through the pay dialog, pausing and resuming, and answering no and then yes to the offer. Each
 * buy passes through ST_PAUSE and a dialog, and a tap at 266,300 brings the shop back.
 */
package com.galrenex.jpjjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;

public class ShopPayTest extends GameHarness {
	/** A new game past the teaching on the weapon screen; the full game open or locked. */
	private void weapon(boolean open) {
		Engine.initGame(new short[] { 0 });
		// Only PPData[0] differs between the two setups: 0 leaves the full game open and 1 keeps
		// it locked.
		Arrays.fill(Engine.teachEvent, 1);
		Arrays.fill(Message.PPData, (byte) 1);
		Message.PPData[0] = (byte) (open ? 0 : 1);
		Engine.toNextStatus((byte) 5);
		frames(16);
	}

	private void buy(int slot, int which) {
		tapButton(Button.SHOPFIRSTTOUCH + slot);
		tapButton(Button.SHOPBUY);
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		answer(which);
		tap(266, 300);
		assertEquals(GCanvas.ST_SHOP, GCanvas.gameStatus);
	}

	@Test
	public void shopScrollsAndSells() {
		weapon(true);
		UI.payIndex = 0;
		UI.shopTouchIndex = -1;
		tapButton(Button.WEAPONTOSHOP);
		assertEquals(GCanvas.ST_SHOP, GCanvas.gameStatus);
		touch(MotionEvent.ACTION_DOWN, 20, 100);
		touch(MotionEvent.ACTION_MOVE, 20, 150);
		// A drag of 50 down moves payIndex from 0 to 2, and a drag to 300 clamps it at
		// payMoney.length - 5.
		assertEquals(2, UI.payIndex);
		touch(MotionEvent.ACTION_MOVE, 20, 300);
		assertEquals(UI.payMoney.length - 5, UI.payIndex);
		touch(MotionEvent.ACTION_UP, 20, 300);
		// Slot 1 now holds the one-time MAXBULLET.
		buy(1, DialogInterface.BUTTON_POSITIVE);
		assertTrue(Rank.maxBullet);
		assertFalse(Message.me.canSendAgian(Message.MAXBULLET));
		touch(MotionEvent.ACTION_DOWN, 20, 150);
		touch(MotionEvent.ACTION_MOVE, 20, 0);
		touch(MotionEvent.ACTION_UP, 20, 0);
		assertEquals(0, UI.payIndex);
		buy(0, DialogInterface.BUTTON_POSITIVE);
		// A yes on slot 0 sets money to 10000 and, unlike MAXBULLET, it can be bought again; a no
		// leaves the money at 10000.
		assertEquals(10000, Rank.money);
		assertTrue(Message.me.canSendAgian(Message.BUYMONEYTWO));
		buy(0, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(10000, Rank.money);
		tapButton(Button.SHOPRETURN);
		assertEquals(GCanvas.ST_WEAPON, GCanvas.gameStatus);
	}

	@Test
	public void fullGameOfferAndPause() {
		weapon(false);
		UI.rankScore[0][1] = 0;
		controller.pause();
		// Pausing the activity shows the pause screen, and a tap at 266,300 returns to the weapon
		// screen before the resume.
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		tap(266, 300);
		assertEquals(GCanvas.ST_WEAPON, GCanvas.gameStatus);
		controller.resume();
		tapButton(Button.GOTORANK);
		assertEquals(GCanvas.ST_PAY, GCanvas.gameStatus);
		tapButton(Button.GETNOW);
		// A no on the offer goes back with no coins, a yes adds 5000, and after that GOTORANK
		// starts the level.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(GCanvas.ST_WEAPON, GCanvas.gameStatus);
		assertEquals(0, Rank.money);
		tapButton(Button.GOTORANK);
		assertEquals(GCanvas.ST_PAY, GCanvas.gameStatus);
		tapButton(Button.GETNOW);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(GCanvas.ST_WEAPON, GCanvas.gameStatus);
		assertEquals(5000, Rank.money);
		tapButton(Button.GOTORANK);
		assertTrue(GCanvas.gameStatus == GCanvas.ST_LOADNEXT || GCanvas.gameStatus == GCanvas.ST_RANK);
	}
}

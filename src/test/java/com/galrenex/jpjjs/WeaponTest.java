/*
 * Drives the weapon screen through GameHarness taps and frames and checks coins, the bought and
 * equipped flags, bullet and armor refills, and the teaching steps. Each test first calls weapon,
 * which starts a fresh game and moves to the screen before any tap.
 */
package com.galrenex.jpjjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class WeaponTest extends GameHarness {
	/** A new game with these coins on the weapon screen, teaching done unless teach. */
	private void weapon(int money, boolean teach) {
		Engine.initGame(new short[] { 0 });
		Rank.money = money;
		if (!teach) {
			// Marking every teaching event as done keeps the teaching from starting, so buttons
			// act freely.
			Arrays.fill(Engine.teachEvent, 1);
		}
		Engine.toNextStatus((byte) 5);
		// Sixteen frames let the status change finish before the first tap.
		frames(16);
	}

	/** Lets a message show, taps it away and lets it fade. */
	private void closeInfo() {
		assertTrue(GCanvas.isInfo);
		// The taps around the message need frames between them, or the next button tap could land
		// while the message still shows.
		frames(2);
		tap(500, 110);
		frames(4);
	}

	@Test
	public void teachingStepsRunInOrder() {
		// From 1500 coins, buying gun 0 leaves 500 (it costs 1000), and filling it to 150 bullets
		// leaves 300 (200 more).
		weapon(1500, true);
		assertEquals(0, Engine.teachStep);
		tapButton(Button.EQUIP);
		assertTrue(Data.mainGuns[0].isBuy);
		assertEquals(500, Rank.money);
		assertEquals(1, Engine.teachStep);
		tapButton(Button.EQUIP);
		assertTrue(Data.mainGuns[0].isEquip);
		assertEquals(2, Engine.teachStep);
		tapButton(Button.BUY);
		assertEquals(150, Data.mainGuns[0].bulletNum);
		assertEquals(300, Rank.money);
		assertEquals(3, Engine.teachStep);
		tapButton(Button.GOTORANK);
		assertFalse(Engine.isTeach);
		// Finishing the teaching sets all four event flags to 1.
		assertEquals("[1, 1, 1, 1]", Arrays.toString(Engine.teachEvent));
		assertTrue(GCanvas.gameStatus == GCanvas.ST_LOADNEXT || GCanvas.gameStatus == GCanvas.ST_RANK);
	}

	@Test
	public void buyNeedsTheCoinsAndEquipMovesTheMark() {
		weapon(2999, false);
		Data.mainGuns[0].isBuy = Data.mainGuns[0].isEquip = true;
		// The x lands in the second gun slot, so the selection moves from index 0 to 1.
		tap(10 + 64 + 30, 70);
		assertEquals(0, UI.lastGunIndex);
		assertEquals(1, UI.gunIndex);
		// Gun 1 is not bought, so EQUIP tries to buy it; 2999 is one coin short, so nothing
		// changes and a message opens.
		tapButton(Button.EQUIP);
		assertFalse(Data.mainGuns[1].isBuy);
		assertEquals(2999, Rank.money);
		closeInfo();
		// Gun 1 costs exactly 3000, so buying it leaves 0 coins, and only a second EQUIP tap
		// equips it.
		Rank.money = 3000;
		tapButton(Button.EQUIP);
		assertTrue(Data.mainGuns[1].isBuy);
		assertEquals(0, Rank.money);
		assertFalse(Data.mainGuns[1].isEquip);
		tapButton(Button.EQUIP);
		assertTrue(Data.mainGuns[1].isEquip);
		assertFalse(Data.mainGuns[0].isEquip);
	}

	@Test
	public void refillStopsAtCarryAndRepairChargesPerPoint() {
		weapon(1000, false);
		Data.mainGuns[0].isBuy = true;
		// At 170 bullets a refill stops at the 180 carry limit and costs 200 (1000 to 800); a
		// second BUY at the limit charges nothing and shows a message.
		Data.mainGuns[0].bulletNum = 170;
		tapButton(Button.BUY);
		assertEquals(180, Data.mainGuns[0].bulletNum);
		assertEquals(800, Rank.money);
		tapButton(Button.BUY);
		assertEquals(800, Rank.money);
		closeInfo();
		tapButton(Button.ARMOR);
		// Raising defence from 30 to 50 costs 200 (800 to 600), so repair is 10 coins a point.
		Data.armor[0].defence = 30;
		frame();
		tapButton(Button.BUY);
		assertEquals(50, Data.armor[0].defence);
		assertEquals(600, Rank.money);
	}
}

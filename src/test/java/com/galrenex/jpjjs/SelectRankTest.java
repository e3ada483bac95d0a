/*
 * Checks the level select screen: a tab switches groups, a locked level shows a message, an open
 * one goes to the weapon screen, and a shut group cannot be chosen.
 */
package com.galrenex.jpjjs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SelectRankTest extends GameHarness {
	@Test
	public void lockedLevelRefusesAndAnOpenOneGoesToTheWeaponScreen() {
		Engine.initGame(new short[] { 1000 });
		// With rankScore[1][0] and [1][3] at 0, SMALLRANK4 of group 2 must open and give gameRank
		// 13, while SMALLRANK5 is refused.
		UI.rankScore[1][0] = UI.rankScore[1][3] = 0;
		Engine.toNextStatus((byte) 3);
		frames(16);
		tap(181, 70); // group 2's tab
		assertEquals(1, UI.bigRankIndex);
		tapButton(Button.SMALLRANK5);
		assertEquals("关卡尚未开启！", GCanvas.infoStr[0]);
		frames(3);
		tap(5, 5);
		frames(4);
		tapButton(Button.SMALLRANK4);
		assertEquals(GCanvas.ST_WEAPON, GCanvas.gameStatus);
		assertEquals(13, Rank.gameRank);
	}

	@Test
	public void shutGroupCannotBeChosen() {
		Engine.initGame(new short[] { 1000 });
		UI.bigRankIndex = 0;
		Engine.toNextStatus((byte) 3);
		tap(271, 70);
		assertEquals(0, UI.bigRankIndex);
		assertEquals("该区域尚未开启！", GCanvas.infoStr[0]);
	}
}

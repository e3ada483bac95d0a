/*
 * Checks a first start that has no save, then checks that progress written by Record.writeDB comes
 * back after the harness stops and starts the game again.
 */
package com.galrenex.jpjjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PersistTest extends GameHarness {
	@Test
	public void firstStartWithoutSaveIsANewGame() {
		assertEquals(2000, Rank.money);
		assertEquals(0, UI.rankScore[0][0]);
		assertEquals(-1, UI.rankScore[0][1]);
		assertTrue(Data.handGuns[0].isEquip && !Data.mainGuns[0].isBuy);
		assertTrue(Message.me.canSendAgian(Message.MAXBULLET));
	}

	@Test
	public void progressSurvivesARestart() {
		Rank.money = 4321;
		Data.mainGuns[2].isBuy = true;
		Data.mainGuns[2].bulletNum = 77;
		UI.rankScore[0][0] = 950;
		UI.rankStar[0][0] = 2;
		Message.me.sendSuccess(Message.MAXBULLET);
		// Written before stopGame, so the new activity built by startGame has to load these
		// values.
		Record.writeDB();

		stopGame();
		startGame();
		assertEquals(4321, Rank.money);
		assertTrue(Data.mainGuns[2].isBuy);
		assertEquals(77, Data.mainGuns[2].bulletNum);
		assertEquals(950, UI.rankScore[0][0]);
		assertEquals(2, UI.rankStar[0][0]);
		assertTrue(Rank.maxBullet);
		// The sent MAXBULLET is kept as well, so it cannot be sent again.
		assertFalse(Message.me.canSendAgian(Message.MAXBULLET));
	}
}

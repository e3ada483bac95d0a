/*
 * Checks the achievement screen: which achievements its third tab draws, and that a met
 * achievement pays its reward only once.
 */
package com.galrenex.jpjjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AchTest extends GameHarness {
	private static boolean shows(String s) {
		for (Tools.Item it : Tools.items) {
			if (s.equals(it.str)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void tabShowsItsGroup() {
		Engine.initGame(new short[] { 1000 });
		Engine.toNextStatus((byte) 14);
		frames(16);
		tapButton(Button.THIRDACHTOUCH);
		assertEquals(2, UI.achTouchIndex);
		// Cleared before drawAch so the check sees only the items from this draw, and cleared
		// after so other tests start empty.
		Tools.items.clear();
		UI.drawAch(0);
		assertTrue(shows(Data.ach[8].name) && shows(Data.ach[9].name));
		assertTrue(!shows(Data.ach[7].name) && !shows(Data.ach[10].name));
		Tools.items.clear();
	}

	@Test
	public void metAchievementPaysOnce() {
		Engine.initGame(new short[] { 1000 });
		Data.ach[10].value = Data.ach[10].target;
		UI.checkAch();
		// The second check must not pay again: money ends at 1000 plus one reward, not two.
		UI.checkAch();
		assertTrue(Data.ach[10].isGet);
		assertEquals(1000 + Data.ach[10].reward, Rank.money);
	}
}

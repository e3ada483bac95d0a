/*
 * Loads level scripts and resources straight from the app's resources, without an activity, and
 * checks what a level sets up, a level number the script file lacks, the global script's coins and
 * model animation. The res method resets the shared statics each test reads.
 */
package com.galrenex.jpjjs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScriptTest {
	@Before
	public void res() {
		GCanvas.res = RuntimeEnvironment.getApplication().getResources();
		GCanvas.isInfo = false;
		Event.waitTime = 0;
	}

	/**
	 * gameRank is set before loading, and the init event runs after initRank and must report
	 * success.
	 */
	private RankInfo load(int n) throws Exception {
		Rank.gameRank = n;
		Script.loadScript(n);
		Script.loadRes();
		Rank.initRank();
		assertTrue(Script.runInitEvent());
		return Rank.rankInfo;
	}

	@Test
	public void levelGetsResourcesEventsAndRankInfo() throws Exception {
		RankInfo first = load(0);
		int firstPoints = Rank.refreshPoints.size();
		RankInfo r = load(25);
		// Level 26 uses enemyType row 3: soldiers, heavy soldiers, civilians, animals, gunners.
		assertArrayEquals(new short[] { 'M', 0, 1, 2, 3, 4 }, Script.resData[0]);
		assertNotNull(Tools.images.get("0/4"));
		assertEquals(1, Script.eventIndex.length);
		assertEquals(60, r.totalEnemy);
		assertTrue(r.totalEnemy > first.totalEnemy && Rank.refreshPoints.size() > firstPoints);
		// Each refresh point must sit within y 150 to 260 and x 20 to 510, have a four-value move
		// area, and have no empty enemy list.
		assertTrue(r.waveMin <= r.waveMax && r.waveMax <= r.rpList.length);
		assertEquals(Rank.refreshPoints.size(), r.rpList.length);
		for (RefreshPoint p : Rank.refreshPoints) {
			assertTrue(p.y >= 150 && p.y <= 260 && p.x >= 20 && p.x <= 510);
			assertEquals(4, p.moveArea.length);
			for (int[] ids : p.enemy) {
				assertTrue(ids.length > 0);
			}
			if (p.type == 3) {
				assertArrayEquals(new int[] { 4 }, p.enemy[3]);
			}
		}
		// The message event waits 10 ticks, shows its text once and ends.
		for (int i = 0; i < 11; i++) {
			Script.runScript();
		}
		// After 11 calls the event is alive with no text. The 12th call shows the text, and isInfo
		// is cleared by hand so the last check can tell whether it comes back.
		Event e = Script.events[Script.eventIndex[0]];
		assertTrue(e.eventIsAlive && !GCanvas.isInfo);
		Script.runScript();
		assertTrue(GCanvas.isInfo);
		assertTrue(GCanvas.infoStr[0].startsWith("第26关"));
		GCanvas.isInfo = false;
		for (int i = 0; i < 30; i++) {
			Script.runScript();
		}
		assertFalse(GCanvas.isInfo || e.eventIsAlive);
	}

	@Test
	public void missingLevelLeavesScriptReset() throws Exception {
		load(49);
		// Script 50 is not in bin/script, as searchFile's -1 shows, so loading it leaves
		// eventIndex null and runInitEvent still returns true.
		Script.loadScript(50);
		assertNull(Script.eventIndex);
		assertTrue(Script.runInitEvent());
		// Nothing to run, and a global script with no type 1 or 3 events has no index either.
		Script.curGEvent = -1;
		Script.gEvents = new Event[0];
		Script.gEventIndex = null;
		Script.runScript();
		Script.gEvents = null;
		assertEquals(-1, Script.curEvent);
		assertEquals(-1, Data.searchFile(Tools.openFile("bin/script"), "50"));
		assertTrue(Data.searchFile(Tools.openFile("bin/script"), "49") > 0);
	}

	@Test
	public void globalScriptSetsNewGameCoins() throws Exception {
		Rank.money = 5;
		// The global script replaces the 5 with 2000.
		Script.loadGlobalScript();
		assertEquals(2000, Rank.money);
	}

	@Test
	public void modelsAnimateLoopAndFire() {
		Model m = new Model();
		m.init(0, 100, 200, 1, false);
		// One run moves to frame 1. After 7 runs the index is back at 0 with isStatusOver false, 5
		// more runs set it true, and one further run starts over at 1.
		m.run();
		assertEquals(1, m.curIndex);
		for (int i = 0; i < 6; i++) {
			m.run();
		}
		assertEquals(0, m.curIndex);
		assertFalse(m.isStatusOver);
		for (int i = 0; i < 5; i++) {
			m.run();
		}
		assertTrue(m.isStatusOver);
		m.run();
		assertEquals(1, m.curIndex);
		// Within 9 runs, status 2 reaches a frame event whose first value is FE_ATTACK.
		m.setStatus((byte) 2);
		for (int i = 0; i < 9; i++) {
			m.run();
		}
		assertEquals(Model.FE_ATTACK, m.fEvent[1][0]);
		// Every status of every model plays to its end and draws only clips inside its sheet.
		for (int id = 0; id < 5; id++) {
			for (int st = 0; st < 5; st++) {
				m.init(id, 100, 200, st, st % 2 == 0);
				m.setLocked(true, 0, -80);
				Tools.items.clear();
				// The cap of 40 ticks makes a status that never ends fail the assert instead of
				// looping, and items are cleared for each status so only that status's draws are
				// checked.
				for (int t = 0; t < 40 && !m.isStatusOver; t++) {
					m.run();
					m.paint();
				}
				assertTrue(m.isStatusOver);
				for (Tools.Item it : Tools.items) {
					assertNotNull(it.img);
					assertTrue(it.clip.right <= it.img.getWidth() && it.clip.bottom <= it.img.getHeight());
				}
			}
		}
	}
}

/*
 * Plays level 1 without a script file to check hits, coin costs, armour, grenades, drops, passing,
 * failing, the next-level load, resupply and the mid menu. The play helper resets the rank and
 * empties the events and refresh points, so any enemies come only from the enemy helper.
 */
package com.galrenex.jpjjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;

public class RankTest extends GameHarness {
	/** Level 1 in play without a script file: total enemies, no refresh points yet. */
	private void play(int total) {
		Rank.gameRank = 0;
		Rank.initRank();
		Script.initEventIndex = -1;
		Script.eventIndex = new byte[0];
		Script.events = new Event[0];
		RankInfo r = Rank.rankInfo;
		r.totalEnemy = total;
		r.waveMin = r.waveMax = 1;
		r.waveDelay = 1000;
		r.rpList = new int[0];
		Engine.toScreen(GCanvas.ST_RANK);
	}

	private Enemy enemy(int id, int x, int type) {
		Enemy e = new Enemy(id, x, 250, (byte) type);
		Rank.addEnemy(e);
		return e;
	}

	@Test
	public void headHitDoesTwiceABodyHit() {
		play(99);
		frame();
		Enemy a = enemy(0, 150, 0), b = enemy(0, 350, 0);
		// a is tapped at y 190, which is 60 above its base, and b at 225. Both start at 60 hp, so
		// if b lost 10, a must have lost 20.
		tap(150, 190);
		tap(350, 225);
		frames(10);
		assertTrue(b.hp < 60);
		assertEquals(2 * (60 - b.hp), 60 - a.hp);
	}

	@Test
	public void civilianHitCostsCoins() {
		play(99);
		frame();
		Rank.money = 1000;
		// The tap must take exactly column 4 of enemy 2's data row.
		enemy(2, 266, 1).dir = 1;
		tap(266, 225);
		assertEquals(1000 - Data.enemyData[2][4], Rank.money);
	}

	@Test
	public void armorTakesDamageBeforeHealth() {
		play(99);
		frame();
		Rank.armor.defence = 50;
		Rank.repairArmor = false;
		// With repairArmor off, this enemy's hit lowers armour by column 2 of its data row, and hp
		// stays at HP_MAX.
		enemy(0, 266, 0).setStatus((byte) 2);
		frames(20);
		assertEquals(50 - Data.enemyData[0][2], Rank.armor.defence);
		assertEquals(Rank.HP_MAX, Rank.hp);
	}

	@Test
	public void grenadeHitsEveryEnemyOnScreen() {
		play(99);
		frame();
		Enemy a = enemy(1, 100, 0), b = enemy(4, 300, 0), off = enemy(0, 600, 0);
		Rank.bomb.bulletNum = 3;
		// One of the three grenades is used. a and b lose bomb.damage from 150 and 100 hp, while
		// the enemy at x 600, past the 533-wide screen, keeps its 60.
		tap(Rank.GRENADE[0] + 20, Rank.GRENADE[1] + 20);
		assertEquals(2, Rank.bomb.bulletNum);
		assertEquals(150 - Rank.bomb.damage, a.hp);
		assertEquals(100 - Rank.bomb.damage, b.hp);
		assertEquals(60, off.hp);
	}

	@Test
	public void aKilledAnimalDropsAnItemThatATapCollects() {
		play(99);
		frame();
		enemy(3, 100, 2).hp = 1;
		tap(100, 240);
		frames(5);
		int[] item = Rank.drops.get(0);
		int m = Rank.money;
		Rank.hp = 50;
		Rank.bomb.bulletNum = 0;
		tap(item[0], item[1] - 20);
		assertTrue(Rank.drops.isEmpty());
		assertTrue(Rank.hp > 50 || Rank.money > m || Rank.bomb.bulletNum > 0);
	}

	@Test
	public void lastKillOfTheLastWavePassesAndOpensTheNext() {
		play(1);
		UI.rankScore[0][0] = 0;
		UI.rankScore[0][1] = -1;
		int kills = Data.ach[0].value;
		// A single refresh point at the tap spot holds one enemy of id 0. With totalEnemy at 1,
		// killing it is the last kill.
		RefreshPoint p = new RefreshPoint();
		p.x = 266;
		p.y = 250;
		p.enemy[0] = new int[] { 0 };
		Rank.refreshPoints.add(p);
		Rank.rankInfo.rpList = new int[] { 0 };
		frames(2);
		Enemy e = Rank.enemies.get(0);
		for (int i = 0; i < 30 && !e.dead; i++) {
			tap(266, 190);
		}
		// The death plays, then the enemy is gone.
		frames(60);
		// Status 3 is the pass: the level gets a score and three stars, rankScore[0][1] moves from
		// -1 to 0, and achievement 0 counts one more.
		assertEquals(3, Rank.status);
		assertTrue(UI.rankScore[0][0] > 0 && UI.rankStar[0][0] == 3);
		assertEquals(0, UI.rankScore[0][1]);
		assertEquals(kills + 1, Data.ach[0].value);
	}

	@Test
	public void healthZeroFailsAndOpensNothing() {
		play(99);
		frame();
		UI.rankScore[0][1] = -1;
		// 5 hp and no armour let one hit end the level; status 2 follows, and rankScore[0][1]
		// stays at -1.
		Rank.hp = 5;
		Rank.armor.defence = 0;
		enemy(0, 266, 0).setStatus((byte) 2);
		frames(20);
		assertEquals(2, Rank.status);
		assertEquals(-1, UI.rankScore[0][1]);
		tapButton(Button.TRYAGAIN);
		assertEquals(8, Engine.SM_type);
	}

	@Test
	public void nextRankLoadsTheNextLevel() throws Exception {
		play(99);
		frame();
		Rank.setStatus((byte) 3);
		tapButton(Button.NEXTRANK);
		assertEquals(1, Rank.gameRank);
		assertEquals(8, Engine.SM_type);
		// The load screen shows a long tip whole, on two lines.
		GCanvas.index = 1;
		GCanvas.loadInfoIndex = 6;
		StringBuilder shown = new StringBuilder();
		view.paintAll(new Canvas(screen) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				shown.append(text);
			}
		});
		assertTrue(shown.toString().contains(GCanvas.loadInfos[6]));
		waitLoad();
		assertEquals(GCanvas.ST_RANK, GCanvas.gameStatus);
		// The next level's script is loaded and its intro is on again.
		assertEquals(0, Rank.status);
		assertEquals(Script.resData[0][0], 'M');
	}

	@Test
	public void resupplyRefusesWithoutCoinsAndReturnsToTheResult() {
		play(99);
		frame();
		Rank.setStatus((byte) 3);
		tapButton(Button.AMMUNITIONRESUPPLYING);
		assertEquals(4, Rank.status);
		Gun g = Data.mainGuns[Rank.gunId_primary];
		int n = g.bulletNum;
		// With no coins and no maxBullet, the buy leaves the ammo as it was and shows a message,
		// which the tap at 10,10 closes.
		Rank.money = 0;
		Rank.maxBullet = false;
		tapButton(Button.FIRSTBUY);
		assertEquals(n, g.bulletNum);
		assertTrue(GCanvas.isInfo);
		frames(3);
		tap(10, 10);
		frames(4);
		tapButton(Button.RETURN);
		assertEquals(3, Rank.status);
		assertEquals(89, Rank.index);
		tapButton(Button.NEXTRANK);
		assertEquals(1, Rank.gameRank);
	}

	@Test
	public void midMenuContinueResumesTheSameLevel() {
		play(99);
		frame();
		Enemy e = enemy(0, 266, 0);
		e.hp = 33;
		// The pause button opens the mid menu, and continue must keep the same enemy object with
		// its 33 hp.
		tap(Rank.PAUSE[0] + 18, Rank.PAUSE[1] + 18);
		assertEquals(GCanvas.ST_MIDMENU, GCanvas.gameStatus);
		tapButton(Button.CONTINUEGAME);
		assertEquals(GCanvas.ST_RANK, GCanvas.gameStatus);
		assertEquals(1, Rank.status);
		assertSame(e, Rank.enemies.get(0));
		assertEquals(33, e.hp);
	}
}

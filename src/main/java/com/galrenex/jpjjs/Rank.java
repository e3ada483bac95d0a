package com.galrenex.jpjjs;

import java.util.Vector;

/**
 * A level in play. Status 0 intro (init event), 1 playing, 2 failed, 3 passed, 4 resupply.
 */
public final class Rank {
	static int gameRank;
	static int money;
	static boolean maxBullet;
	static boolean repairArmor;
	static int gunId_primary;
	static Gun bomb = Data.bomb[0];
	static Armor armor = Data.armor[0];
	static byte status;
	static byte lastStatus;
	static int index;
	static int offY;
	static int[] alfa = { 0, 10, 20, 30, 40, 50, 40, 30, 20, 10 };
	/** The level's RankInfo and refresh points, set by its script's init event. */
	static RankInfo rankInfo = new RankInfo();
	static Vector<RefreshPoint> refreshPoints = new Vector<RefreshPoint>();

	/** The level's own reset, after its script is loaded. */
	static void initRank() {
		gunId_primary = Engine.getGunIndex(Data.mainGuns);
		bomb = Data.bomb[Engine.getGunIndex(Data.bomb)];
		armor = Data.armor[Engine.getArmorIndex(Data.armor)];
		rankInfo = new RankInfo();
		refreshPoints.clear();
		setStatus((byte) 0);
	}

	/** The level's release when it is left. */
	static void freeRank() {
	}

	static void run() {
	}

	static void draw() {
		Engine.drawButtons(5000);
	}

	static void touch(int state, int id, int x, int y) {
	}

	static void addEnemy(Enemy e) {
	}

	static void resetAllKey() {
	}

	/** Resupply: status 4. */
	static void initAr() {
		Engine.clearButton();
		setStatus((byte) 4);
	}

	static void setStatus(byte st) {
		lastStatus = status;
		status = st;
		index = 0;
		Engine.clearButton();
		Engine.initButton(GCanvas.ST_RANK);
	}

	/** Points at the button of the current teach step on the weapon screen. */
	static void drawTeachImage(int lev) {
		if (!Engine.isTeach || GCanvas.gameStatus != GCanvas.ST_WEAPON) {
			return;
		}
		int id = Engine.teachStep < 2 ? Button.EQUIP : (Engine.teachStep == 2 ? Button.BUY : Button.GOTORANK);
		for (Button b : Engine.buttons.toArray(new Button[0])) {
			if (b.id == id && Engine.teachStep <= 3) {
				// A hand above the button, bobbing.
				Tools.addImage(10, 80, b.x + b.w / 2, b.y - 20 - GCanvas.gameTime % 8, (byte) 12, (byte) 0, lev);
			}
		}
	}
}

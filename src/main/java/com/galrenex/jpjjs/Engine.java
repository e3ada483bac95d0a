/*
 * Turns screen codes from toNextStatus into a screen change, building that screen's buttons
 * through initButton and its music through toScreen. Codes 7, 8, 9, 12 and 13 go through the
 * loading screen instead: the code is stored in SM_type and a new thread runs run, which loads or
 * frees a level and then sets loadCompleted. sourceManager then clears the flag and shows the
 * destination screen. Each touch id is tied to the button it went down on in pressed, so its moves
 * and release reach that button. Touches that miss every button go to Rank while a level is
 * played, and to UI otherwise.
 */
package com.galrenex.jpjjs;

import java.util.Vector;

/**
 * Moves between screens (toNextStatus codes), makes each screen's buttons, hands touches to them
 * or to the screen, and loads or frees a level on its own thread (run).
 */
public final class Engine implements Runnable {
	/**
	 * Written by toNextStatus before the loader thread starts, so run on that thread reads the
	 * code that started it.
	 */
	static byte SM_type;
	/**
	 * Set on the loader thread and read on another, hence volatile; it is cleared both before a
	 * load starts and when sourceManager acts on it.
	 */
	static volatile boolean loadCompleted;

	static Vector<Button> buttons = new Vector<Button>();
	/**
	 * Indexed by touch id, so every id must stay below GCanvas.TOUCH_MAX.
	 */
	private static Button[] pressed = new Button[GCanvas.TOUCH_MAX];

	/** Teaching steps: 0 buy a main gun, 1 equip it, 2 refill it, 3 enter a level; 1 when done. */
	static int[] teachEvent = new int[4];
	static boolean isTeach = true;
	static int teachStep = -1;

	/**
	 * flashTime counts the frames the flash has left, and flashColor is the ARGB colour laid over
	 * the whole screen.
	 */
	static int flashTime;
	static int flashColor;

	/** A new game's values; data[0] is the starting coins. */
	static void initGame(short[] data) {
		Rank.money = data[0];
		Rank.maxBullet = false;
		Rank.repairArmor = false;
		Data.initItems();
		// Levels sit in a 5 by 10 grid matching gameRank / 10 and gameRank % 10. A score of -1
		// marks a locked level and 0 an opened one with no score, so only the first level starts
		// open.
		UI.rankScore = new int[5][10];
		UI.rankStar = new int[5][10];
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 10; j++) {
				UI.rankScore[i][j] = -1;
			}
		}
		UI.rankScore[0][0] = 0;
		teachEvent = new int[4];
		isTeach = true;
		UI.isGet = new int[5];
		UI.haveGet = false;
		// Zeroing the saved date makes the next checkDay treat today as a new day.
		GameActivity.lastYear = GameActivity.lastMonth = GameActivity.lastDay = 0;
	}

	static void toNextStatus(byte code) {
		switch (code) {
		case 2: case 4: case 15: case 18: case 21: case 23:
			toScreen(GCanvas.ST_MENU);
			break;
		case 3: case 6: case 28:
			toScreen(GCanvas.ST_SELECTRANK);
			break;
		case 5:
			// Teaching stays on until step 3 is done, and it resumes at the first undone step; for
			// example, teachEvent {1, 1, 0, 0} gives toTeach(2).
			isTeach = teachEvent[3] == 0;
			if (isTeach) {
				UI.equipIndex = 0;
				UI.gunIndex = UI.lastGunIndex = 0;
				for (int i = 0; i < teachEvent.length; i++) {
					if (teachEvent[i] == 0) {
						toTeach(i);
						break;
					}
				}
			}
			toScreen(GCanvas.ST_WEAPON);
			break;
		case 17: case 24: case 25: case 27:
			toScreen(GCanvas.ST_WEAPON);
			break;
		case 7: case 8: case 9: case 12: case 13:
			// SM_type and the flag are set before the thread starts. The buttons are dropped so no
			// touch acts on the old screen while loading, and each such code starts a fresh thread
			// on the same Runnable.
			SM_type = code;
			loadCompleted = false;
			clearButton();
			GCanvas.setST(GCanvas.ST_LOADNEXT, 0);
			new Thread(GCanvas.me.engine).start();
			break;
		case 10:
			toScreen(GCanvas.ST_MIDMENU);
			break;
		case 11:
			toScreen(GCanvas.ST_RANK);
			break;
		case 14:
			toScreen(GCanvas.ST_ACH);
			break;
		case 16:
			toScreen(GCanvas.ST_SHOP);
			break;
		case 19:
			toScreen(GCanvas.ST_LOGIN);
			break;
		case 22:
			toScreen(GCanvas.ST_HELP);
			break;
		case 26:
			toScreen(GCanvas.ST_PAY);
			break;
		}
	}

	/** Makes the screen's buttons, switches the music and shows the screen. */
	static void toScreen(byte st) {
		// Clearing first keeps no old buttons or held presses across the change.
		clearButton();
		initButton(st);
		Sound.playMusic(st == GCanvas.ST_RANK || st == GCanvas.ST_MIDMENU ? R.raw.bgm_rank1 : R.raw.bgm_menu);
		GCanvas.setST(st, 1);
	}

	/** The loader: loads the level for 7 and 8, frees it for 9, 12 and 13. */
	public void run() {
		// The load order matters: Rank.initRank reads the equipped items and clears the refresh
		// points, which the script's init event fills later. Any failure is only printed, and
		// loadCompleted is still set, so the screen moves on anyway.
		try {
			switch (SM_type) {
			case 7:
			case 8:
				Script.loadScript(Rank.gameRank);
				Script.loadRes();
				Script.initScriptVar();
				Rank.initRank();
				break;
			default:
				Script.free();
				Rank.freeRank();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadCompleted = true;
	}

	/** Called by GCanvas once the loader is done: moves on to the destination, once. */
	static void sourceManager(int type) {
		// The flag is cleared first so one finished load leads to one screen change; any other
		// code changes nothing.
		loadCompleted = false;
		switch (type) {
		case 7: case 8:
			toScreen(GCanvas.ST_RANK);
			break;
		case 9:
			toScreen(GCanvas.ST_SELECTRANK);
			break;
		case 12:
			toScreen(GCanvas.ST_MENU);
			break;
		case 13:
			toScreen(GCanvas.ST_WEAPON);
			break;
		}
	}

	/**
	 * With the presses forgotten, a touch held across a screen change ends as a plain release
	 * handed to touchScreen.
	 */
	static void clearButton() {
		buttons.clear();
		for (int i = 0; i < pressed.length; i++) {
			pressed[i] = null;
		}
	}

	static void addButton(int id, int x, int y, int w, int h) {
		buttons.add(new Button(id, x, y, w, h));
	}

	/** Every screen's buttons, in one place. */
	static void initButton(byte st) {
		switch (st) {
		case GCanvas.ST_OPEN:
			// One button covering the whole screen, so any touch there presses it.
			addButton(0, 0, 0, GCanvas.SCREEN_WIDTH, GCanvas.SCREEN_HEIGHT);
			break;
		case GCanvas.ST_MENU:
			addButton(Button.MENUSTART, 120, 110, 140, 44);
			addButton(Button.MENUACH, 273, 110, 140, 44);
			addButton(Button.MENUHELP, 120, 164, 140, 44);
			addButton(Button.MENUABOUT, 273, 164, 140, 44);
			addButton(Button.MENUMORE, 120, 218, 140, 44);
			addButton(Button.MENUQUIT, 273, 218, 140, 44);
			addButton(Button.MENUSOUND, 470, 260, 50, 50);
			break;
		case GCanvas.ST_HELP:
			addButton(Button.HELPBACK, 430, 270, 90, 40);
			break;
		case GCanvas.ST_LOGIN:
			for (int i = 0; i < 5; i++) {
				// Five sign-in slots side by side, 95 apart; for example, the last (i = 4) starts
				// at x 416.
				addButton(Button.LOGINFIRSTGET + i, 36 + i * 95, 100, 85, 120);
			}
			addButton(Button.LOGINRETURN, 430, 270, 90, 40);
			break;
		case GCanvas.ST_ACH:
			for (int i = 0; i < 4; i++) {
				addButton(Button.FIRSTACHTOUCH + i, 20 + i * 100, 20, 95, 36);
			}
			addButton(Button.ACHRETURN, 430, 270, 90, 40);
			break;
		case GCanvas.ST_SELECTRANK:
			for (int i = 0; i < 10; i++) {
				// Two rows of five; for example, i = 7 gives x 56 + 2 * 90 = 236 and y 110 + 80 =
				// 190.
				addButton(Button.SMALLRANK1 + i, 56 + (i % 5) * 90, 110 + (i / 5) * 80, 70, 60);
			}
			addButton(Button.SMALLRANKBACK, 430, 270, 90, 40);
			break;
		case GCanvas.ST_WEAPON:
			addButton(Button.MAINWEAPON, 10, 10, 78, 32);
			addButton(Button.HANDWEAPON, 90, 10, 78, 32);
			addButton(Button.BOMB, 170, 10, 78, 32);
			addButton(Button.ARMOR, 250, 10, 78, 32);
			addButton(Button.EQUIP, 300, 220, 90, 36);
			addButton(Button.BUY, 400, 220, 90, 36);
			addButton(Button.GOTORANK, 420, 268, 100, 44);
			addButton(Button.TOSELECTRANK, 10, 276, 90, 36);
			addButton(Button.WEAPONTOSHOP, 110, 276, 90, 36);
			break;
		case GCanvas.ST_SHOP:
			for (int i = 0; i < 5; i++) {
				addButton(Button.SHOPFIRSTTOUCH + i, 40, 40 + i * 46, 350, 42);
			}
			addButton(Button.SHOPBUY, 420, 150, 90, 40);
			addButton(Button.SHOPRETURN, 420, 270, 90, 40);
			break;
		case GCanvas.ST_PAY:
			addButton(Button.GETNOW, 216, 230, 100, 44);
			break;
		case GCanvas.ST_MIDMENU:
			addButton(Button.CONTINUEGAME, 196, 90, 140, 44);
			addButton(Button.TOMENU, 196, 144, 140, 44);
			addButton(Button.SOUND, 196, 198, 140, 44);
			break;
		case GCanvas.ST_RANK:
			// A level's buttons follow its status: result (2, 3) and resupply (4).
			switch (Rank.status) {
			case 2:
			case 3:
				addButton(Button.TRYAGAIN, 20, 276, 100, 40);
				addButton(Button.WEAPONSHOP, 125, 276, 100, 40);
				addButton(Button.AMMUNITIONRESUPPLYING, 230, 276, 100, 40);
				addButton(Button.RANKTOSELECTRANK, 335, 276, 100, 40);
				if (Rank.status == 3) {
					addButton(Button.NEXTRANK, 440, 276, 90, 40);
				}
				break;
			case 4:
				addButton(Button.FIRSTBUY, 380, 80, 90, 40);
				addButton(Button.SECONDBUY, 380, 140, 90, 40);
				addButton(Button.THIRDBUY, 380, 200, 90, 40);
				addButton(Button.RETURN, 430, 270, 90, 40);
				break;
			}
			break;
		}
	}

	static void drawButtons(int lev) {
		// Works on a copy, so the list can change during the loop without disturbing it.
		Button[] all = buttons.toArray(new Button[0]);
		for (int i = 0; i < all.length; i++) {
			all[i].drawButton(lev);
		}
	}

	private static Button findButton(int x, int y) {
		Button[] all = buttons.toArray(new Button[0]);
		// Searched from the end, so where buttons overlap the one added last wins.
		for (int i = all.length - 1; i >= 0; i--) {
			if (all[i].getButtonId(x, y) != -1) {
				return all[i];
			}
		}
		return null;
	}

	/** Touches that are no button go to the level while it is played, else to the screen. */
	private static void touchScreen(int state, int id, int x, int y) {
		// state is 0 for down, 1 for move and 2 for up.
		if (GCanvas.gameStatus == GCanvas.ST_RANK) {
			Rank.touch(state, id, x, y);
		} else {
			UI.touch(state, x, y);
		}
	}

	static void buttonPressed(int id, int x, int y) {
		switch (GCanvas.gameStatus) {
		case GCanvas.ST_PAUSE:
			// While paused, any touch restores the screen kept in pauseSt and its music, and goes
			// no further.
			GCanvas.gameStatus = GCanvas.pauseSt;
			Sound.playCurMusic();
			return;
		case GCanvas.ST_LOADNEXT:
			return;
		case GCanvas.ST_ISSOUND:
			// Yes and no: the sound question's two areas.
			boolean yes = GameMath.inArea(new int[] { 140, 190, 110, 50 }, new int[] { x, y });
			// Yes covers x 140 to 250 and no covers x 283 to 393, both at y 190 to 240; either
			// answer sets background and effect sound alike, and a touch elsewhere is ignored.
			if (yes || GameMath.inArea(new int[] { 283, 190, 110, 50 }, new int[] { x, y })) {
				Sound.isPlayBG = Sound.isPlayEffect = yes;
				clearButton();
				initButton(GCanvas.ST_OPEN);
				Sound.playMusic(R.raw.bgm_menu);
				GCanvas.setST(GCanvas.ST_OPEN, 1);
			}
			return;
		}
		// A message waiting on screen is closed by the touch.
		if (GCanvas.isInfo) {
			// The touch is swallowed even when the message is not yet waiting.
			if (GCanvas.infoStatus == GCanvas.INFOST_WAIT) {
				GCanvas.setInfoStatus(GCanvas.INFOST_DIS);
			}
			return;
		}
		Button b = findButton(x, y);
		if (b != null) {
			pressed[id] = b;
			b.pressedEvent(id, x, y);
		} else {
			touchScreen(0, id, x, y);
		}
	}

	/**
	 * A press on a button keeps its moves; other moves reach the screen except while paused or
	 * loading.
	 */
	static void buttonMove(int id, int x, int y) {
		if (pressed[id] != null) {
			pressed[id].moveEvent(id, x, y);
		} else if (GCanvas.gameStatus != GCanvas.ST_PAUSE && GCanvas.gameStatus != GCanvas.ST_LOADNEXT) {
			touchScreen(1, id, x, y);
		}
	}

	static void buttonReleased(int id, int x, int y) {
		Button b = pressed[id];
		// Cleared before the handler runs, so a screen change inside it leaves no stale press.
		pressed[id] = null;
		if (b != null) {
			// The release acts only when it ends over the button it started on; otherwise the
			// button just returns to normal.
			if (b.getButtonId(x, y) == (byte) b.id) {
				// Read before the handler, which may leave the weapon screen, so the save still
				// follows what was done there.
				boolean weapon = GCanvas.gameStatus == GCanvas.ST_WEAPON;
				b.releasedEvent(id, x, y);
				// What is bought, equipped, refilled or repaired there is kept.
				if (weapon) {
					Record.writeDB();
				}
			} else {
				b.status = Button.ST_NORMAL;
			}
		} else if (GCanvas.gameStatus != GCanvas.ST_PAUSE && GCanvas.gameStatus != GCanvas.ST_LOADNEXT) {
			touchScreen(2, id, x, y);
		}
	}

	/** Flashes the screen while flashTime runs down (the player hit, a grenade). */
	static void drawScreenFlash() {
		// For example, flashTime 3 draws three frames of the flash at level 7500.
		if (flashTime > 0) {
			flashTime--;
			Tools.addRect(0, 0, GCanvas.SCREEN_WIDTH, GCanvas.SCREEN_HEIGHT, true, (byte) 0, flashColor, 7500);
		}
	}

	static void drawColorScreenBG(int color, int lev) {
		Tools.addRect(0, 0, GCanvas.SCREEN_WIDTH, GCanvas.SCREEN_HEIGHT, true, (byte) 0, color, lev);
	}

	static void toTeach(int step) {
		teachStep = step;
	}

	/** Marks the step done and makes next current; the teaching ends after step 3. */
	static void teachFinished(int step, int next) {
		// The record is written at once after each step.
		teachEvent[step] = 1;
		teachStep = next;
		if (step == 3) {
			isTeach = false;
		}
		Record.writeDB();
	}

	/** The equipped entry, 0 when none is. */
	static int getGunIndex(Gun[] items) {
		// Falls back to 0 when nothing is equipped, so callers such as Rank.initRank always get an
		// index; Rank.gun checks isEquip itself.
		for (int i = 0; i < items.length; i++) {
			if (items[i].isEquip) {
				return i;
			}
		}
		return 0;
	}

	static int getArmorIndex(Armor[] items) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].isEquip) {
				return i;
			}
		}
		return 0;
	}

	private static int bought(Gun[] items) {
		int n = 0;
		for (int i = 0; i < items.length; i++) {
			if (items[i].isBuy) {
				n++;
			}
		}
		return n;
	}

	static int getMainGunNum() {
		return bought(Data.mainGuns);
	}

	static int getHandGunNum() {
		return bought(Data.handGuns);
	}

	/**
	 * Same count as bought, written out for Armor.
	 */
	static int getArmorNum() {
		int n = 0;
		for (int i = 0; i < Data.armor.length; i++) {
			if (Data.armor[i].isBuy) {
				n++;
			}
		}
		return n;
	}
}

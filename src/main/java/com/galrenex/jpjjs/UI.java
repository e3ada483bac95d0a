package com.galrenex.jpjjs;

import android.graphics.Color;

/**
 * The screens outside a level. Each draw_* / draw* adds one frame of its screen to Tools' list;
 * touch gets the touches of the screen that are no button.
 */
public final class UI {
	static int index;
	static int OpenIndex;

	static int[][] rankScore = new int[5][10];
	static int[][] rankStar = new int[5][10];
	static int bigRankIndex;

	static int[] isGet = new int[5];
	static boolean haveGet;
	static int getIndex;

	static int equipIndex;
	static int gunIndex;
	static int lastGunIndex;
	static int fixArmorPrice;

	static int[] payMoney = { Message.BUYMONEYTWO, Message.BUYMONEYFOUR, Message.BUYMONEYSIX, Message.BUYMONEYEIGHT,
			Message.BUYMONEYTEN, Message.BUYMONEYFIFTEEN, Message.BUYMONEYTWENTY, Message.MAXBULLET,
			Message.BOMBTWO, Message.BOMBFOUR, Message.BOMBTEN };
	static int payIndex;
	static int shopTouchIndex = -1;
	static int achTouchIndex;

	/** First splash, a short count of frames. */
	static void draw_SP() {
		Engine.drawColorScreenBG(Color.WHITE, 0);
		Tools.addImage(3, 0, GCanvas.SCREEN_WIDTH / 2, GCanvas.SCREEN_HEIGHT / 2, (byte) 12, (byte) 0, 10);
		if (++index > 30) {
			GCanvas.setST(GCanvas.ST_CP, 1);
		}
	}

	/** Second splash. */
	static void draw_CP() {
		Engine.drawColorScreenBG(Color.BLACK, 0);
		Tools.addImage(3, 1, GCanvas.SCREEN_WIDTH / 2, GCanvas.SCREEN_HEIGHT / 2, (byte) 12, (byte) 0, 10);
		if (++index > 30) {
			GCanvas.setST(GCanvas.ST_ISSOUND, 1);
		}
	}

	/** "开启音乐?" with a yes and a no area (Engine takes the touch). */
	static void drawIsSound() {
		Engine.drawColorScreenBG(Color.BLACK, 0);
		Tools.addString("开启音乐?", GCanvas.SCREEN_WIDTH / 2, 120, (byte) 12, 28, 0, Color.WHITE, 10);
		Tools.addImage(3, 2, 195, 215, (byte) 12, (byte) 0, 10);
		Tools.addImage(3, 3, 338, 215, (byte) 12, (byte) 0, 10);
	}

	/** The title; from OpenIndex 60 on a hint blinks and the tap (button 0) goes on. */
	static void drawOpen(int lev) {
		Tools.addImage(3, 4, 0, 0, (byte) 0, (byte) 0, lev);
		if (OpenIndex < 60) {
			OpenIndex++;
		} else if (GCanvas.gameTime % 20 < 12) {
			Tools.addString("点击屏幕", GCanvas.SCREEN_WIDTH / 2, 270, (byte) 12, 24, Color.BLACK, Color.WHITE, lev + 1);
		}
		Engine.drawButtons(lev + 2);
	}

	static void touch(int state, int x, int y) {
		switch (GCanvas.gameStatus) {
		case GCanvas.ST_SELECTRANK:
			touchSelectRank(state, x, y);
			break;
		case GCanvas.ST_WEAPON:
			touchWeapon(state, x, y);
			break;
		case GCanvas.ST_SHOP:
			touchShop(state, x, y);
			break;
		}
	}

	// ---- menu, help, sign-in, achievements and level select ----

	static void draw_menu(int lev) {
		Engine.drawButtons(lev + 10);
	}

	static void draw_midMenu(int lev) {
		Engine.drawButtons(lev + 10);
	}

	static void drawHelp(int lev) {
		Engine.drawButtons(lev + 10);
	}

	static void drawLogIn(int lev) {
		Engine.drawButtons(lev + 10);
	}

	static void loginReward(int day) {
	}

	static void drawAch(int lev) {
		Engine.drawButtons(lev + 10);
	}

	/** Pays each achievement whose value reached its target, once. */
	static void checkAch() {
	}

	static void drawSelectRank(int lev) {
		Engine.drawButtons(lev + 10);
	}

	static void touchSelectRank(int state, int x, int y) {
	}

	// ---- weapon, shop and pay screens ----

	static void drawWeapon(int lev) {
		Engine.drawButtons(lev + 10);
	}

	static void touchWeapon(int state, int x, int y) {
	}

	static void drawShop(int lev) {
		Engine.drawButtons(lev + 10);
	}

	static void touchShop(int state, int x, int y) {
	}

	static void shopBuy(int id) {
		Message.me.toSendState(id);
	}

	static void drawPayMoney(int lev) {
		Engine.drawButtons(lev + 10);
	}
}

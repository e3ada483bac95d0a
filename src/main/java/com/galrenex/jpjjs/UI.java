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

	static String[] helpStr;
	static final int[] LOGIN_COIN = { 300, 500, 800, 1200, 2000 };
	static final String[] ACH_GROUP = { "击杀", "爆头", "通关", "装备" };
	/** Each ach tab's first entry of Data.ach, and the end. */
	static final int[] ACH_FIRST = { 0, 4, 8, 10, 13 };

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
		Tools.addImage(2, 0, 0, 0, (byte) 0, (byte) 0, lev);
		Tools.addImage(2, 1, GCanvas.SCREEN_WIDTH / 2, 55, (byte) 12, (byte) 0, lev + 1);
		Engine.drawButtons(lev + 10);
	}

	/** A dim panel over the frozen level, with its buttons. */
	static void draw_midMenu(int lev) {
		Tools.addRect(0, 0, GCanvas.SCREEN_WIDTH, GCanvas.SCREEN_HEIGHT, true, (byte) 0, 0x99000000, lev);
		Tools.addRect(176, 40, 180, 220, true, (byte) 0, 0xcc202830, lev + 1);
		Tools.addString("暂停", GCanvas.SCREEN_WIDTH / 2, 65, (byte) 12, 22, Color.BLACK, Color.WHITE, lev + 2);
		Engine.drawButtons(lev + 10);
	}

	static void drawHelp(int lev) {
		if (helpStr == null) {
			java.util.ArrayList<String> v = new java.util.ArrayList<String>();
			String[] paras = Script.loadTxt("help.txt").split("\n");
			for (int i = 0; i < paras.length; i++) {
				java.util.Collections.addAll(v, GCanvas.changeString(paras[i].trim(), 28));
			}
			helpStr = v.toArray(new String[0]);
		}
		Tools.addImage(16, 0, 0, 0, (byte) 0, (byte) 0, lev);
		Tools.addString("游戏帮助", GCanvas.SCREEN_WIDTH / 2, 24, (byte) 12, 22, Color.BLACK, Color.WHITE, lev + 1);
		for (int i = 0; i < helpStr.length; i++) {
			Tools.addString(helpStr[i], 42, 48 + i * 20, (byte) 0, 16, 0, Color.WHITE, lev + 1);
		}
		Engine.drawButtons(lev + 10);
	}

	/** Each day's slot drawn on its button: claimed, today or a later day, with its coins. */
	static void drawLogIn(int lev) {
		Tools.addImage(15, 0, 0, 0, (byte) 0, (byte) 0, lev);
		Tools.addString("每日签到", GCanvas.SCREEN_WIDTH / 2, 40, (byte) 12, 26, Color.BLACK, Color.WHITE, lev + 1);
		Tools.addString("金币: " + Rank.money, 20, 270, (byte) 0, 18, Color.BLACK, Color.YELLOW, lev + 1);
		Button[] all = Engine.buttons.toArray(new Button[0]);
		for (int n = 0; n < all.length; n++) {
			Button b = all[n];
			int i = b.id - Button.LOGINFIRSTGET;
			if (i < 0 || i > 4) {
				continue;
			}
			boolean today = i == getIndex && !haveGet;
			int cx = b.x + b.w / 2;
			if (today && b.status == Button.ST_PRESSED) {
				Tools.setScale(cx, b.y + b.h / 2, 110, 110);
			}
			Tools.addImage(15, isGet[i] == 1 ? 1 : (today ? 2 : 3), cx, b.y + b.h / 2, (byte) 12, (byte) 0, lev + 2);
			Tools.addString("第" + (i + 1) + "天", cx, b.y + 22, (byte) 12, 18, Color.BLACK, Color.WHITE, lev + 3);
			Tools.addString("+" + LOGIN_COIN[i], cx, b.y + 60, (byte) 12, 18, Color.BLACK, Color.YELLOW, lev + 3);
			Tools.addString(isGet[i] == 1 ? "已领取" : (today ? "点击领取" : "未到"), cx, b.y + 98, (byte) 12, 14, Color.BLACK, Color.WHITE, lev + 3);
		}
		Engine.drawButtons(lev + 10);
	}

	static void loginReward(int day) {
		Rank.money += LOGIN_COIN[day];
		GCanvas.setInfo(new String[] { "签到第" + (day + 1) + "天", "获得" + LOGIN_COIN[day] + "金币！" });
		Record.writeDB();
	}

	/** The tab's rows: name, value/target, reward and whether it is got. */
	static void drawAch(int lev) {
		Tools.addImage(14, 0, 0, 0, (byte) 0, (byte) 0, lev);
		Button[] all = Engine.buttons.toArray(new Button[0]);
		for (int n = 0; n < all.length; n++) {
			int i = all[n].id - Button.FIRSTACHTOUCH;
			if (i >= 0 && i < 4) {
				Tools.addImage(14, i == achTouchIndex ? 1 : 2, all[n].x, all[n].y, (byte) 0, (byte) 0, lev + 1);
				Tools.addString(ACH_GROUP[i], all[n].x + all[n].w / 2, all[n].y + all[n].h / 2, (byte) 12, 18, Color.BLACK, Color.WHITE, lev + 2);
			}
		}
		for (int i = ACH_FIRST[achTouchIndex]; i < ACH_FIRST[achTouchIndex + 1]; i++) {
			Ach a = Data.ach[i];
			int y = 66 + (i - ACH_FIRST[achTouchIndex]) * 50;
			Tools.addImage(14, a.isGet ? 4 : 3, 36, y, (byte) 0, (byte) 0, lev + 1);
			Tools.addString(a.name, 46, y + 13, (byte) 0, 16, 0, Color.WHITE, lev + 2);
			Tools.addString(Math.min(a.value, a.target) + "/" + a.target, 330, y + 22, (byte) 12, 16, 0, Color.WHITE, lev + 2);
			Tools.addString(a.isGet ? "已获得" : a.reward + "金币", 440, y + 22, (byte) 12, 16, 0, Color.YELLOW, lev + 2);
		}
		Engine.drawButtons(lev + 10);
	}

	/** Pays each achievement whose value reached its target, once. */
	static void checkAch() {
		for (int i = 0; i < Data.ach.length; i++) {
			Ach a = Data.ach[i];
			if (!a.isGet && a.value >= a.target) {
				a.isGet = true;
				Rank.money += a.reward;
				GCanvas.setInfo(new String[] { "成就达成: " + a.name, "奖励" + a.reward + "金币！" });
				Record.writeDB();
			}
		}
	}

	/** Group tabs (shut while their first level is locked), the level buttons and the stars. */
	static void drawSelectRank(int lev) {
		Tools.addImage(9, 0, 0, 0, (byte) 0, (byte) 0, lev);
		Tools.addString("选择关卡", GCanvas.SCREEN_WIDTH / 2, 24, (byte) 12, 22, Color.BLACK, Color.WHITE, lev + 1);
		for (int g = 0; g < 5; g++) {
			Tools.addImage(9, g == bigRankIndex ? 2 : (rankScore[g][0] < 0 ? 4 : 3), 51 + g * 90, 50, (byte) 0, (byte) 0, lev + 1);
			Tools.addString(rankScore[g][0] < 0 ? "未开启" : (g * 10 + 1) + "-" + (g * 10 + 10), 91 + g * 90, 70, (byte) 12, 16, Color.BLACK, Color.WHITE, lev + 2);
		}
		for (int i = 0; i < 10; i++) {
			for (int s = 0; s < rankStar[bigRankIndex][i]; s++) {
				Tools.addImage(9, 5, 91 + (i % 5) * 90 + s * 16 - (rankStar[bigRankIndex][i] - 1) * 8, 178 + (i / 5) * 80, (byte) 12, (byte) 0, lev + 1);
			}
		}
		Engine.drawButtons(lev + 3);
	}

	/** A release on a group tab opens that group unless its first level is locked. */
	static void touchSelectRank(int state, int x, int y) {
		for (int g = 0; state == 2 && g < 5; g++) {
			if (GameMath.inArea(new int[] { 51 + g * 90, 50, 80, 40 }, new int[] { x, y })) {
				if (rankScore[g][0] < 0) {
					GCanvas.setInfo(new String[] { "该区域尚未开启！" });
				} else {
					bigRankIndex = g;
				}
			}
		}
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

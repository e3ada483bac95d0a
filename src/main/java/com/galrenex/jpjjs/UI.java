package com.galrenex.jpjjs;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;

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
			ArrayList<String> v = new ArrayList<String>();
			String[] paras = Script.loadTxt("help.txt").split("\n");
			for (int i = 0; i < paras.length; i++) {
				Collections.addAll(v, GCanvas.changeString(paras[i].trim(), 28));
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

	/** Icon 10/(ICON[tab] + i) of a tab's item i: main guns, hand guns, bombs, armors. */
	private static final int[] ICON = { 45, 42, 53, 55 };
	private static int dragY, dragIndex;
	private static String[][] payPoints;

	private static Gun[] guns() {
		return equipIndex == 0 ? Data.mainGuns : (equipIndex == 1 ? Data.handGuns : Data.bomb);
	}

	/** The tab's icons with their marks, the selected item's values, the coins and the buttons. */
	static void drawWeapon(int lev) {
		checkAch();
		Tools.addImage(10, 0, 0, 0, (byte) 0, (byte) 0, lev);
		Gun[] g = guns();
		for (int i = 0; i < (equipIndex == 3 ? Data.armor.length : g.length); i++) {
			int x = 10 + i * 64;
			if (i == gunIndex) {
				Tools.addImage(10, 1, x - 3, 49, (byte) 0, (byte) 0, lev + 1);
			}
			Tools.addImage(10, ICON[equipIndex] + i, x, 52, (byte) 0, (byte) 0, lev + 2);
			boolean equip = equipIndex == 3 ? Data.armor[i].isEquip : g[i].isEquip;
			if (equipIndex == 3 ? Data.armor[i].isBuy : g[i].isBuy) {
				Tools.addString(equip ? "已装备" : "已购买", x + 31, 98, (byte) 12, 12, 0, equip ? Color.YELLOW : Color.WHITE, lev + 2);
			}
		}
		String[] s;
		if (equipIndex == 3) {
			Armor a = Data.armor[gunIndex];
			fixArmorPrice = a.addPrice / a.addDefence * (a.addDefence - a.defence);
			s = new String[] { a.name, "价格: " + a.price, "防御: " + a.defence + "/" + a.addDefence,
					Rank.repairArmor ? "防弹衣不再损耗" : "修理: " + fixArmorPrice + " 金币" };
		} else {
			Gun n = g[gunIndex];
			s = new String[] { n.name, "价格: " + n.price, "威力: " + n.damage,
					"弹药: " + n.cartridge + " / " + (equipIndex == 1 ? "无限" : n.bulletNum + "/" + n.carryNum),
					equipIndex == 1 ? "" : equipIndex == 2 ? "补充: " + payPoint(Message.BOMBTEN)[3] + "(付费)"
							: Rank.maxBullet ? "弹药无限" : "补充: " + n.addBulletNum + "发 " + n.addBulletPirce + " 金币" };
		}
		Tools.addImage(10, 2, 10, 120, (byte) 0, (byte) 0, lev + 1);
		for (int i = 0; i < s.length; i++) {
			Tools.addString(s[i], 24, 130 + i * 27, (byte) 0, i == 0 ? 20 : 16, 0, Color.WHITE, lev + 2);
		}
		Tools.addString("金币: " + Rank.money, 310, 140, (byte) 0, 20, Color.BLACK, Color.YELLOW, lev + 2);
		Engine.drawButtons(lev + 10);
	}

	/** A release on an icon selects its item. */
	static void touchWeapon(int state, int x, int y) {
		int i = (x - 10) / 64;
		if (state == 2 && x >= 10 && y >= 52 && y < 84 && i < (equipIndex == 3 ? Data.armor.length : guns().length)) {
			lastGunIndex = gunIndex;
			gunIndex = i;
			GCanvas.sound.playMusicFromSoundPool(64);
		}
	}

	/** Five slots of payMoney from payIndex, the selected one lit, a scroll bar and the coins. */
	static void drawShop(int lev) {
		Tools.addImage(13, 0, 0, 0, (byte) 0, (byte) 0, lev);
		Tools.addString("商店", 215, 20, (byte) 12, 22, Color.BLACK, Color.WHITE, lev + 1);
		for (int i = 0; i < 5 && payIndex + i < payMoney.length; i++) {
			int id = payMoney[payIndex + i];
			Tools.addImage(13, i == shopTouchIndex ? 2 : 1, 40, 40 + i * 46, (byte) 0, (byte) 0, lev + 1);
			Tools.addString(payPoint(id)[3], 50, 43 + i * 46, (byte) 0, 16, 0, Color.WHITE, lev + 2);
			Tools.addString(Message.me.canSendAgian(id) ? payPoint(id)[4] : "已购买", 50, 64 + i * 46, (byte) 0, 12, 0, Color.LTGRAY, lev + 2);
		}
		Tools.addImage(13, 3, 396, 40, (byte) 0, (byte) 0, lev + 1);
		Tools.addImage(13, 4, 396, 40 + payIndex * 128 / (payMoney.length - 5), (byte) 0, (byte) 0, lev + 2);
		Tools.addString("金币: " + Rank.money, 420, 60, (byte) 0, 14, Color.BLACK, Color.YELLOW, lev + 1);
		Engine.drawButtons(lev + 10);
	}

	/** A drag off the slots scrolls the list, one product per 21 pixels. */
	static void touchShop(int state, int x, int y) {
		if (state == 0) {
			dragY = y;
			dragIndex = payIndex;
		} else if (state == 1) {
			payIndex = Math.max(0, Math.min(payMoney.length - 5, dragIndex + (y - dragY) / 21));
		}
	}

	static void shopBuy(int id) {
		Message.me.toSendState(id);
	}

	/** The full-game offer: the OPENRANK1 pay point's name and description, and GETNOW. */
	static void drawPayMoney(int lev) {
		Engine.drawColorScreenBG(Color.BLACK, lev);
		Tools.addImage(17, 0, 266, 150, (byte) 12, (byte) 0, lev + 1);
		Tools.addString(payPoint(Message.OPENRANK1)[3], 266, 70, (byte) 12, 24, Color.BLACK, Color.YELLOW, lev + 2);
		Tools.drawString(GCanvas.changeString(payPoint(Message.OPENRANK1)[4], 14), 266, 150, (byte) 12, Color.WHITE, lev + 2, 28);
		Engine.drawButtons(lev + 10);
	}

	/** Pay point id of assets/payPoint.txt: paycode, price, rebuy, name, description. */
	private static String[] payPoint(int id) {
		if (payPoints == null) {
			String[] lines = Script.loadTxt("payPoint.txt").split("\n");
			payPoints = new String[lines.length - 1][];
			for (int i = 1; i < lines.length; i++) {
				payPoints[i - 1] = lines[i].split("#");
			}
		}
		return payPoints[id];
	}
}

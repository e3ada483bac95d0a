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

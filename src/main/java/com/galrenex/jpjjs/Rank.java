package com.galrenex.jpjjs;

import android.graphics.Color;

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

	static Vector<Enemy> enemies = new Vector<Enemy>();
	/** Items dropped by animals: {x, y, kind 0 coins 1 health 2 grenade, age}. */
	static Vector<int[]> drops = new Vector<int[]>();
	static final int HP_MAX = 100;
	static int hp;
	/** Enemies come so far; ticks to the next wave. */
	static int comeNum, waveTime;
	static int kills, headShots, shots, hits;
	/** The result: score, stars and the coins the level earned. */
	static int score, star, coins;
	/** The hand gun is in hand (switch icon). */
	static boolean useHand;
	/** Fire is held; a tap fires once. */
	static boolean firing, tapFire;
	static int fireId, aimX, aimY, burst, fireWait, reload;
	static final int[] PAUSE = { 492, 4, 36, 36 }, SWITCH = { 426, 268, 44, 44 }, GRENADE = { 480, 268, 44, 44 };

	/** The level's own reset, after its script is loaded. */
	static void initRank() {
		gunId_primary = Engine.getGunIndex(Data.mainGuns);
		bomb = Data.bomb[Engine.getGunIndex(Data.bomb)];
		armor = Data.armor[Engine.getArmorIndex(Data.armor)];
		rankInfo = new RankInfo();
		refreshPoints.clear();
		freeRank();
		hp = HP_MAX;
		comeNum = waveTime = kills = headShots = shots = hits = score = star = coins = offY = reload = fireWait = 0;
		useHand = false;
		aimX = GCanvas.SCREEN_WIDTH / 2;
		aimY = GCanvas.SCREEN_HEIGHT / 2;
		setStatus((byte) 0);
	}

	/** The level's release when it is left. */
	static void freeRank() {
		enemies.clear();
		drops.clear();
		Effect.effects.clear();
	}

	static void run() {
		switch (status) {
		case 0:
			if (Script.runInitEvent()) {
				setStatus((byte) 1);
			}
			break;
		case 1:
			Script.runScript();
			wave();
			if (reload > 0) {
				reload--;
			}
			if (fireWait > 0) {
				fireWait--;
			}
			if ((firing || tapFire) && reload == 0 && fireWait == 0) {
				tapFire = false;
				shoot();
			}
			for (Enemy e : enemies.toArray(new Enemy[0])) {
				e.run();
				e.setDrawLevel(100 + (int) e.y);
				if (e.gone) {
					enemies.remove(e);
					if (e.needToStandIn && e.rp != null) {
						e.rp.setOpen(true);
					}
				}
			}
			for (int[] d : drops.toArray(new int[0][])) {
				if (++d[3] > 150) {
					drops.remove(d);
				}
			}
			offY = -offY * 3 / 4;
			if (hp <= 0) {
				setStatus((byte) 2);
				GCanvas.sound.playMusicFromSoundPool(68);
			} else if (comeNum >= rankInfo.totalEnemy && enemies.isEmpty()) {
				pass();
			}
			break;
		default:
			if (index < 89) {
				index++;
			}
		}
	}

	/** Every waveDelay ticks some open points of the level's list send an enemy. */
	static void wave() {
		if (waveTime-- > 0 || comeNum >= rankInfo.totalEnemy) {
			return;
		}
		waveTime = rankInfo.waveDelay;
		Vector<RefreshPoint> open = new Vector<RefreshPoint>();
		for (int i : rankInfo.rpList) {
			RefreshPoint p = refreshPoints.get(i);
			if (!p.needToStandIn) {
				p.setOpen(true);
			}
			if (p.isOpen) {
				open.add(p);
			}
		}
		for (int n = GameMath.getRandom(rankInfo.waveMin, rankInfo.waveMax); n > 0 && !open.isEmpty() && comeNum < rankInfo.totalEnemy; n--) {
			RefreshPoint p = open.remove(GameMath.getRandom(open.size() - 1));
			p.createEnemy();
			enemies.lastElement().rp = p;
		}
	}

	/** The gun in hand: the main gun while one is equipped and loaded, else the hand gun. */
	static Gun gun() {
		Gun g = Data.mainGuns[gunId_primary];
		return !useHand && g.isEquip && (g.cartridge > 0 || g.bulletNum > 0 || maxBullet) ? g : Data.handGuns[Engine.getGunIndex(Data.handGuns)];
	}

	/** One shot at the aim, drifting more with each shot of a burst; the nearest enemy hit takes it. */
	static void shoot() {
		Gun g = gun();
		int s = Math.min(burst++, 10) * 3;
		int px = aimX + GameMath.getRandom(-s, s), py = aimY + GameMath.getRandom(-s, s);
		g.cartridge--;
		shots++;
		fireWait = g.rate;
		GCanvas.sound.playMusicFromSoundPool(g.sound);
		Effect.add(0, px, py, 0);
		Enemy hit = null;
		int part = 0;
		for (Enemy e : enemies.toArray(new Enemy[0])) {
			int p = e.dead ? 0 : e.hitPart(px, py);
			if (p > 0 && (hit == null || e.y > hit.y)) {
				hit = e;
				part = p;
			}
		}
		if (hit != null) {
			hits++;
			if (part == 2) {
				headShots++;
				GCanvas.sound.playMusicFromSoundPool(58);
			}
			hit(hit, g.damage * part);
		}
		if (g.cartridge <= 0) {
			// Reload: a main gun from its reserve, a hand gun (or with maxBullet) from nothing.
			boolean main = g == Data.mainGuns[gunId_primary] && !maxBullet;
			g.cartridge = (short) (main ? Math.min(g.clip, g.bulletNum) : g.clip);
			if (main) {
				g.bulletNum -= g.cartridge;
			}
			reload = 30;
			GCanvas.sound.playMusicFromSoundPool(48);
		}
	}

	/** Damage to an enemy: a civilian hit costs coins, a kill pays, a killed animal drops an item. */
	static void hit(Enemy e, int d) {
		int c = Data.enemyData[e.id][4];
		if (e.type == 1) {
			money = Math.max(0, money - c);
			coins -= c;
			Effect.add(2, (int) e.x, (int) e.y - 90, -c);
		}
		if (e.hurt(d)) {
			GCanvas.sound.playMusicFromSoundPool(53);
			if (e.type == 2) {
				drops.add(new int[] { (int) e.x, (int) e.y, GameMath.getRandom(2), 0 });
			} else if (e.type != 1) {
				kills++;
				money += c;
				coins += c;
				Effect.add(2, (int) e.x, (int) e.y - 90, c);
			}
		}
	}

	/** The player is hit: the armor takes it first (and does not wear down with repairArmor). */
	static void hurtMe(int d) {
		int a = Math.min(d, armor.defence);
		if (!repairArmor) {
			armor.defence -= a;
		}
		hp -= d - a;
		Engine.flashTime = 3;
		Engine.flashColor = 0x80ff0000;
		offY = 6;
	}

	/** A grenade: every enemy on screen takes its damage. */
	static void throwBomb() {
		if (bomb.bulletNum <= 0) {
			return;
		}
		bomb.bulletNum--;
		for (Enemy e : enemies.toArray(new Enemy[0])) {
			if (!e.dead && e.x >= 0 && e.x <= GCanvas.SCREEN_WIDTH) {
				Effect.add(1, (int) e.x, (int) e.y - 40, 0);
				hit(e, bomb.damage);
			}
		}
		Engine.flashTime = 4;
		Engine.flashColor = 0x80ffffff;
		offY = 8;
		GCanvas.sound.playMusicFromSoundPool(55);
	}

	/** A tap on a dropped item collects it. */
	static boolean pick(int x, int y) {
		for (int[] d : drops.toArray(new int[0][])) {
			if (Math.abs(d[0] - x) < 24 && Math.abs(d[1] - 20 - y) < 24) {
				drops.remove(d);
				if (d[2] == 0) {
					money += 300;
					coins += 300;
				} else if (d[2] == 1) {
					hp = Math.min(HP_MAX, hp + 30);
				} else {
					bomb.bulletNum = Math.min(bomb.carryNum, bomb.bulletNum + 1);
				}
				GCanvas.sound.playMusicFromSoundPool(new int[] { 7, 6, 56 }[d[2]]);
				return true;
			}
		}
		return false;
	}

	/** Passed: score, stars, coins, the level's best, the next level opened, achievements, save. */
	static void pass() {
		int rate = shots == 0 ? 0 : hits * 100 / shots;
		score = 100 + kills * 100 + headShots * 50 + rate * 10;
		star = rate >= 80 ? 3 : (rate >= 50 ? 2 : 1);
		money += score / 10;
		coins += score / 10;
		int g = gameRank / 10, i = gameRank % 10;
		if (UI.rankScore[g][i] <= 0) {
			Data.ach[8].value++;
			Data.ach[9].value++;
		}
		UI.rankScore[g][i] = Math.max(UI.rankScore[g][i], score);
		UI.rankStar[g][i] = Math.max(UI.rankStar[g][i], star);
		if (gameRank < 49 && UI.rankScore[(gameRank + 1) / 10][(gameRank + 1) % 10] < 0) {
			UI.rankScore[(gameRank + 1) / 10][(gameRank + 1) % 10] = 0;
		}
		for (int a = 0; a < 4; a++) {
			Data.ach[a].value += kills;
			Data.ach[a + 4].value += headShots;
		}
		UI.checkAch();
		Record.writeDB();
		setStatus((byte) 3);
		GCanvas.sound.playMusicFromSoundPool(69);
	}

	static void draw() {
		Tools.addImage(4, 0, 0, offY, (byte) 0, (byte) 0, 0);
		for (Enemy e : enemies.toArray(new Enemy[0])) {
			e.paint();
		}
		for (int[] d : drops.toArray(new int[0][])) {
			Tools.addImage(4, 10 + d[2], d[0], d[1] - 20, (byte) 12, (byte) 0, 1500);
		}
		switch (status) {
		case 0:
			Tools.addString("第 " + (gameRank / 10 + 1) + "-" + (gameRank % 10 + 1) + " 关", GCanvas.SCREEN_WIDTH / 2, 140, (byte) 12, 32, Color.BLACK, Color.WHITE, 3500);
			break;
		case 1:
			drawHud(3500);
			break;
		case 2:
		case 3:
			drawResult(3600);
			break;
		case 4:
			drawSupply(3600);
			break;
		}
		if (GCanvas.gameStatus == GCanvas.ST_RANK) {
			Engine.drawButtons(3700);
		}
	}

	static void drawHud(int lev) {
		Gun g = gun();
		Tools.addImage(4, 5, 8, 8, (byte) 0, (byte) 0, lev);
		Tools.addRect(30, 12, 100, 10, true, (byte) 0, 0xff400000, lev);
		Tools.addRect(30, 12, Math.max(hp, 0) * 100 / HP_MAX, 10, true, (byte) 0, 0xffff3030, lev);
		Tools.addImage(4, 6, 8, 30, (byte) 0, (byte) 0, lev);
		Tools.addRect(30, 34, 100, 10, true, (byte) 0, 0xff002040, lev);
		Tools.addRect(30, 34, armor.defence * 100 / armor.addDefence, 10, true, (byte) 0, 0xff3080ff, lev);
		Tools.addImage(4, 8, 8, 52, (byte) 0, (byte) 0, lev);
		Tools.addString("" + money, 30, 52, (byte) 0, 16, Color.BLACK, Color.YELLOW, lev);
		Tools.addImage(4, 2, PAUSE[0], PAUSE[1], (byte) 0, (byte) 0, lev);
		Tools.addImage(4, 4, SWITCH[0], SWITCH[1], (byte) 0, (byte) 0, lev);
		Tools.addImage(4, 3, GRENADE[0], GRENADE[1], (byte) 0, (byte) 0, lev);
		Tools.addString("" + bomb.bulletNum, GRENADE[0] + 30, GRENADE[1] + 30, (byte) 0, 16, Color.BLACK, Color.WHITE, lev);
		Tools.addImage(4, 7, 230, 292, (byte) 0, (byte) 0, lev);
		boolean endless = g != Data.mainGuns[gunId_primary] || maxBullet;
		Tools.addString(g.name + "  " + (reload > 0 ? "换弹中" : g.cartridge + "/" + (endless ? "∞" : "" + g.bulletNum)), 252, 292, (byte) 0, 18, Color.BLACK, Color.WHITE, lev);
		Tools.setAlpha(60);
		Tools.addImage(4, 1, aimX, aimY, (byte) 12, (byte) 0, lev + 300);
	}

	/** The result panel; its numbers count up while index runs to 89. */
	static void drawResult(int lev) {
		int rate = shots == 0 ? 0 : hits * 100 / shots;
		Tools.addImage(4, 14, GCanvas.SCREEN_WIDTH / 2, 140, (byte) 12, (byte) 0, lev);
		Tools.addString(status == 3 ? "任务完成" : "任务失败", GCanvas.SCREEN_WIDTH / 2, 50, (byte) 12, 26, Color.BLACK, Color.WHITE, lev);
		for (int i = 0; i < 3; i++) {
			Tools.addImage(4, i < star && index >= 89 ? 15 : 16, 226 + i * 40, 88, (byte) 12, (byte) 0, lev);
		}
		Tools.drawString(new String[] { "得分: " + score * index / 89, "击杀: " + kills * index / 89, "命中率: " + rate * index / 89 + "%",
				"金币: " + coins * index / 89 }, GCanvas.SCREEN_WIDTH / 2, 168, (byte) 12, Color.WHITE, lev, 28);
	}

	/** Resupply: what each button buys and its price. */
	static void drawSupply(int lev) {
		Gun g = Data.mainGuns[gunId_primary];
		Tools.addImage(4, 17, GCanvas.SCREEN_WIDTH / 2, 150, (byte) 12, (byte) 0, lev);
		String[] s = { "金币: " + money, g.name + " 子弹+" + g.addBulletNum + " (" + g.bulletNum + "/" + g.carryNum + ")  " + g.addBulletPirce + "金币",
				"手雷+50 (" + bomb.bulletNum + "/" + bomb.carryNum + ")  10元",
				"修复防弹衣 (" + armor.defence + "/" + armor.addDefence + ")  " + armor.addPrice / armor.addDefence * (armor.addDefence - armor.defence) + "金币" };
		for (int i = 0; i < s.length; i++) {
			Tools.addString(s[i], 40, 32 + i * 60, (byte) 0, 16, Color.BLACK, Color.WHITE, lev);
		}
	}

	static void touch(int state, int id, int x, int y) {
		if (status != 1) {
			return;
		}
		int[] p = { x, y };
		switch (state) {
		case 0:
			if (GameMath.inArea(PAUSE, p)) {
				resetAllKey();
				Engine.toNextStatus((byte) 10);
			} else if (GameMath.inArea(GRENADE, p)) {
				throwBomb();
			} else if (GameMath.inArea(SWITCH, p)) {
				useHand = !useHand;
			} else if (!pick(x, y)) {
				firing = tapFire = true;
				fireId = id;
				aimX = x;
				aimY = y;
			}
			break;
		case 1:
			if (firing && id == fireId) {
				aimX = x;
				aimY = y;
			}
			break;
		case 2:
			if (id == fireId) {
				firing = false;
				burst = 0;
			}
			break;
		}
	}

	static void addEnemy(Enemy e) {
		enemies.add(e);
		comeNum++;
	}

	/** Ends any held fire. */
	static void resetAllKey() {
		firing = tapFire = false;
		burst = 0;
	}

	/** Resupply: status 4. */
	static void initAr() {
		setStatus((byte) 4);
	}

	/** Keeps lastStatus (not when st is the status already), zeroes index and makes st's buttons. */
	static void setStatus(byte st) {
		if (st != status) {
			lastStatus = status;
		}
		status = st;
		index = 0;
		resetAllKey();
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

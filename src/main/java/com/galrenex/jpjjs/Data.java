package com.galrenex.jpjjs;

import java.io.DataInputStream;

/**
 * The game's tables: guns, armors, achievements, enemy kinds and models.
 */
public final class Data {
	/** Hand guns, main guns and bombs, in that fixed order; the three views share the objects. */
	static Gun[] gun;
	static Gun[] handGuns;
	static Gun[] mainGuns;
	static Gun[] bomb;
	static Armor[] armor;
	static Ach[] ach;

	/** A new game's items: it owns and equips the first hand gun, bomb and armor. */
	static void initItems() {
		gun = new Gun[] {
				new Gun("M1911", 10, 8, 7, 0, 0, 0, 0, 0, 17),
				new Gun("M92F", 14, 7, 15, 0, 0, 0, 0, 1500, 23),
				new Gun("FN57", 18, 6, 20, 0, 0, 0, 0, 4000, 13),
				new Gun("MP5", 12, 3, 30, 90, 180, 60, 200, 1000, 26),
				new Gun("P90", 14, 2, 50, 100, 250, 100, 400, 3000, 27),
				new Gun("AK47", 22, 3, 30, 90, 210, 60, 400, 6000, 8),
				new Gun("M4A1", 20, 2, 30, 120, 240, 60, 450, 9000, 20),
				new Gun("AUG", 26, 3, 30, 120, 240, 60, 500, 12000, 10),
				new Gun("AWP", 90, 15, 10, 30, 60, 20, 600, 16000, 11),
				new Gun("M60", 28, 2, 100, 200, 400, 100, 900, 22000, 21),
				new Gun("M249", 30, 1, 100, 200, 500, 100, 1000, 30000, 19),
				new Gun("手雷", 80, 20, 1, 3, 10, 0, 0, 0, 57),
				new Gun("集束手雷", 150, 20, 1, 3, 10, 0, 0, 5000, 57) };
		handGuns = new Gun[] { gun[0], gun[1], gun[2] };
		mainGuns = new Gun[] { gun[3], gun[4], gun[5], gun[6], gun[7], gun[8], gun[9], gun[10] };
		bomb = new Gun[] { gun[11], gun[12] };
		armor = new Armor[] {
				new Armor("轻型防弹衣", 50, 500, 0),
				new Armor("战术防弹衣", 100, 1200, 4000),
				new Armor("重型防弹衣", 200, 3000, 10000) };
		ach = new Ach[] {
				new Ach("新兵: 击杀50个敌人", 50, 500),
				new Ach("老兵: 击杀200个敌人", 200, 1500),
				new Ach("精英: 击杀500个敌人", 500, 3000),
				new Ach("战神: 击杀1000个敌人", 1000, 6000),
				new Ach("枪手: 爆头20次", 20, 500),
				new Ach("神枪手: 爆头100次", 100, 1500),
				new Ach("狙击手: 爆头300次", 300, 3000),
				new Ach("一枪一个: 爆头600次", 600, 6000),
				new Ach("初露锋芒: 通过10关", 10, 2000),
				new Ach("无往不胜: 通过50关", 50, 10000),
				new Ach("军火商: 拥有3把主武器", 3, 2000),
				new Ach("手枪收藏: 拥有3把手枪", 3, 1500),
				new Ach("铜墙铁壁: 拥有3件防弹衣", 3, 2000) };
		handGuns[0].isBuy = handGuns[0].isEquip = true;
		bomb[0].isBuy = bomb[0].isEquip = true;
		armor[0].isBuy = armor[0].isEquip = true;
	}

	static {
		initItems();
	}

	// ---- enemy kinds ----
	/**
	 * Per enemy id (the ids of RefreshPoint.enemy): {model, hp, damage, speed, coins}. speed is
	 * pixels a tick; coins are paid for a kill, or lost for each hit on a civilian.
	 */
	static final int[][] enemyData = {
			{ 0, 60, 5, 2, 50 },		// soldier
			{ 1, 150, 15, 1, 120 },	// heavy soldier
			{ 2, 20, 0, 2, 200 },		// civilian
			{ 3, 30, 0, 4, 0 },		// dog
			{ 4, 100, 12, 0, 100 } };	// gunner

	// ---- models ----
	// 0 soldier, 1 heavy soldier, 2 civilian, 3 dog, 4 gunner (sheets img/0/<model>.png).
	// Statuses 0 stand, 1 walk, 2 attack, 3 hurt, 4 die.
	static short[][][][] modelMotionData = new short[20][][][];
	static short[][][] modelClipData = new short[20][][];
	static short[][][] modelFrameData = new short[20][][];
	static int[][][] defaultArea = new int[20][][];
	static short[][][][][] frameScript = new short[20][][][][];

	/** People: {cx, cy, cw, ch} body, head, lying dead, muzzle flash, gun, striding body. */
	private static final short[][] MAN_CLIP = { { 0, 0, 30, 50 }, { 30, 0, 18, 20 }, { 48, 0, 70, 16 },
			{ 118, 0, 14, 10 }, { 132, 0, 26, 8 }, { 158, 0, 36, 48 } };
	/** Frames {clip, dx, dy...}: stand, stride, aim, fire, hurt, dead. */
	private static final short[][] MAN_FRAME = { { 0, -15, 0, 1, -9, -50 }, { 5, -18, 0, 1, -9, -48 },
			{ 0, -15, 0, 1, -9, -50, 4, 8, -30 }, { 0, -15, 0, 1, -9, -50, 4, 8, -30, 3, 34, -29 },
			{ 0, -17, 0, 1, -15, -47 }, { 2, -35, 0 } };
	/** Rows {frame, trans, frameTimes, adjustX, adjustXMirror, adjustY, adjustYMirror} per status. */
	private static final short[][][] MAN_MOTION = { { { 0, 0, 10, 0, 0, 0, 0 } },
			{ { 1, 0, 6, 0, 0, 0, 0 }, { 0, 0, 6, 0, 0, 0, 0 } },
			{ { 2, 0, 8, 0, 0, 0, 0 }, { 3, 0, 3, 0, 0, 0, 0 }, { 2, 0, 6, 0, 0, 0, 0 } },
			{ { 4, 0, 6, 0, 0, 0, 0 } },
			{ { 4, 0, 6, 0, 0, 0, 0 }, { 5, 0, 30, 0, 0, 0, 0 } } };
	/** Body and head {dx, dy (bottom), w, h}, twice. */
	private static final int[][] MAN_AREA = { { -15, 0, 30, 50 }, { -9, -50, 18, 20 }, { -15, 0, 30, 50 }, { -9, -50, 18, 20 } };
	/** Dog: body, head, lying dead; frames stand, leap, hurt, dead; no attack (status 0 stands in). */
	private static final short[][] DOG_CLIP = { { 0, 0, 44, 24 }, { 44, 0, 16, 14 }, { 60, 0, 46, 12 } };
	private static final short[][] DOG_FRAME = { { 0, -22, 0, 1, 18, -16 }, { 0, -22, -3, 1, 18, -19 },
			{ 0, -22, 0, 1, 16, -10 }, { 2, -23, 0 } };
	private static final short[][][] DOG_MOTION = { { { 0, 0, 10, 0, 0, 0, 0 } },
			{ { 1, 0, 4, 0, 0, 0, 0 }, { 0, 0, 4, 0, 0, 0, 0 } }, null,
			{ { 2, 0, 6, 0, 0, 0, 0 } },
			{ { 2, 0, 6, 0, 0, 0, 0 }, { 3, 0, 30, 0, 0, 0, 0 } } };
	private static final int[][] DOG_AREA = { { -22, 0, 44, 24 }, { 18, -16, 16, 14 }, { -22, 0, 44, 24 }, { 18, -16, 16, 14 } };

	/** Frame events of a shooter: sound and shot on the firing frame, back to standing on the last. */
	private static short[][][][] fireScript(int sound) {
		return new short[][][][] { { null }, { null, null },
				{ null, { { Model.FE_MUSIC, (short) sound }, { Model.FE_ATTACK } }, { { Model.FE_SETSTATUS, 0 } } },
				{ null }, { null, null } };
	}

	static {
		for (int m = 0; m < 5; m++) {
			modelMotionData[m] = m == 3 ? DOG_MOTION : MAN_MOTION;
			modelClipData[m] = m == 3 ? DOG_CLIP : MAN_CLIP;
			modelFrameData[m] = m == 3 ? DOG_FRAME : MAN_FRAME;
			defaultArea[m] = m == 3 ? DOG_AREA : MAN_AREA;
		}
		frameScript[0] = fireScript(8);	//gun_ak47
		frameScript[1] = fireScript(21);	//gun_m60
		frameScript[4] = fireScript(19);	//gun_m249
	}

	/**
	 * Moves dis to the data of the block called name and returns its length, or -1 when there is
	 * none. A block is its name (writeUTF), an int length, then that many bytes.
	 */
	static int searchFile(DataInputStream dis, String name) {
		try {
			while (true) {
				String n = dis.readUTF();
				int len = dis.readInt();
				if (n.equals(name)) {
					return len;
				}
				dis.skipBytes(len);
			}
		} catch (Exception e) {
			return -1;
		}
	}
}

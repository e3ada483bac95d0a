package com.galrenex.jpjjs;

/**
 * An enemy, civilian or animal of a level. type 0 soldier, 1 civilian, 2 animal, others stand
 * and fire. Its kind is the row id of Data.enemyData; model statuses 0 stand, 1 walk, 2 attack,
 * 3 hurt, 4 die.
 */
public class Enemy extends Model {
	static float meY = 300;
	int id;
	byte type;
	boolean needToStandIn;
	byte ai;
	byte aiType1 = 1;
	byte aiType2 = 2;
	int hp;
	int aimX, aimY;
	/** Ticks to its next shot. */
	int attackTime;
	boolean dead;
	/** Dead or off the field: Rank drops it. */
	boolean gone;
	/** The refresh point it came from. */
	RefreshPoint rp;

	Enemy(int id, int x, int y, byte type) {
		this.id = id;
		this.type = type;
		hp = Data.enemyData[id][1];
		init(Data.enemyData[id][0], x, y, type == 1 || type == 2 ? 1 : 0, false);
		getRndValue();
	}

	/** A new wait before its next shot. */
	void getRndValue() {
		attackTime = GameMath.getRandom(60, 150);
	}

	void setAimXY(int x, int y) {
		aimX = x;
		aimY = y;
		turn(x < this.x);
	}

	/** Faces left (mirrored) or right; the hit areas follow. */
	private void turn(boolean left) {
		if (isMirror != left) {
			setMirror(left);
			zoomArea(scaleFrame_value);
		}
	}

	private void walk() {
		if (nextStatus != 1) {
			setStatus((byte) 1);
		}
	}

	/** One tick: the frames, their events (once when a frame is entered), then the ai. */
	void run() {
		boolean entry = frameTimes <= 0 || curStatus != nextStatus;
		fEvent = null;
		super.run();
		for (int i = 0; entry && !dead && fEvent != null && i < fEvent.length; i++) {
			switch (fEvent[i][0]) {
			case FE_MUSIC:
				GCanvas.sound.playMusicFromSoundPool(fEvent[i][1]);
				break;
			case FE_ATTACK:
				Rank.hurtMe(Data.enemyData[id][2]);
				break;
			case FE_SETSTATUS:
				setStatus((byte) fEvent[i][1]);
				break;
			}
		}
		int speed = Data.enemyData[id][3];
		if (dead) {
			gone = isStatusOver;
		} else if (curStatus == 3) {
			if (isStatusOver) {
				setStatus((byte) 0);
			}
		} else if (type == 1 || type == 2) {
			// Civilians and animals cross the field and leave.
			turn(dir == 3);
			walk();
			x += dir == 1 ? speed : -speed;
			gone = x < -60 || x > GCanvas.SCREEN_WIDTH + 60;
		} else if (ai == aiType1) {
			float dx = aimX - x, dy = aimY - y, d = (float) Math.sqrt(dx * dx + dy * dy);
			if (d <= speed) {
				x = aimX;
				y = aimY;
				ai = aiType2;
				setStatus((byte) 0);
			} else {
				walk();
				x += dx * speed / d;
				y += dy * speed / d;
			}
		} else if (nextStatus == 0) {
			// Standing: the lock marker shows on its head shortly before it fires.
			if (--attackTime <= 0) {
				setLocked(false, 0, 0);
				setStatus((byte) 2);
				getRndValue();
			} else if (attackTime < 30 && area != null) {
				setLocked(true, area[1][0] + area[1][2] / 2, area[1][1] - area[1][3] / 2);
			}
		}
	}

	/** 2 on the head (area row 1), 1 on the body (row 0), else 0. */
	int hitPart(int px, int py) {
		for (int i = 1; area != null && i >= 0; i--) {
			if (GameMath.inArea(new int[] { (int) x + area[i][0], (int) y + area[i][1] - area[i][3], area[i][2], area[i][3] }, new int[] { px, py })) {
				return i + 1;
			}
		}
		return 0;
	}

	/** Takes the damage: hurt, or dead when its hp is gone (true). */
	boolean hurt(int d) {
		isInjured = true;
		if ((hp -= d) > 0) {
			setStatus((byte) 3);
			return false;
		}
		dead = true;
		setLocked(false, 0, 0);
		setStatus((byte) 4);
		return true;
	}
}

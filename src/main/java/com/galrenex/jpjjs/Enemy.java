package com.galrenex.jpjjs;

/**
 * An enemy, civilian or animal of a level. type 0 soldier, 1 civilian, 2 animal, others stand
 * and fire.
 */
public class Enemy extends Model {
	static float meY = 300;
	byte type;
	boolean needToStandIn;
	byte ai;
	byte aiType1 = 1;
	byte aiType2 = 2;

	Enemy(int id, int x, int y, byte type) {
		this.type = type;
		this.x = x;
		this.y = y;
	}

	void getRndValue() {
	}

	void setAimXY(int x, int y) {
	}
}

package com.galrenex.jpjjs;

import java.util.Random;

/**
 * Random numbers and hit tests in the 533x320 space.
 */
public final class GameMath {
	static Random rnd = new Random();

	/** 0..max, both ends included. */
	public static int getRandom(int max) {
		return max <= 0 ? 0 : rnd.nextInt(max + 1);
	}

	/** min..max, both ends included. */
	public static int getRandom(int min, int max) {
		return min + getRandom(max - min);
	}

	/** area is {x, y, w, h}, point is {px, py}; the edges count as inside. */
	public static boolean inArea(int[] area, int[] point) {
		return point[0] >= area[0] && point[0] <= area[0] + area[2]
				&& point[1] >= area[1] && point[1] <= area[1] + area[3];
	}
}

package com.galrenex.jpjjs;

import android.graphics.Color;

import java.util.Vector;

/**
 * Hits, blasts and coin numbers shown for a few frames: {kind 0 hit, 1 blast, 2 coins, x, y, age,
 * coins}.
 */
public final class Effect {
	static Vector<int[]> effects = new Vector<int[]>();

	static void add(int kind, int x, int y, int coins) {
		effects.add(new int[] { kind, x, y, 0, coins });
	}

	static void drawEffect() {
		for (int[] e : effects.toArray(new int[0][])) {
			if (e[0] == 2) {
				// The coins rise as they fade.
				Tools.addString((e[4] > 0 ? "+" : "") + e[4], e[1], e[2] - e[3], (byte) 12, 16, Color.BLACK, e[4] > 0 ? Color.YELLOW : Color.RED, 3000);
			} else {
				Tools.setScale(e[1], e[2], 100 + e[3] * 20, 100 + e[3] * 20);
				Tools.addImage(4, 18 + e[0], e[1], e[2], (byte) 12, (byte) 0, 3000);
			}
			if (++e[3] > (e[0] == 2 ? 20 : 5)) {
				effects.remove(e);
			}
		}
	}
}

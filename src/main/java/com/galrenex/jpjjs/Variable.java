package com.galrenex.jpjjs;

/**
 * Script values: a value of 0 or more is itself, a negative v is bInt[-v-1] of the pool.
 */
public final class Variable {
	static int[] scriptVar = new int[32];

	static int getInt(short v, String[] exp, int[] bInt) {
		return v >= 0 ? v : bInt[-v - 1];
	}

	static String getString(short v, String[] exp) {
		return exp[v];
	}
}

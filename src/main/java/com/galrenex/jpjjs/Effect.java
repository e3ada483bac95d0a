package com.galrenex.jpjjs;

/**
 * Hits and blasts shown for a few frames.
 */
public final class Effect {
	static void drawEffect() {
	}
}

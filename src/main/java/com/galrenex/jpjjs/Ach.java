package com.galrenex.jpjjs;

/**
 * An achievement: value counts up to target; reaching it pays reward coins once (isGet).
 */
public class Ach {
	String name;
	int target;
	int reward;
	boolean isGet;
	int value;

	Ach(String name, int target, int reward) {
		this.name = name;
		this.target = target;
		this.reward = reward;
	}
}

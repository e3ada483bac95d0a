package com.galrenex.jpjjs;

/**
 * A body armor: defence is what is left, addDefence the full value, addPrice what a full repair
 * costs.
 */
public class Armor {
	String name;
	short defence;
	short addDefence;
	int addPrice;
	int price;
	boolean isBuy;
	boolean isEquip;

	Armor(String name, int addDefence, int addPrice, int price) {
		this.name = name;
		this.defence = this.addDefence = (short) addDefence;
		this.addPrice = addPrice;
		this.price = price;
	}
}

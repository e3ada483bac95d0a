package com.galrenex.jpjjs;

/**
 * A hand gun, main gun or bomb of Data.gun. cartridge is what the magazine holds now, bulletNum
 * the reserve (for bombs: the grenades), carryNum the most reserve it can carry.
 */
public class Gun {
	String name;
	short damage;
	/** Ticks between two shots. */
	short rate;
	/** Magazine size. */
	short clip;
	short cartridge;
	int bulletNum;
	int carryNum;
	int addBulletNum;
	int addBulletPirce;
	int price;
	/** Effect index of the shot. */
	int sound;
	boolean isBuy;
	boolean isEquip;

	Gun(String name, int damage, int rate, int clip, int bulletNum, int carryNum, int addBulletNum, int addBulletPirce, int price, int sound) {
		this.name = name;
		this.damage = (short) damage;
		this.rate = (short) rate;
		this.clip = (short) clip;
		this.cartridge = (short) clip;
		this.bulletNum = bulletNum;
		this.carryNum = carryNum;
		this.addBulletNum = addBulletNum;
		this.addBulletPirce = addBulletPirce;
		this.price = price;
		this.sound = sound;
	}
}

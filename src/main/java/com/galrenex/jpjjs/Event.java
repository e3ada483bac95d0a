package com.galrenex.jpjjs;

/**
 * One script event: prop[0] is its type, order its commands.
 */
public class Event {
	static int waitTime;
	short[] prop;
	byte dataType;
	boolean eventIsAlive;
	short[][] order;

	void init(short[][] order) {
		this.order = order;
	}

	void endInit() {
	}

	int getInt(short v) {
		return dataType == 0 ? Variable.getInt(v, Script.exp, Script.bInt) : Variable.getInt(v, Script.gExp, Script.gBInt);
	}

	void run() {
	}

	boolean runInitEvent() {
		return true;
	}
}

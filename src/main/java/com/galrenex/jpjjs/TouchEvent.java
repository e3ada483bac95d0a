package com.galrenex.jpjjs;

/**
 * One pointer's latest change. State 0 press, 1 move, 2 release; -1 once it was dispatched.
 */
public final class TouchEvent {
	private int id = -1;
	private int x, y;
	private int state = -1;
	private boolean down;

	void press(int id, int x, int y) {
		this.id = id;
		this.x = x;
		this.y = y;
		state = 0;
		down = true;
	}

	void move(int x, int y) {
		// A pointer that is not down has nothing to move.
		if (down) {
			this.x = x;
			this.y = y;
			state = 1;
		}
	}

	void release(int x, int y) {
		this.x = x;
		this.y = y;
		state = down ? 2 : -1;
		down = false;
	}

	void executed() {
		state = -1;
	}

	int getX() { return x; }
	int getY() { return y; }
	int getId() { return id; }
	int getState() { return state; }
}

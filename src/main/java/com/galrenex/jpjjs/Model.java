/*
 * Animates one sprite from motion data held in Data, and queues its drawing and hit boxes through
 * Tools. Each game tick, run applies a pending status from setStatus, loads the current frame's
 * values and advances the frame counter. It also builds the screen position sx/sy that paint later
 * uses, so run must precede paint for up-to-date drawing. Scale percentages in scaleFrame_value
 * both resize the hit boxes in area, through setScale and zoomArea, and drive the draw scale in
 * paint.
 */
package com.galrenex.jpjjs;

public class Model {

	public static final byte FE_SHAKE		=0;
	public static final byte FE_SETSTATUS	=1;
	public static final byte FE_ADDEFF		=2;
	public static final byte FE_SCALE		=3;
	public static final byte FE_ROTATE		=4;
	public static final byte FE_ALPHA		=5;
	public static final byte FE_MUSIC		=6;
	public static final byte FE_ATTACK		=7;
	public static final byte FE_DROPLIST	=8;
	public static final byte FE_THROWBOMB	=9;

	public static final byte FE_LOOPFRAME	=10;
	public static final byte FE_M249FIRE		=11;
	
	/**
	 * These are field selectors passed as q to getMotionValue, to pick one value out of a frame
	 * entry.
	 */
	public static final byte M_CURINDEX		=0;
	public static final byte M_TRANS			=1;
	public static final byte M_FRAMETIMES	=2;
	public static final byte M_ADJUSTX		=3;
	public static final byte M_ADJUSTXDGX	=4;
	public static final byte M_ADJUSTY		=5;
	public static final byte M_ADJUSTYDGX	=6;
	short model;
	byte faceDir;
	int index;
	byte curIndex;
	byte frameTimes;
	boolean noFrame;
	boolean isMirror;
	boolean visible;
	byte trans;
	float x, y;

	byte curStatus;
	byte nextStatus;
	int drawLevel;
	boolean beBig;
	float beginY;
	
	boolean locked;

	short[][] fEvent;
	byte loopFrame;

	/**
	 * These are percentages, where 100 means unscaled. Slot 0 is used for rows 0 and 2 of area,
	 * and slot 1 for rows 1 and 3.
	 */
	int[] scaleFrame_value = new int[4];
	int tempScaleFrame_value = 100;
	/**
	 * -1 means no scaling. -2, 0 and 1 choose which area rows zoomArea rescales.
	 */
	int scaleFrame_index;

	int [][]area;

	float sx, sy;

	boolean isStatusOver;
	boolean isInjured;

	int motionLen; 
	int lockX, lockY;
	byte dir;	

	
	/**
	 * Rebuilds area from defaults, so isMirror must be final before this call. Scaling is reset to
	 * none at 100 percent.
	 */
	void init(int model, float x, float y, int s, boolean isM) {
		this.model = (short)model;
		this.x = x;
		this.y = y;

		curStatus = nextStatus = (byte)s;
		isMirror = isM;
		index = 0;
		frameTimes = 0;
		visible = true;
		locked = false;
		isStatusOver = false;
		
		initArea();
		
		scaleFrame_index = -1;
		scaleFrame_value[0] = 100;
		scaleFrame_value[1] = 100;
	}

	/**
	 * f of -2 sets both slots and f of 1 sets slot 1 only. f of 0 changes no value, but slot 0
	 * still scales rows 0 and 2.
	 */
	void setScale(int f, int v) {
		scaleFrame_index = f;
		if (f == -2) {
			scaleFrame_value[0] = v;
			scaleFrame_value[1] = v;
		} else if(f==1)
			scaleFrame_value[1] = v;
		zoomArea(scaleFrame_value);
	}

	void zoomArea(int[] t) {
		// Because it starts again from the defaults, repeated calls never compound. For example,
		// 20 at 150 gives 30 every time, not 45. Integer division truncates, so 15 at 150 gives
		// 22.
		initArea();
		switch (scaleFrame_index) {
		case -2:
			area[0][0] = area[0][0] * t[0] / 100;
			area[0][1] = area[0][1] * t[0] / 100;
			area[0][2] = area[0][2] * t[0] / 100;
			area[0][3] = area[0][3] * t[0] / 100;
			
			area[1][0] = area[1][0] * t[1] / 100;
			area[1][1] = area[1][1] * t[1] / 100;
			area[1][2] = area[1][2] * t[1] / 100;
			area[1][3] = area[1][3] * t[1] / 100;
			
			area[2][0] = area[2][0] * t[0] / 100;
			area[2][1] = area[2][1] * t[0] / 100;
			area[2][2] = area[2][2] * t[0] / 100;
			area[2][3] = area[2][3] * t[0] / 100;
			
			area[3][0] = area[3][0] * t[1] / 100;
			area[3][1] = area[3][1] * t[1] / 100;
			area[3][2] = area[3][2] * t[1] / 100;
			area[3][3] = area[3][3] * t[1] / 100;
			break;
		case 0:
			area[0][0] = area[0][0] * t[0] / 100;
			area[0][1] = area[0][1] * t[0] / 100;
			area[0][2] = area[0][2] * t[0] / 100;
			area[0][3] = area[0][3] * t[0] / 100;
			area[2][0] = area[2][0] * t[0] / 100;
			area[2][1] = area[2][1] * t[0] / 100;
			area[2][2] = area[2][2] * t[0] / 100;
			area[2][3] = area[2][3] * t[0] / 100;
			break;
		case 1:
			area[0][0] = area[0][0] * t[0] / 100;
			area[0][1] = area[0][1] * t[0] / 100;
			area[0][2] = area[0][2] * t[0] / 100;
			area[0][3] = area[0][3] * t[0] / 100;
			
			area[1][0] = area[1][0] * t[1] / 100;
			area[2][0] = area[2][0] * t[0] / 100;
			
			area[2][1] = area[2][1] * t[0] / 100;
			area[2][2] = area[2][2] * t[0] / 100;
			area[2][3] = area[2][3] * t[0] / 100;
			// In mode 1, the second value of rows 1 and 3 is derived from rows 0 and 2 instead of
			// being scaled. For example, 40 minus 10 gives 30.
			area[1][1] = area[0][1] - area[0][3];
			area[1][2] = area[1][2] * t[1] / 100;
			area[1][3] = area[1][3] * t[1] / 100;
			
			area[3][0] = area[3][0] * t[1] / 100;
			area[3][1] = area[2][1] - area[2][3];
			area[3][2] = area[3][2] * t[1] / 100;
			area[3][3] = area[3][3] * t[1] / 100;
			break;
		}
	}

	void run() {
		if (visible) {
			sx = 0; sy = 0;
			// frameTimes 0 makes setMotionValues load the first frame's duration on this tick.
			if (curStatus != nextStatus) {
				curStatus = nextStatus;
				frameTimes = 0;
				index = 0;
			}
			setMotionValues(curStatus, isMirror);		

			// When the count reaches zero, the frame advances. Going past motionLen wraps to
			// loopFrame and sets isStatusOver.
			if (--frameTimes <= 0) {
				index++;
				if (index >= motionLen){
					index = loopFrame;
					frameTimes = 0;
					isStatusOver = true;
				}
			}
			
			sx += x;
			// The frame offset is accumulated first, then the world position and Rank.offY are
			// added.
			sy += y + Rank.offY;
		}
	}

	private void setMotionValues(byte status, boolean mirror) {
		curIndex = (byte)getMotionValue(model, status, M_CURINDEX, index);
		
		// Mirroring flips the lowest bit of the stored transform.
		trans = (byte)(mirror ? getMotionValue(model, status, M_TRANS, index) ^ 1
				: getMotionValue(model, status, M_TRANS, index));

		if(scaleFrame_index == -2){
			// Under uniform scale, the offset scales with slot 0. For example, an adjust of 10 at
			// 150 moves sx by -15.
			sx += getMotionValue(model, status,mirror ? M_ADJUSTXDGX:M_ADJUSTX , index)*-1 * scaleFrame_value[0] / 100.0F;
			sy += getMotionValue(model, status,M_ADJUSTY , index)*-1 * scaleFrame_value[0] / 100.0F;
		}
		else{
			sx += getMotionValue(model, status,mirror ? M_ADJUSTXDGX:M_ADJUSTX , index)*-1;
			sy += getMotionValue(model, status,M_ADJUSTY , index)*-1;
		}

		if (frameTimes <= 0) {
			noFrame = false;
			frameTimes = (byte)getMotionValue(model, status, M_FRAMETIMES, index);
			// A negative duration hides the sprite for that many ticks, so -3 means three hidden
			// ticks that paint skips.
			if (frameTimes < 0) {
				noFrame = true;
				frameTimes = (byte)-frameTimes;
			}
		}

		motionLen = getMotionLength(model, status);
		getFrameEvent();
	}

	/**
	 * A missing model gives 0, and a missing status falls back to status 0.
	 */
	public static short getMotionValue(short data, byte st, byte q, int index) {
		if (Data.modelMotionData[data] == null)
			return 0;
		if (Data.modelMotionData[data][st] == null) // fall back to status 0
			return getMotionValue(data, (byte) 0, q, index);
		return (short) Tools.getMotionValue(Data.modelMotionData[data][st][index], q);
	}

	public static int getMotionLength(short data, byte st) {
		if (Data.modelMotionData[data] == null)
			return 0;
		if (Data.modelMotionData[data][st] == null) // fall back to status 0
			return Data.modelMotionData[data][0].length;
		return Data.modelMotionData[data][st].length;
	}

	/**
	 * Only takes effect on the next run, which then resets the frame index and count.
	 */
	void setStatus(byte st) {
		loopFrame = 0;
		nextStatus = st;
		isStatusOver = false;
	}

	void setVisible(boolean b) {
		visible = b;
	}

	void setLocked(boolean b, int x, int y) {
		locked = b;
		lockX = x;
		lockY = y;
	}

	void setMirror(boolean b) {
		isMirror = b;
	}
	void setDrawLevel(int l) {
		drawLevel = l;
	}
	
	/**
	 * No clip data draws a whole image. Clip data without frames draws one clip with a scale.
	 * Otherwise frames are drawn, and models below 20 also get a shadow, a lock marker and a red
	 * tint when injured.
	 */
	void paint() {
		if (!visible || noFrame)
			return;

		if (Data.modelClipData[model] == null) {
			Tools.addImage(0, model, sx, sy,(byte)2,
					(byte) 0, drawLevel);
		} else if (Data.modelFrameData[model] == null) {
			drawLocked(2000);
			
			if(curStatus == 13 || beBig){
				beBig=true;
				// Scale grows from 100 toward 200 as y moves from beginY to Enemy.meY, e.g.
				// halfway gives 150; once beBig is set it stays on.
				setScale(-2, (int)(Math.min((y-beginY)*100/(Enemy.meY-beginY),100))+100);
				Tools.setScale((int)sx, (int)sy, 
						(int)(Math.min((y-beginY)*100/(Enemy.meY-beginY),100))+100, 
						(int)(Math.min((y-beginY)*100/(Enemy.meY-beginY),100))+100);
			}
			else
				Tools.setScale((int)sx, (int)sy, scaleFrame_value[0], scaleFrame_value[0]);
			
			Tools.addImage(0, model, sx, sy, Data.modelClipData[model][curIndex], 
					(byte)2,
					trans == 0 ? (byte) 0 : (byte) 1, drawLevel);
		} else {
			if (model < 20) {
				drawShadow(drawLevel);
				drawLocked(2000);
				if(isInjured)
					Tools.setColor(0xffff0000);
				Tools.addFrame(0, model, Data.modelFrameData[model],
						Data.modelClipData[model], sx, sy, curIndex, trans != 0,(byte)2,
						drawLevel, scaleFrame_index, scaleFrame_value);
			} else {
				Tools.addFrame(0, model, Data.modelFrameData[model],
						Data.modelClipData[model], sx, sy, curIndex, trans != 0, (byte)2,drawLevel);
			}
		}
		// The tint lasts one drawn frame unless isInjured is set again. The early return leaves it
		// set.
		isInjured = false;
	}
	
	void drawShadow(int drawLevel) {
		Tools.setScale((int)x, (int)y, scaleFrame_value[0], scaleFrame_value[0]);
		Tools.addImage(4, 13, x, y, (byte) 12,(byte)0, drawLevel);
	}
		
	void drawLocked(int drawLevel) {
		if (locked){
			Tools.setScale((int)x+lockX, (int)y+lockY, scaleFrame_value[0], scaleFrame_value[0]);
			// gameTime%3 cycles the lock marker through images 15, 16 and 17.
			Tools.addImage(12, (GCanvas.gameTime%3)+15,  
					x+lockX, y+lockY, (byte) 12,(byte)0, drawLevel);
		}
	}

	void initArea() {
		if(Data.defaultArea[model] == null){
			System.out.println("defaultArea-null:  "+model);
			area = null;
			return;
		}
		
		area = new int[4][4];

		// For example, an x of 5 with width 20 becomes -25, so the box 5..25 maps to -25..-5.
		for (int i = 0; i < area.length; i++)
			for (int j = 0; j < area[i].length; j++) {
				area[i][j] = Data.defaultArea[model][i][j];

				// mirror the x offset using the width stored two slots later
				if (isMirror && j < 1)
					area[i][j] = -area[i][j]
							- Data.defaultArea[model][i][j + 2];
			}
	}

	/**
	 * When there is no script for this model or status, the previous fEvent is kept.
	 */
	void getFrameEvent() {
		if(Data.frameScript[model]==null||
			Data.frameScript[model][curStatus]==null){
			return;
		}
		fEvent = Data.frameScript[model][curStatus][index];
	}
}

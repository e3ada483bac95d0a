/*
 * Runs the game screen as a SurfaceView. Each frame is drawn at a fixed logical size of 533x320
 * into an offscreen bitmap, which paint() then scales onto the real surface. paintAll advances
 * gameTime, plays any fade between states, draws the current gameStatus, overlays the info popup
 * and finally flushes everything through Tools.drawAll. Touches are converted to logical
 * coordinates, stored in a fixed array of TouchEvent slots indexed by pointer id, and forwarded to
 * Engine. Most state is static and shared with other classes through setST, setInfo and the static
 * me reference.
 */
package com.galrenex.jpjjs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

public final class GCanvas extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, GestureDetector.OnGestureListener {
	/**
	 * State codes are compared as numbers: showNotify and hideNotify pause only at ST_OPEN or
	 * above, so ST_LOADOPEN and the negative codes further down are never switched to ST_PAUSE.
	 */
	protected final static byte ST_LOADOPEN = -1;
	protected final static byte ST_OPEN = 0;
	protected final static byte ST_LOADING = 1;
	protected final static byte ST_MENU = 2;
	protected final static byte ST_MIDMENU = 3;
	protected final static byte ST_SETUP = 4;
	protected final static byte ST_HELP = 5;
	protected final static byte ST_ABOUT = 6;
	protected final static byte ST_PLAY = 7;
	protected final static byte ST_OVER = 8;
	protected final static byte ST_PAUSE = 9;
	protected final static byte ST_LOADNEXT = 13;
	protected final static byte ST_RANK = 14;
	protected final static byte ST_SELECTRANK = 15;
	protected final static byte ST_WEAPON = 16;
	protected final static byte ST_SHOP = 17;
	protected final static byte ST_ACH = 18;
	protected final static byte ST_LOGIN = 19;
	protected final static byte ST_PAY = 20;
	

	/**
	 * Phases of the popup drawn by drawInfo; drawInfo moves SHOW to WAIT and ends DIS itself, but
	 * never leaves WAIT, which changes only through setInfoStatus.
	 */
	public final static int INFOST_SHOW = 0;
	public final static int INFOST_WAIT = 1;
	public final static int INFOST_DIS = 2;

	public static final int INFO_MAX = 13;

	protected final static byte ST_ISSOUND = -2;
	protected final static byte ST_CP = -3;
	protected final static byte ST_SP = -4;
	
	/**
	 * Logical resolution used for all drawing and for touch coordinates; scaleWidthPercent and
	 * scaleHeightPercent map it to the device.
	 */
	public static final int SCREEN_WIDTH = 533;
	public static final int SCREEN_HEIGHT = 320;
	
	static int MaxVol;

	public static boolean isInfo;

	public static int infoIndex;
	public static int infoStatus;
	static int loadInfoIndex;
	
	static String[] infoStr;

	/**
	 * Size of the touch slot array; pointer ids of 5 or more are dropped in onTouch.
	 */
	public static final int TOUCH_MAX = 5;

	static final byte SYS_INFO = 1;
	static final byte SYS_NULL = 0;

	public static int strHeight= 30;

	static boolean isFree = true;
	
	public static Resources res;
	
	static int pressX, pressY;

    private SurfaceHolder sfh;
    private Paint paint;			//画笔
    
	private TouchEvent[] events;
	
	private GestureDetector detector;
	
	private DrawThread dt;
	
	static Sound sound;

	static GCanvas me;
	
    Bitmap buffBitmap;
    Canvas buffCanvas;
	
	/**
	 * Starting at ST_SP makes the first frames draw UI.draw_SP.
	 */
	static byte gameStatus = ST_SP;
	static byte lastStatus = ST_SP;
	/**
	 * nextStatus is the target of a pending fade; lastStatus and lastLastStatus keep a two-deep
	 * history written by setST.
	 */
	static byte nextStatus = ST_SP;
	static byte lastLastStatus = ST_SP;

	static int index = 0;
	static int gameTime = 0;
	static int ScreenW = 0, ScreenH = 0;

	static int currentVol=8;
	static byte pauseSt;
	Engine engine;
	
	static byte withStatus;
	static boolean isSkip;
	static byte alfIndex;
	
	/**
	 * Holds SYS_INFO while the popup is active, which makes systemEventDraw call drawInfo.
	 */
	static byte systemEvent;
	
     int curFps;
	 long curTime;
	 static int CurVol = 8;
	 static boolean confirmKey;
	 /**
	  * Device size divided by logical size, e.g. a 1066-pixel-wide screen gives 2.0.
	  */
	 static float scaleWidthPercent;
	 static float scaleHeightPercent;
	 static PaintFlagsDrawFilter pfdf = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG);

		
     static String loadInfos[] = {
    	 "小心,不要击中平民!误杀平民会损失金币的!",
		 "看!那些动物身上似乎带着我们所需要的物品!",
		 "别扣着扳机不放,不然你会发现你的准星不在你的目标上..",
		 "击中头部会带来两倍的伤害.",
		 "命中率越高,获得的分数和金币就越多.",
		 "别不舍得丢手雷,一颗手雷真的可以拯救世界.",
		 "别忘了补给防弹衣,不然下一关的AK侠可以给你带来成吨的伤害..",
		 "有钞票就赶紧入手重武器吧.妈妈再也不用担心我通过不了关卡了!",
		 "想要获得更多的钞票,就去挑战成就吧..",
		 "发现掉落的道具立刻用手指去点击。不然它会消失的。"
     };
     
     /**
      * Fifteen black overlay colours whose alpha rises in steps of 0x11 up to 0xFF;
      * drawChangeStatusEffect uses one per frame, so a fade lasts 15 frames.
      */
     static int[] alfCol = {0x11000000, 0x22000000, 0x33000000, 0x44000000, 0x55000000, 0x66000000, 0x77000000, 0x88000000, 0x99000000, 0xAA000000, 0xBB000000, 0xCC000000, 0xDD000000, 0xEE000000, 0xFF000000};
     
     static byte tempKey = -1;
	/**
	 * The gesture callbacks do nothing and return false, so they consume no events.
	 */
	public boolean onDown(MotionEvent e) {
		return false;
	}
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	public void onLongPress(MotionEvent e) {
		
	}
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
		
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

    /**
     * The draw calls here take a layer number instead of a canvas, and only Tools.drawAll at the
     * end receives g2, so it has to run last.
     */
    protected void paintAll(Canvas g2) {
		g2.clipRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		gameTime++;
		Engine.drawScreenFlash();
		// With setST mode 2 the old state keeps drawing under the fade; gameStatus becomes
		// nextStatus only once the fade reports that it has finished.
		if (isSkip) {
			if(drawChangeStatusEffect()){
				gameStatus = nextStatus;
				isSkip = false;
				alfIndex = 0;
			}
		}
		// Effects and the teaching image are left out on the load screen and during a fade.
		if (gameStatus != ST_LOADNEXT && !isSkip) {
			Effect.drawEffect();
			Rank.drawTeachImage(7000);
		}

        
        switch (gameStatus) {
		case ST_SP:
			UI.draw_SP();
			break;
		case ST_CP:
			UI.draw_CP();
			break;
		case ST_ISSOUND:
			UI.drawIsSound();
			break;
		case ST_OPEN:
			UI.drawOpen(0);
			break;
		case ST_WEAPON:
			UI.drawWeapon(0);
			break;
		case ST_MENU:
			UI.draw_menu(0);
			break;
		case ST_MIDMENU:
			Rank.draw();
			UI.draw_midMenu(4000);
			break;
		case ST_LOGIN:
			UI.drawLogIn(0);
			break;
		case ST_ACH:
			UI.drawAch(0);
			break;
		case ST_SHOP:
			UI.drawShop(0);
			break;
		case ST_HELP:
			UI.drawHelp(0);
			break;
		case ST_PAY:
			UI.drawPayMoney(0);
			break;
		case ST_RANK:
			Rank.run();
			Rank.draw();
			break;
		case ST_SELECTRANK:
			UI.drawSelectRank(0);
			break;
		case ST_PAUSE:
			drawPause(7000);
			break;
		// The load screen is redrawn every frame until Engine.loadCompleted is set, and
		// Engine.sourceManager then runs on that frame.
		case ST_LOADNEXT:
			drawLoad();
			if (Engine.loadCompleted) {
				Engine.sourceManager(Engine.SM_type);
			}
			break;
		}
        
		// The popup is hidden while paused but keeps its phase, so it resumes where it stopped.
		if (gameStatus != ST_PAUSE) {
			systemEventDraw();
		}

		// 统计FPS
		long time = System.currentTimeMillis() - curTime;
		// Example: 45 repaints over 1500 ms give curFps = 45*1000/1500 = 30; the counter then
		// restarts.
		if (time >= 1000) {
			curFps = (int) (DrawThread.repaintTimes * 1000 / time);
			DrawThread.repaintTimes = 0;
			curTime = System.currentTimeMillis();
		}
		
		Sound.playSoundEffect();
		Tools.drawAll(g2, paint);		
	}
    
    /**
     * The scale factors come from GameActivity.screenWidth and screenHeight, so those must be set
     * before this view is built.
     */
    public GCanvas(Context context) throws IOException {
        super(context);
        me = this;
        engine = new Engine();
        
        res = getResources();
        
        sfh = this.getHolder();
        sfh.addCallback(this); //回调接口
        
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        detector = new GestureDetector(this);//设备手势
        
        sound=new Sound(context);//设定音效
        
        setKeepScreenOn(true);//保持屏幕常亮
        setFocusable(true); //设置可获得焦点
        setLongClickable(true); //设置可长按 
        setOnTouchListener(this);
        detector.setIsLongpressEnabled(true);//是否产生长按事件
        
        scaleWidthPercent = GameActivity.screenWidth / (float) SCREEN_WIDTH;
        scaleHeightPercent = GameActivity.screenHeight / (float) SCREEN_HEIGHT;

        buffBitmap = Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT, Bitmap.Config.RGB_565);
        buffCanvas = new Canvas(buffBitmap);
        
        Message.me = new Message(GameActivity.me);
		
        initTouchEvent();
    }
    
    /**
     * The canvas is scaled before the 533x320 buffer is drawn at 0,0, so the buffer fills the
     * device screen; filtering is turned on only when scaling actually happens.
     */
    public void paint(Canvas g) {
    	if (scaleWidthPercent != 1.0f || scaleHeightPercent != 1.0f) {
    		g.scale(scaleWidthPercent, scaleHeightPercent);
	        g.setDrawFilter(pfdf);
    	}
        paintAll(buffCanvas);
        g.drawBitmap(buffBitmap, 0, 0, null);
    }

	void drawPause(int lev) {
		Tools.addRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, true, (byte) 0, Color.BLACK, lev);
		Tools.addImage(5, 0, 267, 77, (byte) 12, (byte) 0, lev);
		Tools.addImage(5, 1, 267, 125, (byte) 12, (byte) 0, lev);
	}

	/**
	 * Resetting index and UI.index makes the per-state counters of the new state start at zero.
	 * History is not updated when leaving ST_LOADNEXT or ST_PAUSE, so neither ever becomes
	 * lastStatus. Mode 0 switches at once, mode 1 switches now and fades in from black, and mode 2
	 * fades to black before switching. Any other mode only stores withStatus and leaves gameStatus
	 * and isSkip as they were.
	 */
	public static void setST(byte st, int with) {

		index = 0;
		UI.index = 0;
		if (gameStatus != ST_LOADNEXT && gameStatus != ST_PAUSE) {
			lastLastStatus = lastStatus;
			lastStatus = gameStatus;
		}

		withStatus = (byte) with;
		switch (withStatus) {
		case 0: // 无效果
			gameStatus = st;
			isSkip = false;
			break;
		case 1: // 有效果
			gameStatus = st;
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;
		case 2: // 只在弹出的时候带效果
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;

		}
	}

	/**
	 * In mode 1 the index runs backwards, so alpha falls from 0xFF to 0x11 and the new state
	 * appears out of black; otherwise alpha rises to 0xFF. The result is true on the 15th call,
	 * and alfIndex is reset for the next fade. Layer 8000 puts the overlay above the 7000 layer
	 * used by menus and popups.
	 */
	public static boolean drawChangeStatusEffect() {
		boolean isFinish = false;
		int alf = alfCol[withStatus == 1 ?
				alfCol.length-1-alfIndex:alfIndex];
		Tools.addRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, true, (byte) 13,
				alf, 8000);
		if ((++alfIndex) >= alfCol.length){
			alfIndex = 0;
			isFinish = true;
		}
		return isFinish;
	}

	/**
	 * A tip is shown only for SM_type 7 or 8. Because index is reset by setST, the tip is chosen
	 * once on the first frame of each visit and stays fixed after that.
	 */
	private void drawLoad() {
		Tools.addRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, true, (byte) 0, Color.BLACK, 0);
		if (Engine.SM_type == 7 || Engine.SM_type == 8) {
			String[] infos;
			if (index == 0) {
				loadInfoIndex = GameMath.getRandom(loadInfos.length - 1);
			}
			// A tip longer than 22 characters is split into two lines. The first line holds 20
			// characters, and the second holds the rest.
			if (loadInfos[loadInfoIndex].length() > 22) {
				// Example: a 27-character tip becomes lines of 20 and 7 characters, while tips of
				// 21 or 22 characters stay on one line.
				infos = new String[] { loadInfos[loadInfoIndex].substring(0, 20), loadInfos[loadInfoIndex].substring(20) };				
			} else {
				infos = new String[] { loadInfos[loadInfoIndex] };				
			}

			Tools.drawString(infos, SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, (byte) 12, Color.WHITE, 7000, 30);
			Tools.addImage(5, 5, 400, 290, (byte) 13, (byte) 0, 7000);
			// The loop bound is drawn again at each test, so the number of dots changes from frame
			// to frame.
			for (int i = 0; i < GameMath.getRandom(1, 3); i++) {
				Tools.addImage(5, 6, 490 + i*10, 300, (byte) 13, (byte) 0, 7000);
			}
		} else {
			Tools.addString("加载中", SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2,
					(byte) 12, Color.WHITE, 7000);
		}

		index++;
	}
    
    public void drawMenuBG() {
    	Engine.drawColorScreenBG(Color.RED, 0);
	}
    
	/**
	 * Splits str into pieces of maxChar characters, with the last piece shorter. Example: 25
	 * characters with maxChar 10 give 3 pieces, covering 0-10, 10-20 and 20-25. An empty string
	 * gives an empty array.
	 */
	public static String[] changeString(String str, int maxChar){
		byte len = (byte) ((str.length()+maxChar-1)/maxChar);
		String[] data = new String[len];
		for (int i = 0; i < data.length; i++) {
			data[i] = str.substring(i*maxChar, Math.min(i*maxChar+maxChar, str.length()));
		}
		return data;
	}
	
    private void systemEventDraw(){
    	switch (systemEvent) {
		case SYS_INFO:
			drawInfo(7000);
			break;
		}
    }
    
    /**
     * Ignored while a popup is already showing; the caller's array is kept and read on each frame.
     */
    public static void setInfo(String[] str) {
		 if (!isInfo) {
			 GCanvas.setInfoStatus(INFOST_SHOW);
			 infoStr = str;
			 isInfo = true;
			 systemEvent = SYS_INFO;
		 }
	 }
	 
    public static void setInfoStatus(int st) {
		infoIndex = 0;
		infoStatus = st;
	}
    
	/**
	 * A single line is moved down by 12 so it sits centred, and lines are 24 pixels apart. SHOW
	 * draws the frame at 50% and then at 100%. On the second frame it adds the text, plays sound
	 * 64 and moves to WAIT, where setInfoStatus resets infoIndex to 0. WAIT bobs the arrow by 0,
	 * 1, 2, 1 pixels following gameTime. DIS draws at alpha 80, 40 and 0 with fading text, then
	 * clears the popup after the third frame.
	 */
	public void drawInfo(int layer) {
		
		if (isInfo) {
			int x = SCREEN_WIDTH / 2;
			int y = SCREEN_HEIGHT / 2;
			int strY = 0;
			if (infoStr.length == 1) {
				strY = 147 + 12;
			} else {
				strY = 147;
			}
			switch (infoStatus) {
			case INFOST_SHOW:
				int[] scaleArr = { 50, 100 };
				Tools.setScale(x, y,
						scaleArr[infoIndex], scaleArr[infoIndex]);
				Tools.addImage(5, 3,
						x, y, (byte) 12, (byte) 0, layer);
				if (++infoIndex >= scaleArr.length) {
					for (int i = 0; i < infoStr.length; i++) {
						Tools.addString(infoStr[i], x, strY + i * 24, (byte) 12, 16, 0, Color.WHITE, layer);
					}
					infoIndex = scaleArr.length - 1;
					GCanvas.setInfoStatus(INFOST_WAIT);

					sound.playMusicFromSoundPool(64);
				}
				break;
			case INFOST_WAIT:
				Tools.addImage(5, 3,
						x, y, (byte) 12, (byte) 0, layer);
				for (int i = 0; i < infoStr.length; i++) {
					Tools.addString(infoStr[i], x, strY + i * 24, (byte) 12, 16, 0, Color.WHITE, layer);
				}
				int[] arrowYArr = new int[4];
				arrowYArr[1] = 1;
				arrowYArr[2] = 2;
				arrowYArr[3] = 1;
				int arrowY = arrowYArr[gameTime % arrowYArr.length];
				Tools.addImage(5, 4, x + 82,
						180 + arrowY, (byte) 12, (byte) 0, layer);
				break;
			case INFOST_DIS:
				int[] alfArr = new int[3];
				alfArr[0] = 80;
				alfArr[1] = 40;
				int[] colArr = { 0xccffffff, 0x66ffffff, 0x00ffffff };
				Tools.setAlpha(alfArr[infoIndex]);
				Tools.addImage(5, 3,
						x, y, (byte) 12, (byte) 0, layer);
				for (int i = 0; i < infoStr.length; i++) {
					Tools.addString(infoStr[i], x, strY + i * 24, (byte) 12, 16, 0, colArr[infoIndex], layer);
				}
				if (++infoIndex >= alfArr.length) {
					infoIndex = alfArr.length - 1;
					isInfo = false;
					systemEvent = SYS_NULL;
					infoStr = null;
				}
				break;
			}
		}

	}

	//--------------------------------------实现Callback接口------------------
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    /**
     * A new DrawThread is made each time the surface is created, and ScreenW and ScreenH record
     * the view's real size. surfaceDestroyed only clears isViewOn.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        Tools.loadImages(3);
        ScreenW = this.getWidth();
    	ScreenH = this.getHeight();
        dt = new DrawThread(this, this.getHolder());
        dt.isViewOn = true;
        if(!dt.isAlive()){
        	dt.start(); 
        }
    }
    public void surfaceDestroyed(SurfaceHolder holder) {
    	dt.isViewOn = false;
    }

	//--------------------------------------------触摸控制区-------------------------------
	public static int getActionIndex(int action) {
		// Example: action 0x0105 (ACTION_POINTER_DOWN for a second finger) gives index 1.
		return (action & MotionEvent.ACTION_POINTER_ID_MASK)
				>> MotionEvent.ACTION_POINTER_ID_SHIFT;
	}

	/**
	 * Every slot is passed to Engine on each call, and the slot's state picks press, move or
	 * release; any other state sends nothing.
	 */
	public void touch(TouchEvent[] events) {
		for (int i = 0; i < events.length; i++) {
			int x = events[i].getX();
			int y = events[i].getY();
			int id = events[i].getId();
			switch (events[i].getState()) {
			case 0: // 按下
				Engine.buttonPressed(id, x, y);
				break;
			case 1: // 移动
				Engine.buttonMove(id, x, y);
				break;
			case 2: // 抬起
				Engine.buttonReleased(id, x, y);
				break;
			}

		}
	}

	public void initTouchEvent() {
		events = new TouchEvent[TOUCH_MAX];
		for (int i = 0; i < events.length; i++) {
			events[i] = new TouchEvent();
		}
	}

	/**
	 * executed() is called on the slots only after all of them have been passed to Engine.
	 */
	public void touchEvents() {
		touch(events);
		for (int i = 0; i < events.length; i++) {
			events[i].executed();
		}
	}

	
	/**
	 * Screen coordinates are divided by the scale factors, e.g. x = 400 at scale 2.0 becomes 200.
	 * A move updates every pointer that is down, ACTION_CANCEL releases no slot, and touchEvents
	 * runs after every event, cancel included.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		int x = 0, y = 0, id = -1, index = getActionIndex(event.getAction());
		id = event.getPointerId(index);
		// 小于5才是有效的
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			x = (int) (event.getX(index)/scaleWidthPercent);
			y = (int) (event.getY(index)/scaleHeightPercent);

			pressX = x;
			pressY = y;
			if (id < TOUCH_MAX) {
				events[id].press(id, x, y);
			}

			handled = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			x = (int) (event.getX(index)/scaleWidthPercent);
			y = (int) (event.getY(index)/scaleHeightPercent);

			if (id < TOUCH_MAX) {
				events[id].release(x, y);
			}
			handled = true;
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				id = event.getPointerId(i);
				x = (int) (event.getX(i)/scaleWidthPercent);
				y = (int) (event.getY(i)/scaleHeightPercent);

				if (id < TOUCH_MAX) {
					events[id].move(x, y);
				}

			}

			handled = true;
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		default:
			break;
		}

		touchEvents();

		return handled;
	}
	
	/**
	 * Skipping when already paused keeps pauseSt from being overwritten with ST_PAUSE. This
	 * variant also clears UI.shopTouchIndex.
	 */
	public void showNotify() {
		if (gameStatus != ST_PAUSE && gameStatus >= ST_OPEN) {
			pauseSt = gameStatus;
			gameStatus = ST_PAUSE;

			Sound.pauseCurMusic();
			
			UI.shopTouchIndex = -1;
		}
	}

	public void hideNotify() {
		if (gameStatus != ST_PAUSE && gameStatus >= ST_OPEN) {
			pauseSt = gameStatus;
			gameStatus = ST_PAUSE;

			Sound.pauseCurMusic();
		}
	}

	/**
	 * Draws straight onto the given canvas with the text flashing red every third frame, then sets
	 * alignment back to LEFT so the shared Paint is not left centred.
	 */
	void pauseDraw(Canvas g, Paint p) {
		p.setColor(Color.BLACK);
		g.drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, p);
		p.setColor((gameTime % 3 == 0) ? Color.RED : Color.WHITE);
		p.setTextAlign(Paint.Align.CENTER);
		p.setTextSize(28);
		g.drawText("暂 停", SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, p);

		g.drawText("按屏幕返回", SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2 + 40, p);
		p.setTextAlign(Paint.Align.LEFT);
	}

	void pauseCtrl(int key) {
	}
}

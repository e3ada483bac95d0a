package com.galrenex.jpjjs;

/**
 * One script event: prop[0] is its type, order its commands {op, args...}. An event runs its
 * commands once, in order; a wait stops it for waitTime ticks (Script.runScript counts them) and it
 * stays alive until it goes on.
 */
public class Event {
	static final byte OP_RANKINFO = 0;	//{0, 总敌人数, 每波最少, 每波最多, 波间隔, 刷新点序号...}
	static final byte OP_POINT = 1;		//{1, Script.array的行}: 加一个刷新点
	static final byte OP_WAIT = 2;		//{2, 帧数}
	static final byte OP_MSG = 3;		//{3, exp序号}: 显示消息

	static int waitTime;
	short[] prop;
	byte dataType;
	boolean eventIsAlive;
	short[][] order;
	int pc;		//下一条指令

	void init(short[][] order) {
		this.order = order;
	}

	/** Nothing to prepare: a loaded event starts at its first command. */
	void endInit() {
	}

	int getInt(short v) {
		return dataType == 0 ? Variable.getInt(v, Script.exp, Script.bInt) : Variable.getInt(v, Script.gExp, Script.gBInt);
	}

	void run() {
		eventIsAlive = false;
		while (pc < order.length) {
			short[] o = order[pc++];
			switch (o[0]) {
			case OP_RANKINFO:
				RankInfo r = new RankInfo();
				r.id = Rank.gameRank;
				r.totalEnemy = getInt(o[1]);
				r.waveMin = getInt(o[2]);
				r.waveMax = getInt(o[3]);
				r.waveDelay = getInt(o[4]);
				r.rpList = new int[o.length - 5];
				for (int i = 0; i < r.rpList.length; i++) {
					r.rpList[i] = getInt(o[5 + i]);
				}
				Rank.rankInfo = r;
				break;
			case OP_POINT:
				addPoint(Script.array[getInt(o[1])]);
				break;
			case OP_WAIT:
				waitTime = getInt(o[1]);
				eventIsAlive = true;
				return;
			case OP_MSG:
				GCanvas.setInfo(GCanvas.changeString(Variable.getString(o[1], dataType == 0 ? Script.exp : Script.gExp), 12));
				break;
			}
		}
	}

	/** Row {x, y, type, pathType, modelSize, needToStandIn, moveArea x, y, w, h, then per enemyType: count, ids}. */
	private static void addPoint(short[] a) {
		RefreshPoint p = new RefreshPoint();
		p.x = a[0];
		p.y = a[1];
		p.type = (byte) a[2];
		p.pathType = (byte) a[3];
		p.modelSize = a[4];
		p.needToStandIn = a[5] == 1;
		p.moveArea = new int[] { a[6], a[7], a[8], a[9] };
		int k = 10;
		for (int r = 0; r < p.enemy.length; r++) {
			p.enemy[r] = new int[a[k++]];
			for (int i = 0; i < p.enemy[r].length; i++) {
				p.enemy[r][i] = a[k++];
			}
		}
		Rank.refreshPoints.add(p);
	}

	/** The init event, run from the level's intro: true once it has ended. */
	boolean runInitEvent() {
		if (waitTime > 0) {
			waitTime--;
			return false;
		}
		run();
		return !eventIsAlive;
	}
}

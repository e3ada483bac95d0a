/*
 * One enemy spawn point: createEnemy picks an enemy id from the table row chosen by the units
 * digit of Rank.gameRank, creates the Enemy at the point, sets its AI and facing by enemy type,
 * scales it if needed, hands it to Rank and closes the point until setOpen reopens it.
 */
package com.galrenex.jpjjs;

public class RefreshPoint {
	int x;
	int y;
	int[] moveArea;		//移动为活动的范围=={X,Y,W,H};
	/**
	 * Five rows of enemy ids, one per difficulty band that createEnemy selects.
	 */
	int[][] enemy = new int[5][];
	int dbID;		//刷新点在NPC数据库中的ID==0～n;
	byte type;	//NPC类型
	byte pathType;
	
	boolean needToStandIn;		//是否需要站在上面才刷新
	
	int modelSize;		//怪物模型大小
	
	boolean isOpen = true;
	
	final static byte PATH_STAND = 0; //停(走一范围)
	final static byte PATH_LEFT = 1;
	final static byte PATH_RIGHT = 2;
	
	void setOpen(boolean b){
		isOpen = b;
	}
	
	void createEnemy(){
		int enemyType = 0;
		int enemyIndex;
		
		// For example, gameRank 23 has units digit 3 and picks row 1, and 17 falls to the default
		// row 4.
		switch(Rank.gameRank % 10){
		case 0: case 1: case 2:
			enemyType = 0;
			break;
		case 3:
			enemyType = 1;
			break;
		case 4:
			enemyType= 2;
			break;
		case 5: case 6:
			enemyType = 3;
			break;
		default:
			enemyType = 4;
		}
			enemyIndex = GameMath.getRandom(enemy[enemyType].length - 1);
		Enemy e = new Enemy(enemy[enemyType][enemyIndex], x, y, type);
		
		e.needToStandIn = needToStandIn;
		
		if(e.type == 0){	//重设定方向与动作
			switch(pathType){
			case PATH_LEFT:
			case PATH_RIGHT:
				e.ai = e.aiType1;
				e.getRndValue();
				getAimXY(e, moveArea);
				break;
			case PATH_STAND:
				e.ai = e.aiType2;
				break;
			}
		}else if(e.type == 1 || e.type == 2){
			// Enemies left of x 267 get direction 1, the others 3.
			e.dir = e.x < 267 ? (byte)1 : (byte)3;
		}else{
			e.dir = e.x < 267 ? (byte)1 : (byte)3;
			e.ai = e.aiType2;
		}
		
		if(modelSize == 1){
			e.setScale(-2, 75);
			e.tempScaleFrame_value = 75;
		}
		
		Rank.addEnemy(e);
		// One spawn per opening: the point stays closed until setOpen(true).
		isOpen = false;
	}
	/**
	 * 根据区域产生一个目标坐标
	 */
	static void getAimXY(Enemy e, final int[] area){
		// A null area leaves the enemy's aim unchanged; otherwise the aim lies between X and X+W
		// and between Y and Y+H.
		if(area != null){
			int aimX = GameMath.getRandom(area[0], area[0] + area[2]);
			int aimY = GameMath.getRandom(area[1], area[1] + area[3]);
			
			e.setAimXY(aimX, aimY);
		}
	}
}

/*
 * Loads binary script blocks and runs them each frame. loadScriptDat parses a block into the tmp
 * fields, loadScript copies them into the level's live fields and loadGlobalScript into the global
 * ones, and freeTemp then drops the tmp fields. Each event's type, read from prop[0], puts it in
 * the init slot, the player/message queue or the battle queue. runScript waits out Event.waitTime,
 * then runs level events only while no global event is in progress, and global events only while
 * no level event is.
 */
package com.galrenex.jpjjs;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class Script {
	static byte[] curBattleEvent;
	static byte[] bEventIndex;
	
	static byte[] eventIndex;
	static byte[] gEventIndex;
	static Event[] events;    //以event为单位的脚本数据块数组(每个event可能预留相同数量的未使用数据块空间)
	static Event[] gEvents;
	static Event[] tmpEvent;
	static int initEventIndex = -1;
	
	static int[] bInt;
	static String[] exp;
	
	static short[][] array;
	
	static int[] gBInt;
	static String[] gExp;
	static short[][] gArray;
	
	static int[] tmpBInt;
	static String[] tmpExp;
	static short[][] tmpArray;
	
	static short[][] tmpDat2;
	
	static byte[] tmpIndex;
	static short[] tmpDat1;
	
	static boolean isUserCtrl = true;
	
	static short[][] resData;
	
	
	static int curEvent = -1;//脚本处理进度(最深入未完成的ACTION入口点)
	static int curGEvent = -1;//脚本处理进度(最深入未完成的ACTION入口点)

   
    public Script(){}

    public static void free(){
    	freeTemp();
	    eventIndex = null;
		events = null;
    }
    
    public static void initScriptVar(){
    	for(int i = 0; i < Variable.scriptVar.length; i++){
			Variable.scriptVar[i] = 0;
		}
    }

    public static void runScript(){
    	// While the shared countdown is above zero, no script of either kind advances.
    	if(Event.waitTime > 0){
    		Event.waitTime--;
        }else{
        	if(curGEvent == -1){
            	//处理事件
            	runRankScript();
            }

        	// curEvent has just been refreshed by runRankScript, so a level event still in
        	// progress keeps global events waiting this frame.
        	if(curEvent == -1){
        		runGlobalScript();
            }
    	}
    }
    
    //运行事件脚本
    private static void runRankScript(){
    	int i;
		//寻找正在运行的脚本
		curEvent = -1;
		// eventIndex is null after free(), with no block for the rank, or when the level has no
		// type 1 or 3 events: then there is nothing to run.
		if(eventIndex == null){
			return;
		}
		for(i = 0; i < eventIndex.length; i++){
			// The first live event gets the frame to itself; when none is live, every queued event
			// runs once so any of them can start.
			if(events[eventIndex[i]].eventIsAlive){
				curEvent = i;
				break;
			}
		}
		//连续运行脚本
		if(curEvent == -1){
			for(i = 0; i < eventIndex.length; i++){
				events[eventIndex[i]].run();
			}
			return;
		}
		events[eventIndex[curEvent]].run();
    }
    
    //运行事件脚本
    private static void runGlobalScript(){
    	if(gEvents == null || gEventIndex == null){
    		return;
    	}
    	int i;
		//寻找正在运行的脚本
		curGEvent = -1;
		for(i = 0; i < gEventIndex.length; i++){
			if(gEvents[gEventIndex[i]].eventIsAlive){
				curGEvent = i;
				break;
			}
		}
		//连续运行脚本
		if(curGEvent == -1){
			for(i = 0; i < gEventIndex.length; i++){
				gEvents[gEventIndex[i]].run();
			}
			return;
		}
		gEvents[gEventIndex[curGEvent]].run();
    }
    
    /**
     * Returns true when the level has no init event, otherwise whatever the init event reports.
     */
    public static boolean runInitEvent(){
    	if(initEventIndex == -1){
    		return true;
    	}else{
    		return events[initEventIndex].runInitEvent();
    	}
    }
    
    //加载图片资源
    public static void loadRes(){
    	// Each row holds a type code and then numbers passed on as strings, so {'M', 3, 7} loads
    	// images "3" and "7" into slot 0; other codes are ignored.
    	for(int i = 0; i < resData.length; i++){
    		int len = resData[i].length - 1;
    		String[] temp = new String[len];
    		for(int j = 0; j < len; j++){
    			temp[j] = resData[i][j + 1] + "";
    		}
    		switch(resData[i][0]){
    		case 'M':
    			Tools.loadImages(0, temp);
    			break;
    		}
    	}
    }

    //加载静态脚本数据
    public static void loadScript(int gameRank) throws Exception{
    	// Resets first, so a rank with no block leaves no level queue and no init event; events
    	// and resData may keep earlier values, but with eventIndex null they are never run.
    	isUserCtrl = true;
    	eventIndex = null;
    	initEventIndex = -1;
    	
    	DataInputStream dis = Tools.openFile("bin/script");
    	
    	//搜索脚本文件
    	int fileLen = Data.searchFile(dis, gameRank + "");
		if(fileLen != -1){
			//读取资源数据
			byte resLen = dis.readByte();
			resData = new short[resLen][];
			for(int i = 0; i < resLen; i++){
				byte tmpLen = dis.readByte();
				resData[i] = new short[tmpLen];
				for(int j = 0; j < tmpLen; j++){
					resData[i][j] = dis.readShort();
				}
			}
			//脚本设置
			loadScriptDat(dis, true, true, true);
			
			// eventIndex stays null when the block has no type 1 or 3 events.
			eventIndex = tmpIndex;
			exp = tmpExp;
			bInt = tmpBInt;
			array = tmpArray;
			events = tmpEvent;
			//设置脚本标记
			for(int i = 0; i < events.length; i++){
				events[i].dataType = 0;
				events[i].endInit();
			}
			dis.close();
			freeTemp();
		}else{
			dis.close();
		}
    }


    //加载全局脚本数据
    public static void loadGlobalScript() throws Exception{
    	DataInputStream dis = Tools.openFile("bin/globalScript");
		if(dis == null){
			return;
		}
		// Three flag bytes follow, each equal to 1 when that section is present.
		boolean hasProp = dis.readByte() == 1;
		boolean hasDat = dis.readByte() == 1;
		boolean hasEvent = dis.readByte() == 1;
		loadScriptDat(dis, hasProp, hasDat, hasEvent);
		
		gExp = tmpExp;
		gBInt = tmpBInt;
		gArray = tmpArray;
		if(hasProp){
			// The block's settings array goes to Engine.initGame.
			Engine.initGame(tmpDat1);
		}
		if(hasDat){
			int len = tmpDat2.length;
			String[] names = new String[len];
			short[] levels = new short[len];
			for(int i = 0; i < len; i++){
				names[i] = Variable.getString(tmpDat2[i][0], gExp);
				levels[i] = (short)Variable.getInt(tmpDat2[i][1], gExp, gBInt);
			}
		}
		if(hasEvent){
			gEvents = tmpEvent;
			for(int i = 0; i < gEvents.length; i++){
				gEvents[i].dataType = 1;
				gEvents[i].endInit();
			}
			// gEventIndex stays null when no global events are type 1 or 3, and runGlobalScript
			// then does nothing.
			gEventIndex = tmpIndex;
		}
		dis.close();
		freeTemp();
    }
    
    private static void freeTemp(){
    	tmpDat1 = null;
    	tmpDat2 = null;
	    tmpEvent = null;
	    tmpIndex = null;
	    tmpExp = null;
	    tmpBInt = null;
	    tmpArray = null;
    }
    
    /**
     * Reads the optional settings, extra data and event sections, then always the string, int and
     * short-array tables that the events' values refer to.
     */
    private static void loadScriptDat(DataInputStream dis, boolean hasDat1, boolean hasDat2, boolean hasEvent) throws Exception{
    	int i, len;
		if(hasDat1){
			//读取关卡设置数据short[]
			len = dis.readShort();
			tmpDat1 = new short[len];
			for(i = 0; i < len; i++){
				tmpDat1[i] = dis.readShort();
			}
		}
		if(hasDat2){
			//读取附加数据short[][]
			len = dis.readShort();
			tmpDat2 = new short[len][];
			for(i = 0; i < tmpDat2.length; i++){
				len = dis.readShort();
				tmpDat2[i] = new short[len];
				for(int j = 0; j < tmpDat2[i].length; j++){
					tmpDat2[i][j] = dis.readShort();
				}
			}
		}
		if(hasEvent){
			//脚本设置
			//分析数据块，存进脚本并存进相应队列(玩家事件/战斗事件/消息事件)
			len = dis.readShort();
			short[][] order;
			Vector v = new Vector();
			Vector vBattle = new Vector();
			tmpEvent = new Event[len];
			// Each event is read as a prop count and props, then an order count and orders, each
			// with its own length.
			for(i = 0; i < len; i++){
				tmpEvent[i] = new Event();
				int tLen  = dis.readShort();
				tmpEvent[i].prop = new short[tLen];

				for(int j = 0; j < tLen; j++){
					tmpEvent[i].prop[j] = dis.readShort();
				}
				//读取指令数据
				int orderLen = dis.readShort();
				
				order = new short[orderLen][];
				
				for(int j = 0; j < orderLen; j++){
					int pLen = dis.readShort();
					order[j] = new short[pLen];
					for(int k = 0; k < pLen; k++){
						order[j][k] = dis.readShort();
					}
				}
				tmpEvent[i].init(order);
				//检测脚本以分配使用队列
				switch(tmpEvent[i].getInt(tmpEvent[i].prop[0])){
					case 0:
						//初始化事件脚本
						initEventIndex = i;
						break;
					case 1:
					case 3:
						//玩家事件/消息事件
						v.addElement(i+"");
						break;
					case 2:
						//战斗事件
						vBattle.addElement(i+"");
						break;
				}
			}
			if(!v.isEmpty()){
				tmpIndex = new byte[v.size()];
				for(i = 0; i < tmpIndex.length; i++){
					tmpIndex[i] = Byte.parseByte(v.elementAt(i).toString());
				}
			}
			if(!vBattle.isEmpty()){
				// The battle queue goes straight to the live field and is kept from the last block
				// that had battle events.
				bEventIndex = new byte[vBattle.size()];
				for(i = 0; i < bEventIndex.length; i++){
					bEventIndex[i] = Byte.parseByte(vBattle.elementAt(i).toString());
				}
			}
		}
		//脚本变量具体设置
		len = dis.readShort();
		tmpExp = new String[len];
		for(i = 0; i < len; i++){
			int bLen = dis.readShort();
	        byte[] buff = new byte[bLen];
	        dis.readFully(buff);
	        // Each string is stored as a short byte count followed by its UTF-8 bytes.
	        tmpExp[i] = new String(buff, "UTF-8");
		}
		len = dis.readShort();
		tmpBInt = new int[len];
		for(i = 0; i < len; i++){
			tmpBInt[i] = dis.readInt();
		}
		len = dis.readShort();
		tmpArray = new short[len][];
		for(i = 0; i < len; i++){
			int aLen = dis.readShort();
			tmpArray[i] = new short[aLen];
			for(int j = 0; j < aLen; j++){
				tmpArray[i][j] = dis.readShort();
			}
		}
    }
    
	/**
	 * 加载文本文件
	 */
	static String loadTxt(String fileName){
    	// Reads a whole asset into memory and decodes it as UTF-8; returns null if the asset can't
    	// be opened or read.
    	InputStream is = null;
    	String strReturn = null;
    	try{
	    	is = GCanvas.res.getAssets().open(fileName);
	    	Log.i("LOAD_TXT", "load text successed!");
	    	Log.i("TEXT_PATH", fileName);
    	}catch(IOException ioe){
    		Log.i("LOAD_TXT", "load text failed!");
    		Log.i("TEXT_PATH", fileName);
    		ioe.printStackTrace();
    	}
		if(is != null){
	    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
	    	int len = -1;
	    	byte[] buffer = new byte[2048];
	    	try {
				// The loop stops when read returns -1 at the end of the stream.
				while((len = is.read(buffer)) > 0){
					dos.write(buffer, 0, len);
				}
				strReturn = new String(baos.toByteArray(), "UTF-8");
				is.close();
				dos.close();
				baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return strReturn;
	}
}

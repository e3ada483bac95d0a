/*
 * Saves and loads player progress in a private app file, and keeps a raw message byte buffer in a
 * second file. writeDB streams money, gun, armor, rank tables, tutorial and reward flags, the last
 * date and achievements in a fixed order, and readDB must read them back in exactly that order and
 * with the same array lengths. The array helpers put a one-byte length in front of each array and
 * use 0 for null. Failures are swallowed or reported as a false return, so callers see no
 * exception.
 */
package com.galrenex.jpjjs;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Record {
	static final String filename="cs_v2.0";
	static String smsName="csv20sms";
	static byte RECORDMAX=2;

    //读取短信数据
    static void readSmsDB(){
    	try{
    		// If the file is missing or unreadable the exception is swallowed and Message.PPData
    		// keeps whatever it held before.
    		FileInputStream in=GameActivity.context.openFileInput(smsName);
    		DataInputStream dis = new DataInputStream(in);
    		// A single read fills at most the buffer's length and may stop short of it.
    		dis.read(Message.PPData);
    		dis.close();
    		
    	}catch(Exception ex){
    	}
    }
    //写入短信数据
    public static void writeSmsDB(){
    	try{
    		FileOutputStream out=GameActivity.context.openFileOutput(smsName, Context.MODE_PRIVATE);
    		DataOutputStream dos = new DataOutputStream(out);
    		dos.write(Message.PPData);
    		dos.close();
    	}catch(FileNotFoundException e){
			// A file that can't be opened leaves the stored copy as it was.
			return;
		}catch(Exception ex){
		}
    }

    /**
     * Returns true only when every field was written; any failure prints the trace and returns
     * false.
     */
    static boolean writeDB(){
		try{
				FileOutputStream out=GameActivity.context.openFileOutput(filename, Context.MODE_PRIVATE);
				DataOutputStream dos = new DataOutputStream(out);
				
				//游戏币
				dos.writeInt(Rank.money);
				//武器数据
				for(int i = 0; i < Data.gun.length; i++){
					// The loop count comes from the current Data.gun length and is not stored, so
					// a file is only readable while that length stays the same.
					dos.writeShort(Data.gun[i].cartridge);
					dos.writeInt(Data.gun[i].bulletNum);
					dos.writeBoolean(Data.gun[i].isBuy);
					dos.writeBoolean(Data.gun[i].isEquip);
				}
				//盔甲数据
				for(int i = 0; i < Data.armor.length; i++){
					dos.writeShort(Data.armor[i].defence);
					dos.writeBoolean(Data.armor[i].isBuy);
					dos.writeBoolean(Data.armor[i].isEquip);
				}
				//关卡最高评分及星级
				writeArray(dos, UI.rankScore);
				writeArray(dos, UI.rankStar);
				//教学关事件状态
				writeSingleArray(dos, Engine.teachEvent);
				//成就、礼包领取状态
				writeSingleArray(dos, UI.isGet);
				dos.writeBoolean(UI.haveGet);
				//上一次读档的年月日
				dos.writeInt(GameActivity.lastYear);
				dos.writeInt(GameActivity.lastMonth);
				dos.writeInt(GameActivity.lastDay);
				//成就数据
				for(int i = 0; i < Data.ach.length; i++){
					dos.writeBoolean(Data.ach[i].isGet);
					dos.writeInt(Data.ach[i].value);
				}
				//成就数据2
				dos.writeBoolean(Rank.maxBullet);
				dos.writeBoolean(Rank.repairArmor);
				
				//关闭流
				out.close();
				dos.close();
				return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
	}
    
    //写入一维数组int[]
    static void writeSingleArray(DataOutputStream dos, int[] array) throws IOException{
    	// The length byte 0 stands for null, so readSingleArray turns both null and an empty array
    	// into null.
    	if(array == null){
    		dos.writeByte(0);
    	}else{
    		dos.writeByte(array.length);
    		for(int i = 0; i < array.length; i++){
    			dos.writeInt(array[i]);
    		}
    	}
    }
    //读取一维数组int[]
    static int[] readSingleArray(DataInputStream dis) throws IOException{
    	int[] array = null;
    	// readByte is signed, so this format holds at most 127 entries per array.
    	int len = dis.readByte();
    	if(len != 0){
    		array = new int[len];
    		for(int i = 0; i < array.length; i++){
    			array[i] = dis.readInt();
    		}
    	}
    	
    	return array;
    }
    
	/**
	 * 文件是否存在
	 */
    public static boolean fileIsExists(){  
    	// Checks the same file that writeDB writes, by its full path under the app's files
    	// directory.
    	File f=new File("/data/data/com.galrenex.jpjjs/files/cs_v2.0");  
    	return f.exists();
    }

	/**
	 * 构建文件
	 */
    public static void createFile(){  
    	File f=new File("/data/data/com.galrenex.jpjjs/files/cs_v2.0");
    	if(!f.exists()){
    		try{
    			f.createNewFile();
    		}catch(IOException e){
    		}
    	}  
    }
    /**
	 * 删除文件返回
	 */
    public static void deleteFile(){
    	File file=new File("/data/data/com.galrenex.jpjjs/files/cs_v2.0");
    	if(file.exists()){
		   file.delete();
	   }
    }
    
    //写入Vector向量表里的数据
    static void writeVector(DataOutputStream dos, Vector<int[]> v) throws IOException{
    	// Null and empty both write 0, and readVector gives back an empty Vector, not null. Each
    	// element's length is one byte.
    	if(v == null || v.size() == 0){
    		dos.writeByte(0);
    	}else{
    		dos.writeByte(v.size());
    		for(int i = 0; i < v.size(); i++){
    			int[] temp = v.elementAt(i);
    			dos.writeByte(temp.length);
    			for(int j = 0; j < temp.length; j++){
    				dos.writeInt(temp[j]);
    			}
    		}
    	}
    }
    //读取数组Vector类型
    static Vector readVector(DataInputStream dis) throws IOException{
    	// Returns a raw Vector of int[] rows, which getVector can turn into int[][].
    	Vector v = new Vector();
    	int len = dis.readByte();
    	if(len != 0){
    		for(int i = 0; i < len; i++){
    			int len2 = dis.readByte();
    			int[] temp = new int[len2];
    			for(int j = 0; j < temp.length; j++){
    				temp[j] = dis.readInt();
    			}
    			v.addElement(temp);
    		}
    	}
    	return v;
    }
    //写入数组数据
    static void writeArray(DataOutputStream dos, int[][] array) throws IOException{
    	if(array == null){
    		dos.writeByte(0);
    	}else{
    		dos.writeByte(array.length);
    		for(int i = 0; i < array.length; i++){
    			// A null row writes length 0 and reads back as null, and so does an empty row.
    			if(array[i] == null){
    				dos.writeByte(0);
    			}else{
    				dos.writeByte(array[i].length);
    				for(int j = 0; j < array[i].length; j++){
    					dos.writeInt(array[i][j]);
    				}
    			}
    		}
    	}
    }
    //读取数组类型
    static int[][] readArray(DataInputStream dis) throws IOException{
    	// For example, bytes 2, 1, then an int 9, then 0 give {{9}, null}.
    	int len = dis.readByte();
    	int[][] array = null;
    	if(len != 0){
    		array = new int[len][];
	    	for(int i = 0; i < array.length; i++){
	    		int tmp = dis.readByte();
	    		if(tmp != 0){
		    		array[i] = new int[tmp];
		    		for(int j = 0; j < array[i].length; j++){
		    			array[i][j] = dis.readInt();
		    		}
	    		}
	    	}
    	}
    	return array;
    }
    
    //Vector-->int[][]
	public static int[][] getVector(Vector v){
		int[][] temp;
		int len = v.size();
		if(len == 0){
			temp = null;
		}else{
			temp = new int[len][];
			v.copyInto(temp);
		}
		return temp;
	}
	
	
    
    //读取数据库
    static boolean readDB(){
		// try-with-resources closes the file stream even when a read fails part way.
		try(FileInputStream in=GameActivity.context.openFileInput(filename)){
				DataInputStream dis = new DataInputStream(in);
				
				//游戏币
				Rank.money = dis.readInt();
				//武器数据
				for(int i = 0; i < Data.gun.length; i++){
					Data.gun[i].cartridge = dis.readShort();
					Data.gun[i].bulletNum = dis.readInt();
					Data.gun[i].isBuy = dis.readBoolean();
					Data.gun[i].isEquip = dis.readBoolean();
				}
				//盔甲数据
				for(int i = 0; i < Data.armor.length; i++){
					Data.armor[i].defence = dis.readShort();
					Data.armor[i].isBuy = dis.readBoolean();
					Data.armor[i].isEquip = dis.readBoolean();
				}
				//关卡最高评分及星级
				UI.rankScore = readArray(dis);
				UI.rankStar = readArray(dis);
				//教学关事件状态
				Engine.teachEvent = readSingleArray(dis);
				//成就、礼包领取状态
				UI.isGet = readSingleArray(dis);
				UI.haveGet = dis.readBoolean();
				//上一次读档的年月日
				GameActivity.lastYear = dis.readInt();
				GameActivity.lastMonth = dis.readInt();
				GameActivity.lastDay = dis.readInt();
				//成就数据
				for(int i=0;i < Data.ach.length;i++){
					Data.ach[i].isGet = dis.readBoolean();
					Data.ach[i].value = dis.readInt();
				}
				//成就数据2
				Rank.maxBullet = dis.readBoolean();
				Rank.repairArmor = dis.readBoolean();
				
				//关闭流
				in.close();
				dis.close();
				return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
	}
}

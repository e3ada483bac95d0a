/*
 * Handles in-game purchases on top of SGPay, with one instance per constructor call and the last
 * one kept in the static me. toSendState checks the purchase flags and starts a send for an item
 * code. The platform layer then reports back through paySuccess or payFail with that code.
 * paySuccess credits money, bombs or upgrades, clears the one-time flags and saves both records.
 * PPData holds one flag per item code, and a nonzero flag is what canSendAgian reports as true.
 */
package com.galrenex.jpjjs;

import com.sg.brironor.pay.SGActivity;
import com.sg.brironor.pay.SGPay;

public class Message extends SGPay{
	public Message(SGActivity act) {
		super(act);
		// The flag array is static, so every instance shares whatever the latest constructor
		// loaded.
		PPData = getPPData();
		me = this;
	}

	/**
	 * Set on each send and cleared by the first payFail, so only one failure per send is handled.
	 */
	static boolean firstFail;
	public static final byte OPENRANK	= 0;
	public static final byte BUYMONEYTWO		=1;
	public static final byte BUYMONEYFOUR		=2;
	public static final byte BUYMONEYSIX		=3;
	public static final byte BUYMONEYEIGHT		=4;		
	public static final byte BUYMONEYTEN		=5;
	public static final byte BUYMONEYFIFTEEN	=6;
	public static final byte BUYMONEYTWENTY	=7;
	public static final byte MAXBULLET			=8;	
	public static final byte BOMBTWO			=9;	
	public static final byte BOMBFOUR			=10;	
	public static final byte BOMBTEN			=11;
	public static final byte OPENRANK1	= 12;
	static int index;
	static byte PPData[];
	static Message me;
	/**
	 * While the OPENRANK flag is still set, BOMBTEN and BUYMONEYTEN are refused. Only BUYMONEYTEN
	 * shows an info message.
	 */
	public void toSendState(int id){
		if (this.canSendAgian(OPENRANK) && (id == BOMBTEN||id==BUYMONEYTEN)){
			if(id==BUYMONEYTEN)
			GCanvas.setInfo(new String[]{"目前不能购买"});
			return;
		}
			if(GCanvas.gameStatus == GCanvas.ST_RANK)
			Rank.resetAllKey();
			if(id!=OPENRANK &&id!=OPENRANK1)
				GCanvas.me.showNotify();
			// The item code is also kept in the static index before dxSend is called.
			firstFail = true;
			
			index = id;
			GameActivity.me.dxSend(index);
	}
	@Override
	public void payFail(int index) {
		if(!firstFail)
			return;
		firstFail = false;

		switch (index){
		case OPENRANK:
			Engine.toNextStatus((byte) 24);
			break;
		case OPENRANK1:
			// This takes the first-rank branch when gameRank is 0 and its stored score is still
			// negative. It sets a score of 10000 with 3 stars, so the branch is not taken again
			// after writeDB.
			if(Rank.gameRank == 0 && UI.rankScore[0][1] < 0){
				Engine.toNextStatus((byte) 28);
				UI.rankScore[0 ][0] = 10000;
				UI.rankScore[0 ][1] = 0;
				UI.rankStar [0 ][0] = 3;
				Record.writeDB();
			}
			else
				Engine.toNextStatus((byte) 27);
			break;
			
		}
	
	}

	@Override
	public boolean canSendAgian(int index) {
		// A zero flag means the item can no longer be sent, and paySuccess zeroes the one-time
		// items. The index is used unchecked and must be a code below PPData.length.
		return PPData[index]!=0;
	}
	@Override
	public void paySuccess(int index){
		switch (index){
		case BUYMONEYTWO:	
			Rank.money=	10000 +		Rank.money;	
			break;			
		case BUYMONEYFOUR:	
			Rank.money	=25000+	Rank.money;
			break;			
		case BUYMONEYSIX:	
			Rank.money	=45000+Rank.money;				
			break;			
		case BUYMONEYEIGHT:	
			Rank.money	= 60000+Rank.money;
			break;			
		case BUYMONEYTEN:	
			Rank.money	= 80000+Rank.money;	
			break;			
		case BUYMONEYFIFTEEN:	
			Rank.money	= 130000+Rank.money;
			break;			
		case BUYMONEYTWENTY:	
			Rank.money	= 200000+Rank.money;
			break;			
		case MAXBULLET:	
			Rank.maxBullet = true;
			Rank.repairArmor = true;
			PPData[MAXBULLET] = 0;
			break;			
		case BOMBTWO:
			// Bomb purchases add to the count and then cap it at carryNum. For example, 48 held
			// with carryNum 50 plus 5 gives 50.
			Data.bomb[0].bulletNum+=5;
			Data.bomb[0].bulletNum=Math.min(Data.bomb[0].bulletNum, Data.bomb[0].carryNum);
			break;			
		case BOMBFOUR:	
			Data.bomb[0].bulletNum+=15;
			Data.bomb[0].bulletNum=Math.min(Data.bomb[0].bulletNum, Data.bomb[0].carryNum);
			break;			
		case BOMBTEN:	
			Data.bomb[0].bulletNum+=50;	
			Data.bomb[0].bulletNum=Math.min(Data.bomb[0].bulletNum, Data.bomb[0].carryNum);
			break;
		case OPENRANK:
			Rank.money=	5000+		Rank.money;
			Data.bomb[0].bulletNum+=5;
			// Either unlock code clears both unlock flags, so the other unlock also reports false
			// afterward.
			PPData[OPENRANK1] = 0;
			PPData[OPENRANK] = 0;
			break;
		case OPENRANK1:
			Rank.money=	5000+		Rank.money;
			Data.bomb[0].bulletNum+=5;
			if(Rank.gameRank == 0 && UI.rankScore[0][1] < 0)
				Engine.toNextStatus((byte) 25);
			else
				Engine.toNextStatus((byte) 27);
			PPData[OPENRANK1] = 0;
			PPData[OPENRANK] = 0;
			break;
			
		}
		// Both records are written after every success, including for codes that match no case.
		Record.writeSmsDB();
		Record.writeDB();
	}
}

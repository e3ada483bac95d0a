/*
 * Abstract payment front end that builds one SGPayInfo per pay point line and tracks whether each
 * item can still be bought. The constructor reads the activity's pay point asset as UTF-8, skips
 * its first line and splits each remaining line on '#'. pay(index) hands the item to SGActivity's
 * dialog, which later calls sendSuccess or sendFail. These update PPData and forward to the
 * subclass's paySuccess or payFail.
 */
package com.sg.brironor.pay;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class SGPay {
	private SGActivity activity;
	private byte[] PPData;
	private SGPayInfo[] payInfos;
	
	private final byte PP_PAYCODE = 0;
	private final byte PP_PRICE = 1;
	private final byte PP_REBUY = 2;
	private final byte PP_NAME = 3;
	private final byte PP_DISCRIPTION = 4;

	public SGPay(SGActivity activity) {
		this.activity = activity;
		String[] pps = loadTxt(activity, activity.getPayPointPath()).split("\n");
		int len = pps.length-1;
		PPData = new byte[len];
		payInfos = new SGPayInfo[len];
		for (int i = 0; i < len; i++) {
			System.out.println(pps[i+1]);
			String[] temp = pps[i+1].split("#");
			// Field order is code#price#rebuy#name#description, so A1#6#0#Gold#Coins gives price 6
			// and reBuy false.
			payInfos[i] = new SGPayInfo(i, temp[PP_NAME], temp[PP_DISCRIPTION], temp[PP_PAYCODE], Integer
					.parseInt(temp[PP_PRICE]), Integer.parseInt(temp[PP_REBUY]) == 1);
			// 1 marks the item as purchasable until a successful purchase of a non-rebuy item
			// clears it.
			PPData[i] = 1;
		}
	}
	

	private String loadTxt(Context context, String file) {
		String strReturn = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try {
			is = context.getAssets().open(file);
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			byte[] b = new byte[2048];
			int r = 0;
			while ((r = is.read(b)) > 0) {
				dos.write(b, 0, r);
			}

			strReturn = new String(baos.toByteArray(), "UTF-8");
			is.close();
			dos.close();
			baos.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return strReturn;
	}

	public void pay(int index) {
		activity.pay(this, payInfos[index]);
	}

	/**
	 * TODO 购买失败
	 **/
	public abstract void payFail(int index);

	/**
	 * TODO 购买成功
	 **/
	public abstract void paySuccess(int index);

	public boolean canSendAgian(int index) {
		return PPData[index] > 0;
	}

	public byte[] getPPData() {
		return PPData;
	}

	/**
	 * The replacement array needs at least one entry per pay point, since indexes come from
	 * payInfos.
	 */
	public void setPPData(byte[] pPData) {
		PPData = pPData;
	}

	public void sendSuccess(int index) {
		if (!payInfos[index].reBuy)
			PPData[index] = 0;
		paySuccess(index);
	}

	public void sendFail(int index) {
		payFail(index);
	}

}

/*
 * Base activity that loads custom.properties from assets in onCreate and shows a purchase
 * confirmation dialog. pay stores the SGPay and SGPayInfo, then posts a message to the handler.
 * The handler's dialog buttons call sendSuccess or sendFail on that SGPay with the item's index.
 * The listeners read these fields only when clicked, so a second pay call before a click redirects
 * the earlier dialog. getCustomValue needs onCreate to have run first.
 */
package com.sg.brironor.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SGActivity extends Activity {
	private boolean soundIsOpen = true;
	private SGPayInfo payInfo;
	private SGPay pay;
	private Properties customProperties;
		
	/**
	 * A missing asset throws IOException, which is only printed, leaving customProperties empty so
	 * getCustomValue returns null.
	 */
	private void loadCustomProp() {
		customProperties = new Properties();
		try (InputStream is = this.getAssets().open("custom.properties")) {
			if (is != null)
				customProperties.load(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getCustomValue(String key) {
		return customProperties.getProperty(key);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadCustomProp();
 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no result data the flag keeps its value; data lacking the extra resets it to true.
		if (data != null)
			this.soundIsOpen = data.getBooleanExtra("soundIsOpen", true);
	}

	public void pay(SGPay pay, SGPayInfo payInfo) {
		this.pay = pay;
		this.payInfo = payInfo;
		showPayUI(payInfo);
	}

	/**
	 * TODO 开启计费界面
	 **/
	private void showPayUI(SGPayInfo payInfo) {
		// What 0 selects the dialog branch; the description string travels as msg.obj.
		handler.sendMessage(handler.obtainMessage(0, payInfo.discription));
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				String content = (String) msg.obj;
				AlertDialog.Builder builder = new AlertDialog.Builder(SGActivity.this);
				builder.setMessage(content);
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pay.sendSuccess(payInfo.index);
						System.out.println("已发送");
					}
				});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pay.sendFail(payInfo.index);
						System.out.println("已取消");
					}
				});

				builder.create().show();

			}
		}
	};

	public boolean isSoundOpen() {
		return soundIsOpen;
	}

	public void submitScore(int score) {
	 
	}

	public void submitDynamic(String content) {
	 
	}

	/**
	 * TODO 更多游戏
	 **/
	public void moreGame() {}

	/**
	 * TODO 退出游戏
	 **/
	public void exitGame() {
		// Ends the whole process at once rather than finishing the activity.
		System.exit(0);
	}

	public void sceenshot(Bitmap bm, int nw, int nh) {
	 
	}

	public void onEvent(String script) {
	 
	}

	/**
	 * Asset path from which SGPay reads the pay point table.
	 */
	String getPayPointPath() {
		return "payPoint.txt";
	}

}

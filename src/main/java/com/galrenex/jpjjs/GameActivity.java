/*
 * Starts the game: it records the screen size in landscape terms, shows GCanvas and loads the
 * global script. It then reads the save and the pay record in that order, and checkDay compares
 * the saved date with today to reopen the daily sign-in.
 */
package com.galrenex.jpjjs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.sg.brironor.pay.SGActivity;

import java.util.Calendar;

/**
 * The start: sizes the landscape screen, shows GCanvas, loads the new game's values and then the
 * save, and checks the date for the daily sign-in.
 */
public class GameActivity extends SGActivity {
	static GameActivity me;
	static Context context;
	static int screenWidth, screenHeight;
	static int lastYear, lastMonth, lastDay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;
		context = this;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Taking the longer side as width gives landscape sizes whatever the orientation at start.
		screenWidth = Math.max(dm.widthPixels, dm.heightPixels);
		screenHeight = Math.min(dm.widthPixels, dm.heightPixels);
		// A failure in the view or the global script stops onCreate with an unchecked exception.
		try {
			setContentView(new GCanvas(this));
			Script.loadGlobalScript();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Record.readDB();
		Record.readSmsDB();
		// Runs after readDB, so it compares against the saved date.
		checkDay();
	}

	/** A new day opens the sign-in: the first unclaimed day becomes today's. */
	static void checkDay() {
		Calendar c = Calendar.getInstance();
		// One is added because Calendar months count from 0.
		int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
		if (y != lastYear || m != lastMonth || d != lastDay) {
			UI.haveGet = false;
			// When all five days are claimed, index 4 is kept.
			UI.getIndex = 4;
			for (int i = 0; i < UI.isGet.length; i++) {
				if (UI.isGet[i] == 0) {
					UI.getIndex = i;
					break;
				}
			}
			lastYear = y;
			lastMonth = m;
			lastDay = d;
			// Saving the date keeps the sign-in from reopening the same day.
			Record.writeDB();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		GCanvas.me.hideNotify();
	}

	void dxSend(int index) {
		Message.me.pay(index);
	}

	void drawAbout() {
		String version = "1.0";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		new AlertDialog.Builder(this).setTitle(R.string.app_name)
				.setMessage(getString(R.string.app_name) + "\n版本: " + version)
				.setPositiveButton("确定", null).create().show();
	}

	void dialog() {
		new AlertDialog.Builder(this).setMessage("确定退出游戏?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						exitGame();
					}
				})
				.setNegativeButton("取消", null).create().show();
	}
}

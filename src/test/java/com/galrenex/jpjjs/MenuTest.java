/*
 * Starts each test on the menu and presses its help, about, quit and sound buttons, checking the
 * screen state, the dialog shown and the music player.
 */
package com.galrenex.jpjjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends GameHarness {
	@Before
	public void toMenu() {
		Engine.toNextStatus((byte) 2);
		frames(16);
	}

	@Test
	public void helpOpensAndReturns() {
		tapButton(Button.MENUHELP);
		frames(16);
		assertEquals(GCanvas.ST_HELP, GCanvas.gameStatus);
		assertTrue(UI.helpStr.length > 5);
		tapButton(Button.HELPBACK);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}

	@Test
	public void aboutShowsItsDialog() {
		tapButton(Button.MENUABOUT);
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertTrue(shadowOf(d).getMessage().toString().contains("射击游戏"));
	}

	@Test
	public void quitCancelKeepsTheMenu() {
		tapButton(Button.MENUQUIT);
		// answer idles the main looper, presses the negative button and idles again, so the dialog
		// has already closed when the next check runs.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
		assertFalse(controller.get().isFinishing());
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}

	@Test
	public void soundButtonStopsAndRestartsTheMusic() {
		// Music plays on the menu from the start, and each tap on the sound button turns the same
		// player off and then on again.
		assertTrue(Sound.curMusic.isPlaying());
		tapButton(Button.MENUSOUND);
		assertFalse(Sound.curMusic.isPlaying());
		tapButton(Button.MENUSOUND);
		assertTrue(Sound.curMusic.isPlaying());
	}
}

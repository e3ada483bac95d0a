package com.galrenex.jpjjs;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * The start: mvn -q test -Dtest=Play -Dplay=FILE [-Dplay.data=DIR]. Reads FILE one command a line
 * (wait N | tap X Y | down X Y | move X Y | up X Y | yes | no | pause | resume | shot NAME), one
 * frame a step, and prints each line with the game's state. DIR, when given, is the app's files
 * folder: copied in before the start and back at the end, as a phone keeps it.
 */
public class Play extends GameHarness {
	private final String data = System.getProperty("play.data");

	@Override
	public void startGame() {
		if (data != null) {
			copy(new File(data), RuntimeEnvironment.getApplication().getFilesDir());
		}
		super.startGame();
	}

	private static void copy(File from, File to) {
		to.mkdirs();
		File[] files = from.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			try {
				Files.copy(files[i].toPath(), new File(to, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	private void step() throws InterruptedException {
		frame();
		// The level loader runs on its own thread, as on a phone: give it time.
		if (GCanvas.gameStatus == GCanvas.ST_LOADNEXT) {
			Thread.sleep(20);
		}
	}

	@Test
	public void play() throws Exception {
		List<String> lines = Files.readAllLines(new File(System.getProperty("play")).toPath());
		new File("target/play").mkdirs();
		for (String line : lines) {
			String[] w = line.trim().split("\\s+");
			int x = w.length > 2 ? Integer.parseInt(w[1]) : 0;
			int y = w.length > 2 ? Integer.parseInt(w[2]) : 0;
			switch (w[0]) {
			case "wait":
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					step();
				}
				break;
			case "tap":
				touch(MotionEvent.ACTION_DOWN, x, y);
				step();
				touch(MotionEvent.ACTION_UP, x, y);
				step();
				break;
			case "down":
				touch(MotionEvent.ACTION_DOWN, x, y);
				step();
				break;
			case "move":
				touch(MotionEvent.ACTION_MOVE, x, y);
				step();
				break;
			case "up":
				touch(MotionEvent.ACTION_UP, x, y);
				step();
				break;
			case "yes":
			case "no":
				answer(w[0].equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
				step();
				break;
			case "pause":
				controller.pause().stop();
				step();
				break;
			case "resume":
				controller.restart().resume();
				step();
				break;
			case "shot":
				try (FileOutputStream out = new FileOutputStream("target/play/" + w[1] + ".png")) {
					screen.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				break;
			default:
				continue;
			}
			System.out.println(line + " | gameStatus=" + GCanvas.gameStatus + " gameRank=" + Rank.gameRank
					+ " money=" + Rank.money + " rankStatus=" + Rank.status);
		}
		if (data != null) {
			copy(RuntimeEnvironment.getApplication().getFilesDir(), new File(data));
		}
	}
}

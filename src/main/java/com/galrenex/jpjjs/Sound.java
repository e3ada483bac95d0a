package com.galrenex.jpjjs;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.Vector;

/**
 * Music (one current MediaPlayer) and effects (a SoundPool fed from a queue once a frame). Effect
 * i is the i-th sound of res/raw in R's order.
 */
public final class Sound {
	static boolean isPlayBG = true;
	static boolean isPlayEffect = true;
	static Vector<Integer> vSe = new Vector<Integer>();

	static Context context;
	static SoundPool pool;
	static int[] soundIds;
	static MediaPlayer curMusic;
	static int curMusicId = -1;

	public Sound(Context context) {
		Sound.context = context;
		pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		soundIds = new int[R.raw.word - R.raw.bgm_boss + 1];
		for (int i = 0; i < soundIds.length; i++) {
			soundIds[i] = pool.load(context, R.raw.bgm_boss + i, 1);
		}
	}

	/** Queues effect i for the next frame, while effects are on. */
	void playMusicFromSoundPool(int i) {
		if (isPlayEffect && i >= 0 && i < soundIds.length) {
			vSe.add(i);
		}
	}

	/** Plays and clears the queued effects; called once a frame. */
	static void playSoundEffect() {
		if (vSe.isEmpty()) {
			return;
		}
		Integer[] all = vSe.toArray(new Integer[0]);
		vSe.clear();
		for (Integer i : all) {
			pool.play(soundIds[i], 1f, 1f, 0, 0, 1f);
		}
	}

	/** Makes the raw resource id the current music (looping) and plays it while music is on. */
	static void playMusic(int id) {
		if (curMusicId != id) {
			if (curMusic != null) {
				curMusic.release();
			}
			curMusic = MediaPlayer.create(context, id);
			if (curMusic != null) {
				curMusic.setLooping(true);
			}
			curMusicId = id;
		}
		playCurMusic();
	}

	static void playCurMusic() {
		if (isPlayBG && curMusic != null && !curMusic.isPlaying()) {
			curMusic.start();
		}
	}

	static void pauseCurMusic() {
		if (curMusic != null && curMusic.isPlaying()) {
			curMusic.pause();
		}
	}

	static void reverseMusic() {
		isPlayBG = !isPlayBG;
		if (isPlayBG) {
			playCurMusic();
		} else {
			pauseCurMusic();
		}
	}

	static void reverseSound() {
		isPlayEffect = !isPlayEffect;
		vSe.clear();
	}
}

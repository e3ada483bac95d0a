package com.galrenex.jpjjs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The frame's draw list and the game's files. Every add* call queues one item with a layer;
 * drawAll sorts the items by layer (first added first within a layer), draws them and empties the
 * list. Anchors: 0 top-left, 2 bottom-left, 12 centre, anything else as 0. setScale, setAlpha and
 * setColor apply to the next item added only. Images are assets/img/SET/ID.png.
 */
public final class Tools {
	static final byte T_IMAGE = 0;
	static final byte T_RECT = 1;
	static final byte T_STRING = 2;

	static final class Item {
		byte type;
		int lev;
		Bitmap img;
		Rect clip;
		float x, y;
		byte anchor;
		boolean mirror;
		boolean fill;
		int color;
		int w, h;
		String str;
		int size = 20;
		int outline;
		boolean scaled;
		float scx, scy, sx, sy;
		int alpha = 100;
		int tint;
	}

	static ArrayList<Item> items = new ArrayList<Item>();
	static HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

	private static boolean nextScaled;
	private static float nextScx, nextScy, nextSx, nextSy;
	private static int nextAlpha = 100;
	private static int nextTint;
	/** While set, the pending scale, alpha and tint serve every item added (one frame or number). */
	private static boolean hold;

	private static final Comparator<Item> BY_LEVEL = new Comparator<Item>() {
		public int compare(Item a, Item b) {
			return a.lev < b.lev ? -1 : (a.lev == b.lev ? 0 : 1);
		}
	};

	/** Scales the next item by sx and sy percent around (cx, cy). */
	static void setScale(int cx, int cy, int sx, int sy) {
		nextScaled = true;
		nextScx = cx;
		nextScy = cy;
		nextSx = sx / 100f;
		nextSy = sy / 100f;
	}

	/** Draws the next item at this opacity, in percent. */
	static void setAlpha(int percent) {
		nextAlpha = Math.max(0, Math.min(100, percent));
	}

	/** Tints the next item with this colour (multiplied into its pixels). */
	static void setColor(int argb) {
		nextTint = argb;
	}

	private static Item newItem(byte type, int lev) {
		Item it = new Item();
		it.type = type;
		it.lev = lev;
		it.scaled = nextScaled;
		it.scx = nextScx;
		it.scy = nextScy;
		it.sx = nextSx;
		it.sy = nextSy;
		it.alpha = nextAlpha;
		it.tint = nextTint;
		if (!hold) {
			clearNext();
		}
		synchronized (items) {
			items.add(it);
		}
		return it;
	}

	private static void clearNext() {
		nextScaled = false;
		nextAlpha = 100;
		nextTint = 0;
	}

	private static void image(int set, int id, float x, float y, int cx, int cy, int cw, int ch, byte anchor, boolean mirror, int lev) {
		Bitmap img = getImage(set, id);
		Item it = newItem(T_IMAGE, lev);
		it.img = img;
		if (img == null) {
			return;
		}
		if (cw < 0) {
			cw = img.getWidth();
			ch = img.getHeight();
		}
		it.clip = new Rect(cx, cy, cx + cw, cy + ch);
		it.w = cw;
		it.h = ch;
		it.x = x;
		it.y = y;
		it.anchor = anchor;
		it.mirror = mirror;
	}

	/** The whole image; trans 1 mirrors it. */
	static void addImage(int set, int id, float x, float y, byte anchor, byte trans, int lev) {
		image(set, id, x, y, 0, 0, -1, -1, anchor, trans == 1, lev);
	}

	/** The clip {cx, cy, cw, ch} of the image. */
	static void addImage(int set, int id, float x, float y, short[] clip, byte anchor, byte trans, int lev) {
		image(set, id, x, y, clip[0], clip[1], clip[2], clip[3], anchor, trans == 1, lev);
	}

	/** The clip (cx, cy, cw, ch) of the image. */
	static void addImage(int set, int id, float x, float y, int cx, int cy, int cw, int ch, byte anchor, byte trans, int lev) {
		image(set, id, x, y, cx, cy, cw, ch, anchor, trans == 1, lev);
	}

	/**
	 * Frame {clip, dx, dy, clip, dx, dy, ...} of frameData, each clip of clipData placed with its
	 * bottom-left at (x + dx, y + dy); mirrored frames are flipped around x.
	 */
	static void addFrame(int set, int id, short[][] frameData, short[][] clipData, float x, float y, int frame, boolean mirror, byte anchor, int lev) {
		addFrame(set, id, frameData, clipData, x, y, frame, mirror, anchor, lev, -1, null);
	}

	/** As above, scaled around (x, y) by scaleValue[0] percent unless scaleIndex is -1. */
	static void addFrame(int set, int id, short[][] frameData, short[][] clipData, float x, float y, int frame, boolean mirror, byte anchor, int lev, int scaleIndex, int[] scaleValue) {
		short[] f = frameData[frame];
		nextScaled = nextScaled || (scaleIndex != -1 && scaleValue != null);
		nextSx = nextSy = scaleIndex != -1 && scaleValue != null ? scaleValue[0] / 100f : nextSx;
		nextScx = x;
		nextScy = y;
		hold = true;
		for (int i = 0; i + 2 < f.length; i += 3) {
			short[] c = clipData[f[i]];
			float left = mirror ? x - f[i + 1] - c[2] : x + f[i + 1];
			image(set, id, left, y + f[i + 2], c[0], c[1], c[2], c[3], (byte) 2, mirror, lev);
		}
		hold = false;
		clearNext();
	}

	static void addRect(int x, int y, int w, int h, boolean fill, byte anchor, int color, int lev) {
		Item it = newItem(T_RECT, lev);
		it.x = x;
		it.y = y;
		it.w = w;
		it.h = h;
		it.fill = fill;
		it.anchor = anchor;
		it.color = color;
	}

	static void addString(String str, int x, int y, byte anchor, int color, int lev) {
		addString(str, x, y, anchor, 20, 0, color, lev);
	}

	/** size in pixels; outline is a colour drawn round the letters, 0 for none. */
	static void addString(String str, int x, int y, byte anchor, int size, int outline, int color, int lev) {
		Item it = newItem(T_STRING, lev);
		it.str = str;
		it.x = x;
		it.y = y;
		it.anchor = anchor;
		it.size = size;
		it.outline = outline;
		it.color = color;
	}

	/** Lines gap pixels apart; with anchor 12 the block is centred on (x, y). */
	static void drawString(String[] strs, int x, int y, byte anchor, int color, int lev, int gap) {
		int top = anchor == 12 ? y - (strs.length - 1) * gap / 2 : y;
		for (int i = 0; i < strs.length; i++) {
			addString(strs[i], x, top + i * gap, anchor, color, lev);
		}
	}

	/**
	 * Draws n with the strip image (set, id) of glyphs equal cells (0-9, then '-'), gap pixels
	 * between digits; the anchor places the whole number.
	 */
	static void addNum(int n, int set, int id, int x, int y, int glyphs, int gap, byte anchor, int lev) {
		Bitmap img = getImage(set, id);
		if (img == null) {
			return;
		}
		String s = String.valueOf(n);
		int cw = img.getWidth() / glyphs;
		int ch = img.getHeight();
		int total = s.length() * cw + (s.length() - 1) * gap;
		int left = x - (anchor == 12 ? total / 2 : 0);
		int top = anchor == 12 ? y - ch / 2 : (anchor == 2 ? y - ch : y);
		hold = true;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int cell = c == '-' ? 10 : c - '0';
			image(set, id, left + i * (cw + gap), top, cell * cw, 0, cw, ch, (byte) 0, false, lev);
		}
		hold = false;
		clearNext();
	}

	/** Draws and empties the list. */
	static void drawAll(Canvas g, Paint p) {
		Item[] all;
		synchronized (items) {
			all = items.toArray(new Item[0]);
			items.clear();
		}
		ArrayList<Item> sorted = new ArrayList<Item>();
		Collections.addAll(sorted, all);
		Collections.sort(sorted, BY_LEVEL);
		for (Item it : sorted) {
			if (it.type == T_IMAGE && it.img == null) {
				continue;
			}
			g.save();
			if (it.scaled) {
				g.scale(it.sx, it.sy, it.scx, it.scy);
			}
			p.setAlpha(255);
			p.setColorFilter(it.tint != 0 ? new PorterDuffColorFilter(it.tint, PorterDuff.Mode.MULTIPLY) : null);
			float left = it.x;
			float top = it.anchor == 2 ? it.y - it.h : (it.anchor == 12 ? it.y - it.h / 2f : it.y);
			if (it.anchor == 12) {
				left -= it.w / 2f;
			}
			switch (it.type) {
			case T_IMAGE:
				p.setAlpha(it.alpha * 255 / 100);
				if (it.mirror) {
					g.scale(-1, 1, left + it.w / 2f, 0);
				}
				g.drawBitmap(it.img, it.clip, new RectF(left, top, left + it.w, top + it.h), p);
				break;
			case T_RECT:
				p.setColor(it.color);
				if (it.alpha != 100) {
					p.setAlpha(alphaOf(it.color) * it.alpha / 100);
				}
				p.setStyle(it.fill ? Paint.Style.FILL : Paint.Style.STROKE);
				g.drawRect(left, top, left + it.w, top + it.h, p);
				p.setStyle(Paint.Style.FILL);
				break;
			case T_STRING:
				p.setTextSize(it.size);
				Paint.FontMetrics fm = p.getFontMetrics();
				float base = it.anchor == 12 ? it.y - (fm.ascent + fm.descent) / 2 : (it.anchor == 2 ? it.y - fm.descent : it.y - fm.ascent);
				p.setTextAlign(it.anchor == 12 ? Paint.Align.CENTER : Paint.Align.LEFT);
				if (it.outline != 0) {
					p.setStyle(Paint.Style.STROKE);
					p.setStrokeWidth(3);
					p.setColor(it.outline);
					g.drawText(it.str, it.x, base, p);
					p.setStyle(Paint.Style.FILL);
				}
				p.setColor(it.color);
				if (it.alpha != 100) {
					p.setAlpha(alphaOf(it.color) * it.alpha / 100);
				}
				g.drawText(it.str, it.x, base, p);
				p.setTextAlign(Paint.Align.LEFT);
				break;
			}
			g.restore();
		}
		p.setColorFilter(null);
		p.setAlpha(255);
	}

	private static int alphaOf(int color) {
		return color >>> 24;
	}

	/** The image, loaded on first use; null when the file is absent. */
	static Bitmap getImage(int set, int id) {
		String key = set + "/" + id;
		synchronized (images) {
			if (images.containsKey(key)) {
				return images.get(key);
			}
		}
		Bitmap b = null;
		try {
			InputStream is = GCanvas.res.getAssets().open("img/" + key + ".png");
			b = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			System.out.println("no image " + key);
		}
		synchronized (images) {
			images.put(key, b);
		}
		return b;
	}

	/** Loads every image of the set ahead of use. */
	static void loadImages(int set) {
		try {
			String[] names = GCanvas.res.getAssets().list("img/" + set);
			for (int i = 0; i < names.length; i++) {
				names[i] = names[i].replace(".png", "");
			}
			loadImages(set, names);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Loads the named images (ids) of the set ahead of use. */
	static void loadImages(int set, String[] ids) {
		for (int i = 0; i < ids.length; i++) {
			getImage(set, Integer.parseInt(ids[i]));
		}
	}

	/** An asset as a data stream, null when it is absent. */
	static DataInputStream openFile(String name) {
		try {
			return new DataInputStream(GCanvas.res.getAssets().open(name));
		} catch (IOException e) {
			return null;
		}
	}

	/** Value q of one motion row {curIndex, trans, frameTimes, adjustX, adjustXMirror, adjustY, adjustYMirror}. */
	static int getMotionValue(short[] row, byte q) {
		return row[q];
	}
}

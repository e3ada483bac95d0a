/*
 * Writes binary scripts for levels 0 to 49 and a global script, with every value as a big-endian
 * short or int from DataOutputStream. Each level is built from refresh points whose counts grow
 * with the level number. Its model list is drawn from the enemyType row that the level uses,
 * followed by an init event, a message event, the start text, one int and the points. Each level
 * is stored as its name, its byte length and its bytes.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Makes src/main/assets/bin/script (levels "0".."49") and bin/globalScript in the format that
 * Script.loadScript and Script.loadGlobalScript read. Run from the repo: java tools/MakeScripts.java
 */
public class MakeScripts {
	// Event's commands.
	static final short RANKINFO = 0, POINT = 1, WAIT = 2, MSG = 3;
	// Enemy ids 0 soldier, 1 heavy soldier, 2 civilian, 3 animal, 4 gunner; one list per enemyType row.
	static final short[][] SOLDIERS = { { 0 }, { 0, 0, 0, 1 }, { 0, 0, 1 }, { 0, 1 }, { 0, 1, 1 } };

	public static void main(String[] args) throws IOException {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(all);
		for (int n = 0; n < 50; n++) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			level(n, new DataOutputStream(b));
			out.writeUTF(n + "");
			// The byte length before each level's bytes lets a reader step over a level without
			// parsing it.
			out.writeInt(b.size());
			b.writeTo(out);
		}
		save("script", all);
		// Flags prop, dat, events; prop = Engine.initGame's data (starting coins); no strings, ints, arrays.
		all = new ByteArrayOutputStream();
		out = new DataOutputStream(all);
		out.write(new byte[] { 1, 0, 0 });
		row(out, new short[] { 2000 });
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		save("globalScript", all);
	}

	static void level(int n, DataOutputStream d) throws IOException {
		ArrayList<short[]> points = new ArrayList<short[]>();
		// The soldier count is 3 at level 0 and grows by one every seven levels, up to 8 from
		// level 35.
		int soldiers = Math.min(3 + n / 7, 8);
		for (int i = 0; i < soldiers; i++) {
			// The count is at least 3, so the divisor is never zero; x spreads from 40 to 480. For
			// n=0 and i=1, x=260 and y=197, with path 1.
			int x = 40 + i * 440 / (soldiers - 1), y = 150 + (i * 47 + n * 13) % 90, path = i % 3;
			points.add(point(x, y, 0, path, y < 180 ? 1 : 0, path == 0 ? 1 : 0,
					new int[] { Math.max(20, Math.min(x - 80, 350)), Math.max(150, y - 15), 160, 30 }, SOLDIERS));
		}
		// Civilians, one from level 1 and two from level 12, walk a wide strip from either edge.
		for (int i = 0; i < (n >= 12 ? 2 : n >= 1 ? 1 : 0); i++) {
			points.add(point(i == 0 ? 20 : 510, 250 - i * 15, 1, 0, 0, 0, new int[] { 20, 230, 490, 30 }, same(2)));
		}
		for (int i = 0; i < (n >= 24 ? 2 : n >= 4 ? 1 : 0); i++) {
			points.add(point(i == 0 ? 510 : 20, 258 - i * 12, 2, 0, 0, 0, new int[] { 20, 240, 490, 20 }, same(3)));
		}
		// Gunners, 1, 2 or 3 from levels 5, 20 and 35, move only inside a small box around their
		// spot.
		for (int i = 0; i < (n >= 35 ? 3 : n >= 20 ? 2 : n >= 5 ? 1 : 0); i++) {
			int x = 130 + i * 140 + n % 3 * 20, y = 155 + i * 8;
			points.add(point(x, y, 3, 0, 1, 1, new int[] { x - 10, y - 5, 20, 10 }, same(4)));
		}
		// The models of the enemyType row that RefreshPoint.createEnemy picks for this level.
		int k = n % 10, r = k < 3 ? 0 : k == 3 ? 1 : k == 4 ? 2 : k < 7 ? 3 : 4;
		TreeSet<Short> models = new TreeSet<Short>();
		for (short[] p : points) {
			// Id lists begin after the ten header fields, and skipping a row moves past its count
			// slot plus its ids. With r=1 for a soldier point, at goes from 10 to 12.
			int at = 10;
			for (int j = 0; j < r; j++) {
				at += p[at] + 1;
			}
			for (int j = 1; j <= p[at]; j++) {
				models.add(p[at + j]);
			}
		}
		d.writeByte(1);
		// The count includes the 'M' short as well as each model, and the TreeSet writes each
		// model once, in ascending order.
		d.writeByte(models.size() + 1);
		d.writeShort('M');
		for (short m : models) {
			d.writeShort(m);
		}
		d.writeShort(0);
		d.writeShort(0);
		// Init event (type 0): the refresh points, then the RankInfo; total enemies is bInt[0] (-1).
		short[][] init = new short[points.size() + 1][];
		// For n=10, fields 2 to 4 come to 1, 3 and 100; every point index follows.
		short[] info = new short[5 + points.size()];
		info[0] = RANKINFO;
		info[1] = -1;
		info[2] = (short) (1 + n / 20);
		info[3] = (short) Math.min(2 + n / 8, points.size());
		info[4] = (short) Math.max(40, 120 - n * 2);
		for (int i = 0; i < points.size(); i++) {
			init[i] = new short[] { POINT, (short) i };
			info[5 + i] = (short) i;
		}
		init[points.size()] = info;
		// Two events follow: init (type 0) and message (type 3).
		d.writeShort(2);
		row(d, new short[] { 0 });
		rows(d, init);
		// Message event (type 3).
		row(d, new short[] { 3 });
		// The message event waits 10, then shows message 0.
		rows(d, new short[] { WAIT, 10 }, new short[] { MSG, 0 });
		String tip = n == 0 ? " 按住屏幕瞄准射击!" : n == 1 ? " 小心平民,误伤会扣金币!"
				: n == 4 ? " 击杀动物会掉落物品,点击拾取!" : n == 5 ? " 注意远处的机枪手!" : "";
		byte[] s = ("第" + (n + 1) + "关 开始!" + tip).getBytes("UTF-8");
		// The text is written as its own byte length plus UTF-8 bytes, not with writeUTF, after a
		// count of one string.
		d.writeShort(1);
		d.writeShort(s.length);
		d.write(s);
		// This writes one int, 10 + 2n.
		d.writeShort(1);
		d.writeInt(10 + n * 2);
		rows(d, points.toArray(new short[0][]));
	}

	/** x, y, type, pathType, modelSize, needToStandIn, moveArea x,y,w,h, then per row: count, ids. */
	static short[] point(int x, int y, int type, int path, int size, int stand, int[] area, short[][] ids) {
		ArrayList<Short> a = new ArrayList<Short>();
		for (int v : new int[] { x, y, type, path, size, stand, area[0], area[1], area[2], area[3] }) {
			a.add((short) v);
		}
		for (short[] list : ids) {
			a.add((short) list.length);
			for (short id : list) {
				a.add(id);
			}
		}
		short[] p = new short[a.size()];
		for (int i = 0; i < p.length; i++) {
			p[i] = a.get(i);
		}
		return p;
	}

	/**
	 * All five rows share one array holding the same id.
	 */
	static short[][] same(int id) {
		short[] l = { (short) id };
		return new short[][] { l, l, l, l, l };
	}

	static void rows(DataOutputStream d, short[]... rs) throws IOException {
		d.writeShort(rs.length);
		for (short[] r : rs) {
			row(d, r);
		}
	}

	/**
	 * Each row is its length followed by its shorts; rows adds a row count before them.
	 */
	static void row(DataOutputStream d, short[] r) throws IOException {
		d.writeShort(r.length);
		for (short v : r) {
			d.writeShort(v);
		}
	}

	static void save(String name, ByteArrayOutputStream b) throws IOException {
		// The path is relative, so the tool has to run from the repo root.
		new java.io.File("src/main/assets/bin").mkdirs();
		try (FileOutputStream f = new FileOutputStream("src/main/assets/bin/" + name)) {
			b.writeTo(f);
		}
	}
}

// Replacement server standing in for the app's real server (which cannot be had): the in-memory
// state, seeded from stubs/server/seed.json, and the JSON helpers the handlers share.
package server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * All server state. Every list holds JSON objects keyed as the app's beans (Java field names).
 * The catalogue (fields, courses with their units, points and contents, papers with questions,
 * dictionaries, ads, messages, version, centre info) comes from the seed; members, orders,
 * ownership, notes, questions, comments, collections, tests, drafts, the wrong-answer book,
 * history and study records are made by the requests.
 */
final class Store {
	static final int PAGE_SIZE = 10;

	/** http://127.0.0.1:port, put in front of the seed's "{base}" links and of uploaded files. */
	final String base;
	final File dir;

	// catalogue (seed)
	final List<JsonObject> fields = new ArrayList<>();
	final List<JsonObject> courses = new ArrayList<>();
	final List<JsonObject> papers = new ArrayList<>();
	final List<JsonObject> ads = new ArrayList<>();
	final List<JsonObject> messages = new ArrayList<>();
	final Map<String, List<JsonObject>> dictionaries = new LinkedHashMap<>();
	JsonObject version = new JsonObject();
	JsonObject center = new JsonObject();
	/** course_id, kpoint_id (units and points), content_id, epaper_id, eques_id -> object. */
	final Map<String, JsonObject> courseById = new HashMap<>();
	final Map<String, JsonObject> kpointById = new HashMap<>();
	final Map<String, JsonObject> contentById = new HashMap<>();
	final Map<String, JsonObject> paperById = new HashMap<>();
	final Map<String, JsonObject> questionById = new HashMap<>();
	/** child id -> owning course / unit / point / paper. */
	final Map<String, String> courseOf = new HashMap<>();
	final Map<String, String> unitOf = new HashMap<>();
	final Map<String, String> pointOf = new HashMap<>();
	final Map<String, String> paperOf = new HashMap<>();

	// made by requests
	final Map<String, JsonObject> members = new LinkedHashMap<>();      // member_id -> MemberBean + member_pwd
	final Map<String, JsonObject> sessions = new HashMap<>();           // member_id -> {imei, seen}
	final Map<String, JsonObject> checkCodes = new HashMap<>();         // account -> {check_code, deadline}
	final List<JsonObject> owned = new ArrayList<>();                   // {mycour_id, member_id, course_id, order_id, mycour_opentime, mycour_endtime}
	final List<JsonObject> orders = new ArrayList<>();                  // OrderBean with orderChild_list
	final List<JsonObject> collects = new ArrayList<>();                // CollectBean + kind C/V/T/Q
	final List<JsonObject> notes = new ArrayList<>();                   // NoteBean with note_data_list
	final List<JsonObject> questions = new ArrayList<>();               // QuestionBean with question_data_list
	final List<JsonObject> replies = new ArrayList<>();                 // QuesReplyBean
	final List<JsonObject> comments = new ArrayList<>();                // CourseCommentBean
	final List<JsonObject> tests = new ArrayList<>();                   // test: {test_id, member_id, epaper_id, status S/C, answers{}, ...}
	final List<JsonObject> wrongs = new ArrayList<>();                  // WrongQuestionBean
	final List<JsonObject> history = new ArrayList<>();                 // WatchHistoryBean
	final List<JsonObject> records = new ArrayList<>();                 // study record per member and content
	final List<JsonObject> inbox = new ArrayList<>();                   // MessageBean sent to one member
	final List<JsonObject> hiddenMessages = new ArrayList<>();          // {member_id, mymsg_id} deleted by a member
	final List<JsonObject> opinions = new ArrayList<>();
	final List<JsonObject> deviceLogs = new ArrayList<>();
	final List<JsonObject> payments = new ArrayList<>();                // 10087 payment requests
	final Map<String, byte[]> files = new HashMap<>();                  // uploaded files by stored name

	private int seq = 1000;

	Store(String base, File dir) throws IOException {
		this.base = base;
		this.dir = dir;
		load(readSeed(dir));
	}

	synchronized String id(String prefix) {
		return prefix + (++seq);
	}

	// ------------------------------------------------------------------ seed

	private static JsonObject readSeed(File dir) throws IOException {
		if (dir != null) {
			File f = new File(dir, "seed.json");
			try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
				return JsonParser.parseReader(r).getAsJsonObject();
			}
		}
		try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
			if (in == null)
				throw new IOException("seed.json not found");
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	private void load(JsonObject seed) {
		seed = JsonParser.parseString(seed.toString().replace("{base}", base)).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("fields"))
			fields.add(e.getAsJsonObject());
		for (JsonElement e : seed.getAsJsonArray("courses")) {
			JsonObject c = e.getAsJsonObject();
			courses.add(c);
			String cid = str(c, "course_id");
			courseById.put(cid, c);
			for (JsonObject u : list(c, "units")) {
				kpointById.put(str(u, "kpoint_id"), u);
				courseOf.put(str(u, "kpoint_id"), cid);
				for (JsonObject p : list(u, "points")) {
					kpointById.put(str(p, "kpoint_id"), p);
					courseOf.put(str(p, "kpoint_id"), cid);
					unitOf.put(str(p, "kpoint_id"), str(u, "kpoint_id"));
					for (JsonObject v : list(p, "contents")) {
						String vid = str(v, "content_id");
						contentById.put(vid, v);
						courseOf.put(vid, cid);
						unitOf.put(vid, str(u, "kpoint_id"));
						pointOf.put(vid, str(p, "kpoint_id"));
					}
				}
			}
		}
		for (JsonElement e : seed.getAsJsonArray("papers")) {
			JsonObject p = e.getAsJsonObject();
			papers.add(p);
			paperById.put(str(p, "epaper_id"), p);
			for (JsonObject q : list(p, "questions")) {
				questionById.put(str(q, "eques_id"), q);
				courseOf.put(str(q, "eques_id"), str(p, "course_id"));
				paperOf.put(str(q, "eques_id"), str(p, "epaper_id"));
			}
		}
		for (JsonElement e : seed.getAsJsonArray("ads"))
			ads.add(e.getAsJsonObject());
		for (JsonElement e : seed.getAsJsonArray("messages"))
			messages.add(e.getAsJsonObject());
		for (Map.Entry<String, JsonElement> d : seed.getAsJsonObject("dictionaries").entrySet()) {
			List<JsonObject> l = new ArrayList<>();
			for (JsonElement e : d.getValue().getAsJsonArray())
				l.add(e.getAsJsonObject());
			dictionaries.put(d.getKey(), l);
		}
		version = seed.getAsJsonObject("version");
		center = seed.getAsJsonObject("center");
		if (seed.has("members"))
			for (JsonElement e : seed.getAsJsonArray("members")) {
				JsonObject m = e.getAsJsonObject();
				members.put(str(m, "member_id"), m);
			}
	}

	// ------------------------------------------------------------------ lookups

	JsonObject member(String id) {
		return id == null ? null : members.get(id);
	}

	JsonObject memberByAccount(String account) {
		if (account == null)
			return null;
		for (JsonObject m : members.values())
			if (account.equals(str(m, "member_account")))
				return m;
		return null;
	}

	/** The ownership record of a course for a member, or null when the member has not bought it. */
	JsonObject ownership(String memberId, String courseId) {
		for (JsonObject o : owned)
			if (eq(o, "member_id", memberId) && eq(o, "course_id", courseId))
				return o;
		return null;
	}

	JsonObject ownershipById(String mycourId) {
		return first(owned, o -> eq(o, "mycour_id", mycourId));
	}

	List<JsonObject> ownedBy(String memberId) {
		return filter(owned, o -> eq(o, "member_id", memberId));
	}

	/** Ids of the courses a member owns, in buying order. */
	List<String> ownedCourseIds(String memberId) {
		List<String> l = new ArrayList<>();
		for (JsonObject o : ownedBy(memberId))
			l.add(str(o, "course_id"));
		return l;
	}

	String courseIdOf(String anyId) {
		if (anyId == null)
			return null;
		if (courseById.containsKey(anyId))
			return anyId;
		JsonObject p = paperById.get(anyId);
		if (p != null)
			return str(p, "course_id");
		return courseOf.get(anyId);
	}

	JsonObject course(String id) {
		return id == null ? null : courseById.get(id);
	}

	JsonObject paper(String id) {
		return id == null ? null : paperById.get(id);
	}

	/** A course id from a request, or null when it names no course ("" and "10000" mean all). */
	String courseFilter(String id) {
		return id != null && courseById.containsKey(id) ? id : null;
	}

	// ------------------------------------------------------------------ JSON helpers

	static String str(JsonObject o, String k) {
		if (o == null)
			return null;
		JsonElement e = o.get(k);
		if (e == null || e.isJsonNull())
			return null;
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int num(JsonObject o, String k, int def) {
		String s = str(o, k);
		if (s == null || s.trim().isEmpty())
			return def;
		try {
			return new BigDecimal(s.trim()).intValue();
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static boolean bool(JsonObject o, String k) {
		return "true".equals(str(o, k));
	}

	static boolean eq(JsonObject o, String k, String v) {
		return v != null && v.equals(str(o, k));
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	static List<JsonObject> list(JsonObject o, String k) {
		List<JsonObject> l = new ArrayList<>();
		if (o != null && o.has(k) && o.get(k).isJsonArray())
			for (JsonElement e : o.getAsJsonArray(k))
				if (e.isJsonObject())
					l.add(e.getAsJsonObject());
		return l;
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2)
			put(o, (String) kv[i], kv[i + 1]);
		return o;
	}

	static JsonObject put(JsonObject o, String k, Object v) {
		if (v == null)
			o.add(k, JsonNull.INSTANCE);
		else if (v instanceof JsonElement)
			o.add(k, (JsonElement) v);
		else if (v instanceof Number)
			o.addProperty(k, (Number) v);
		else if (v instanceof Boolean)
			o.addProperty(k, (Boolean) v);
		else if (v instanceof List) {
			JsonArray a = new JsonArray();
			for (Object x : (List<?>) v)
				a.add(x instanceof JsonElement ? (JsonElement) x : new JsonPrimitive(String.valueOf(x)));
			o.add(k, a);
		} else
			o.addProperty(k, String.valueOf(v));
		return o;
	}

	static JsonArray arr(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		for (JsonObject o : l)
			a.add(o);
		return a;
	}

	/** Copies the named keys that src holds (strings kept as strings). */
	static JsonObject copy(JsonObject src, JsonObject dst, String... keys) {
		for (String k : keys)
			if (src != null && src.has(k) && !src.get(k).isJsonNull())
				dst.add(k, src.get(k).deepCopy());
		return dst;
	}

	/** A copy of o without the listed keys. */
	static JsonObject without(JsonObject o, String... keys) {
		JsonObject c = o.deepCopy();
		for (String k : keys)
			c.remove(k);
		return c;
	}

	static <T> List<T> filter(List<T> l, Predicate<T> p) {
		List<T> r = new ArrayList<>();
		for (T t : l)
			if (p.test(t))
				r.add(t);
		return r;
	}

	static <T> T first(List<T> l, Predicate<T> p) {
		for (T t : l)
			if (p.test(t))
				return t;
		return null;
	}

	static boolean contains(String text, String word) {
		return blank(word) || (text != null && text.toLowerCase().contains(word.trim().toLowerCase()));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	static long parseTime(String s) {
		if (s == null)
			return 0L;
		for (String f : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" })
			try {
				return new SimpleDateFormat(f).parse(s.trim()).getTime();
			} catch (Exception e) {
				// next format
			}
		return 0L;
	}

	/** Money as the app prints and compares it: "0", "1280", "99.5". */
	static String money(BigDecimal v) {
		v = v.stripTrailingZeros();
		return v.scale() < 0 ? v.setScale(0).toPlainString() : v.toPlainString();
	}

	static BigDecimal decimal(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	// ------------------------------------------------------------------ paging

	/** The 1-based page count for n rows (at least 1). */
	static int pages(int n) {
		return Math.max(1, (n + PAGE_SIZE - 1) / PAGE_SIZE);
	}

	/** Rows of a 1-based page; page numbers below 1 mean page 1; past the end gives an empty list. */
	static List<JsonObject> page(List<JsonObject> all, int curPage) {
		int p = Math.max(1, curPage);
		int from = (p - 1) * PAGE_SIZE;
		if (from >= all.size())
			return new ArrayList<>();
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
	}
}

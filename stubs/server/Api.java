// Replacement server standing in for the app's real server (which cannot be had): the agreement
// code table, the reply envelope, and the handlers of the start, accounts, home and courses.
package server;

import static server.Store.arr;
import static server.Store.blank;
import static server.Store.bool;
import static server.Store.contains;
import static server.Store.copy;
import static server.Store.eq;
import static server.Store.filter;
import static server.Store.first;
import static server.Store.list;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.put;
import static server.Store.str;
import static server.Store.without;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * One handler per agreement code. A handler gets the request bean (the parsed "entity") and
 * answers a {@link Reply}: result 1 with an entity, or result 0 with a message the app shows.
 */
final class Api {
	static final class Reply {
		final boolean ok;
		final String msg;
		final String entity;

		private Reply(boolean ok, String msg, String entity) {
			this.ok = ok;
			this.msg = msg;
			this.entity = entity;
		}

		static Reply ok(JsonElement entity) {
			return new Reply(true, "成功", entity.toString());
		}

		/** An entity that is plain text, not JSON (10087 answers "true" / "false"). */
		static Reply text(String entity) {
			return new Reply(true, "成功", entity);
		}

		static Reply fail(String msg) {
			return new Reply(false, msg, "{}");
		}
	}

	/** Logged in on another device counts while its last sign of life is this recent. */
	static final long SESSION_MILLIS = 600_000L;

	final Store s;
	final Map<Integer, Function<JsonObject, Reply>> table = new HashMap<>();
	/** The payment service stand-in (see ReplacementServer.setPaidForTest). */
	volatile boolean paidForTest;
	private final Random random = new Random();

	Api(Store s) {
		this.s = s;
		// start and accounts
		table.put(10001, this::ads);
		table.put(10025, this::fieldsAndCourses);
		table.put(10110, this::centerInfo);
		table.put(10120, this::updateCheck);
		table.put(10125, this::updateCheck);
		table.put(10126, this::statusReport);
		table.put(10007, this::login);
		table.put(10119, this::deviceLog);
		table.put(10008, this::register);
		table.put(10009, this::accountCheck);
		table.put(10032, this::logout);
		table.put(10010, this::profile);
		table.put(10021, this::profileSave);
		table.put(10022, this::changePassword);
		table.put(10023, this::sendCheckCode);
		table.put(10024, this::resetPassword);
		table.put(10075, this::opinion);
		// courses
		table.put(10100, this::courseDetail);
		table.put(10047, this::courseStatus);
		table.put(10054, this::audition);
		table.put(10099, this::myCourses);
		table.put(10002, this::myCourseList);
		table.put(10108, this::chapterTree);
		table.put(10005, this::coursePoints);
		table.put(10026, this::courseLast);
		table.put(10006, this::studyRecord);
		table.put(10027, this::search);
		table.put(10074, this::shareCourse);
		table.put(10106, this::ownedCourseList);
		new Papers(this).register(table);
		new Community(this).register(table);
		new Orders(this).register(table);
	}

	/** Plain request text in, plain reply text out. */
	String answer(String plain) {
		JsonObject req = ReplacementServer.parseObject(plain == null ? "{}" : plain);
		int code = num(req, "header", 0);
		JsonObject in = ReplacementServer.parseObject(str(req, "entity") == null ? "{}" : str(req, "entity"));
		Reply r;
		try {
			Function<JsonObject, Reply> h = table.get(code);
			synchronized (s) {
				r = h == null ? Reply.fail("不支持的请求：" + code) : h.apply(in);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			r = Reply.fail("服务器处理出错");
		}
		JsonObject out = new JsonObject();
		out.addProperty("agreement", code);
		out.addProperty("result", r.ok ? 1 : 0);
		out.addProperty("resultMsg", r.msg);
		out.add("entity", new JsonPrimitive(r.entity));
		return out.toString();
	}

	// ------------------------------------------------------------------ shared helpers

	static String mid(JsonObject in) {
		return str(in, "member_id");
	}

	String videoAddr(JsonObject course, String videoName) {
		if (course == null || videoName == null)
			return null;
		return s.base + "/pma/video/" + str(course, "play_path") + videoName;
	}

	/** CourseBean of a course, with the member's own state when memberId is given. */
	JsonObject courseBean(JsonObject c, String memberId) {
		JsonObject b = without(c, "units", "valid_days");
		String cid = str(c, "course_id");
		int paid = filter(s.owned, o -> eq(o, "course_id", cid)).size();
		put(b, "pay_num", String.valueOf(paid));
		put(b, "comment_num", String.valueOf(filter(s.comments, x -> eq(x, "course_id", cid)).size()));
		put(b, "task_num", String.valueOf(contents(c).size()));
		put(b, "course_share_url", str(s.center, "share_url") + "?course_id=" + cid);
		put(b, "isCollect", collectOf(memberId, cid) != null);
		put(b, "use_day", String.valueOf(num(c, "valid_days", 365)));
		JsonObject own = s.ownership(memberId, cid);
		if (own != null) {
			put(b, "course_status", "C");
			copy(own, b, "mycour_id", "mycour_opentime", "mycour_endtime");
			int[] p = progress(memberId, cid);
			put(b, "mycour_status", p[0] == p[1] ? "C" : "S");
			put(b, "mycour_isopen", "Y");
			put(b, "rescon_id", str(own, "order_id"));
			put(b, "mycour_actual_progress", String.valueOf(percent(p[0], p[1])));
			put(b, "mycour_plan_progress", String.valueOf(planPercent(own)));
			put(b, "task_progress", taskProgress(p));
			put(b, "mycour_totaltime", String.valueOf(studiedSeconds(memberId, cid) / 60));
			put(b, "use_day", String.valueOf(useDays(own)));
		}
		return b;
	}

	static List<JsonObject> contents(JsonObject course) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject u : list(course, "units"))
			for (JsonObject p : list(u, "points"))
				l.addAll(list(p, "contents"));
		return l;
	}

	JsonObject record(String memberId, String contentId) {
		return first(s.records, r -> eq(r, "member_id", memberId) && eq(r, "content_id", contentId));
	}

	/** A content counts as studied when the watched position came within 20 s of its end. */
	boolean complete(String memberId, JsonObject content) {
		JsonObject r = record(memberId, str(content, "content_id"));
		return r != null && num(r, "study_timelen", 0) >= num(content, "content_timelen", 0) - 20;
	}

	String contentStatus(String memberId, List<JsonObject> cs) {
		int done = 0, started = 0;
		for (JsonObject c : cs) {
			if (complete(memberId, c))
				done++;
			if (record(memberId, str(c, "content_id")) != null)
				started++;
		}
		return !cs.isEmpty() && done == cs.size() ? "C" : started > 0 ? "S" : "N";
	}

	/** {studied contents, all contents} of a course. */
	int[] progress(String memberId, String courseId) {
		List<JsonObject> cs = contents(s.course(courseId));
		int done = 0;
		for (JsonObject c : cs)
			if (complete(memberId, c))
				done++;
		return new int[] { done, cs.size() };
	}

	int studiedSeconds(String memberId, String courseId) {
		int t = 0;
		for (JsonObject r : s.records)
			if (eq(r, "member_id", memberId) && eq(r, "course_id", courseId))
				t += num(r, "study_timelen", 0);
		return t;
	}

	/** "done/total学分": each video of a course is one credit. */
	static String taskProgress(int[] p) {
		return p[0] + "/" + p[1] + "学分";
	}

	/** Progress as the my-course screens read it: a fraction from 0 to 1, e.g. "0.33". */
	static String fraction(int part, int whole) {
		return whole == 0 ? "0" : new java.math.BigDecimal(part).divide(new java.math.BigDecimal(whole), 2,
				java.math.RoundingMode.HALF_UP).toPlainString();
	}

	static int percent(int part, int whole) {
		return whole == 0 ? 0 : part * 100 / whole;
	}

	/** How far the study period (bought .. end) has run, in percent. */
	static int planPercent(JsonObject own) {
		long a = Store.parseTime(str(own, "mycour_opentime")), b = Store.parseTime(str(own, "mycour_endtime"));
		if (b <= a)
			return 100;
		long p = (System.currentTimeMillis() - a) * 100 / (b - a);
		return (int) Math.max(0, Math.min(100, p));
	}

	/** Study days left (0 once the period has ended). */
	static long useDays(JsonObject own) {
		long left = Store.parseTime(str(own, "mycour_endtime")) - System.currentTimeMillis();
		return left <= 0 ? 0 : (left + 86_399_999L) / 86_400_000L;
	}

	JsonObject collectOf(String memberId, String conid) {
		if (memberId == null || conid == null)
			return null;
		return first(s.collects, c -> eq(c, "member_id", memberId) && eq(c, "collect_conid", conid));
	}

	String collectIdOf(String memberId, String conid) {
		return str(collectOf(memberId, conid), "collect_id");
	}

	/**
	 * The ownership a study plan id names: the app passes the member's course (mycour_id) as
	 * study_plan_id once it has one; else null.
	 */
	JsonObject planOwnership(String studyPlanId) {
		return studyPlanId == null ? null : s.ownershipById(studyPlanId);
	}

	/** The course a study plan id (mycour_id, course study_plan, course or paper id) belongs to. */
	String planCourse(String studyPlanId) {
		if (studyPlanId == null)
			return null;
		JsonObject own = planOwnership(studyPlanId);
		if (own != null)
			return str(own, "course_id");
		JsonObject c = first(s.courses, x -> eq(x, "study_plan", studyPlanId));
		return c != null ? str(c, "course_id") : s.courseIdOf(studyPlanId);
	}

	/** The member's study plan for a course: the mycour_id once bought, else the course's plan. */
	String studyPlanId(String memberId, String courseId) {
		JsonObject own = s.ownership(memberId, courseId);
		return own != null ? str(own, "mycour_id") : str(s.course(courseId), "study_plan");
	}

	void inbox(String memberId, String title, String content) {
		s.inbox.add(obj("mymsg_id", s.id("G"), "push_id", null, "member_id", memberId, "mymsg_title", title,
				"mymsg_img", null, "mymsg_content", content, "mymsg_time", Store.now()));
	}

	/** Makes a course the member's: the only way is a paid order (Orders.pay). */
	void grant(String memberId, String courseId, String orderId) {
		if (s.ownership(memberId, courseId) != null)
			return;
		JsonObject c = s.course(courseId);
		long now = System.currentTimeMillis();
		long days = num(c, "valid_days", 365);
		s.owned.add(obj("mycour_id", s.id("MC"), "member_id", memberId, "course_id", courseId, "order_id", orderId,
				"mycour_opentime", Store.time(now), "mycour_endtime", Store.time(now + days * 86_400_000L)));
	}

	JsonObject publicMember(JsonObject m) {
		return without(m, "member_pwd", "member_oldpwd", "check_code");
	}

	// ------------------------------------------------------------------ start

	private Reply ads(JsonObject in) {
		int n = num(in, "num", s.ads.size());
		List<JsonObject> l = new ArrayList<>(s.ads.subList(0, Math.max(0, Math.min(n <= 0 ? s.ads.size() : n, s.ads.size()))));
		return Reply.ok(obj("num", String.valueOf(l.size()), "ap_list", arr(l)));
	}

	private Reply fieldsAndCourses(JsonObject in) {
		String member = mid(in);
		JsonObject map = new JsonObject();
		for (JsonObject f : s.fields) {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : s.courses)
				if (eq(c, "field_id", str(f, "field_id")))
					l.add(courseBean(c, member));
			map.add(str(f, "field_id"), arr(l));
		}
		return Reply.ok(obj("member_id", member, "field_list", arr(s.fields), "course_map", map));
	}

	private Reply centerInfo(JsonObject in) {
		JsonObject r = s.center.deepCopy();
		put(r, "crop_id", str(in, "crop_id"));
		return Reply.ok(r);
	}

	/** isNew: the app's version is the newest (nothing to download). */
	private Reply updateCheck(JsonObject in) {
		String latest = str(s.version, "version");
		boolean isNew = compareVersions(str(in, "version"), latest) >= 0;
		return Reply.ok(obj("type", str(in, "type"), "logo_type", str(in, "logo_type"), "version", latest,
				"app_addr", str(s.version, "app_addr"), "isNew", isNew, "isMustUp", !isNew && bool(s.version, "isMustUp")));
	}

	static int compareVersions(String a, String b) {
		String[] x = (a == null ? "0" : a).split("\\."), y = (b == null ? "0" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
			if (p != q)
				return Integer.compare(p, q);
		}
		return 0;
	}

	private static int parseInt(String s) {
		String d = s.replaceAll("[^0-9].*$", "");
		return d.isEmpty() ? 0 : Integer.parseInt(d);
	}

	/** Heartbeat: client_status "1" when this device holds the login, "0" when another one does. */
	private Reply statusReport(JsonObject in) {
		String member = mid(in);
		JsonObject session = member == null ? null : s.sessions.get(member);
		String status = "1";
		if (session != null) {
			if (eqNullable(str(session, "imei"), str(in, "imei")))
				put(session, "seen", System.currentTimeMillis());
			else
				status = "0";
		}
		return Reply.ok(obj("member_id", member, "imei", str(in, "imei"), "client_status", status,
				"handshake_interval", num(in, "handshake_interval", 300)));
	}

	private static boolean eqNullable(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	// ------------------------------------------------------------------ accounts

	/**
	 * The login screens read isMemberExist, then isPWDRight, then isOnline (one device per
	 * account), then isSuccess; so every outcome is answered with result 1 and these flags.
	 */
	private Reply login(JsonObject in) {
		JsonObject m = s.memberByAccount(str(in, "member_account"));
		if (m == null)
			return Reply.ok(obj("member_account", str(in, "member_account"), "isMemberExist", false, "isPWDRight", false,
					"isOnline", false, "isSuccess", false));
		boolean pwdRight = !blank(str(in, "member_pwd")) && str(in, "member_pwd").equalsIgnoreCase(str(m, "member_pwd"));
		// the profile goes only with the right password
		JsonObject r = pwdRight ? publicMember(m) : obj("member_account", str(m, "member_account"));
		boolean disabled = "2".equals(str(m, "member_status"));
		String member = str(m, "member_id");
		JsonObject session = s.sessions.get(member);
		boolean online = pwdRight && session != null && !eqNullable(str(session, "imei"), str(in, "member_imei"))
				&& System.currentTimeMillis() - session.get("seen").getAsLong() < SESSION_MILLIS;
		boolean success = pwdRight && !online && !disabled;
		if (success)
			s.sessions.put(member, obj("imei", str(in, "member_imei"), "seen", System.currentTimeMillis()));
		put(r, "member_imei", str(in, "member_imei"));
		put(r, "isMemberExist", true);
		put(r, "isPWDRight", pwdRight);
		put(r, "isOnline", online);
		put(r, "strOnline", online ? "1" : "0");
		put(r, "isSuccess", success);
		return disabled && pwdRight ? Reply.fail("该账号已停用") : Reply.ok(r);
	}

	private Reply deviceLog(JsonObject in) {
		JsonObject l = in.deepCopy();
		put(l, "log_time", Store.now());
		s.deviceLogs.add(l);
		return Reply.ok(in);
	}

	/** Registration: an account already in use is refused (the register screens take result 1 as done). */
	private Reply register(JsonObject in) {
		String account = str(in, "member_account");
		if (blank(account) || blank(str(in, "member_pwd")))
			return Reply.fail("账号和密码不能为空");
		if (s.memberByAccount(account) != null)
			return Reply.fail("您注册的用户名已经被使用，请更换用户名！");
		JsonObject m = copy(in, new JsonObject(), "member_account", "member_pwd", "member_imei", "member_tel", "ispmp",
				"member_company", "crop_id", "member_name", "member_other_mails");
		String id = s.id("M");
		put(m, "member_id", id);
		put(m, "member_nickname", account);
		put(m, "member_status", "1");
		s.members.put(id, m);
		inbox(id, "注册成功", "欢迎您，" + account + "！您可以在首页选择课程开始学习。");
		JsonObject r = publicMember(m);
		put(r, "isMemberExist", false);
		put(r, "isSuccess", true);
		return Reply.ok(r);
	}

	private Reply accountCheck(JsonObject in) {
		return Reply.ok(obj("member_account", str(in, "member_account"), "isMemberExist",
				s.memberByAccount(str(in, "member_account")) != null));
	}

	private Reply logout(JsonObject in) {
		boolean was = s.sessions.remove(mid(in)) != null;
		return Reply.ok(obj("member_id", mid(in), "isSuccess", was));
	}

	private Reply profile(JsonObject in) {
		JsonObject m = s.member(mid(in));
		if (m == null)
			return Reply.fail("用户不存在");
		JsonObject r = publicMember(m);
		put(r, "isSuccess", true);
		return Reply.ok(r);
	}

	static final String[] PROFILE = { "member_tel", "member_other_tels", "member_other_mails", "member_nickname",
			"member_name", "member_sex", "ispmp", "member_qq", "member_wx", "member_edu", "member_addr", "member_img",
			"member_idcard", "member_company", "member_position" };

	private Reply profileSave(JsonObject in) {
		JsonObject m = s.member(mid(in));
		if (m == null)
			return Reply.fail("用户不存在");
		copy(in, m, PROFILE);
		JsonObject r = publicMember(m);
		put(r, "isSuccess", true);
		return Reply.ok(r);
	}

	private Reply changePassword(JsonObject in) {
		JsonObject m = s.member(mid(in));
		if (m == null)
			return Reply.fail("用户不存在");
		boolean right = !blank(str(in, "member_oldpwd")) && str(in, "member_oldpwd").equalsIgnoreCase(str(m, "member_pwd"));
		if (right && !blank(str(in, "member_pwd")))
			put(m, "member_pwd", str(in, "member_pwd"));
		return Reply.ok(obj("member_id", mid(in), "isPWDRight", right, "isSuccess", right && !blank(str(in, "member_pwd"))));
	}

	/** "Sends" a 6-digit code to the account's phone (kept for ReplacementServer.lastCheckCode), valid 10 minutes. */
	private Reply sendCheckCode(JsonObject in) {
		String account = str(in, "member_account");
		JsonObject m = s.memberByAccount(account);
		if (m == null)
			return Reply.ok(obj("member_account", account, "isMemberExist", false, "isSuccess", false));
		String code = String.format("%06d", random.nextInt(1_000_000));
		long deadline = System.currentTimeMillis() + 600_000L;
		s.checkCodes.put(account, obj("check_code", code, "deadline", deadline));
		System.out.println("[replacement server] check code for " + account + " (" + str(m, "member_tel") + "): " + code);
		return Reply.ok(obj("member_account", account, "member_tel", str(m, "member_tel"), "isMemberExist", true,
				"isSuccess", true, "code_deadtime", Store.time(deadline)));
	}

	private Reply resetPassword(JsonObject in) {
		String account = str(in, "member_account");
		JsonObject m = s.memberByAccount(account);
		JsonObject code = s.checkCodes.get(account);
		boolean ok = m != null && code != null && eq(code, "check_code", str(in, "check_code"))
				&& System.currentTimeMillis() < code.get("deadline").getAsLong() && !blank(str(in, "member_pwd"));
		if (ok) {
			put(m, "member_pwd", str(in, "member_pwd"));
			s.checkCodes.remove(account);
		}
		return Reply.ok(obj("member_account", account, "isMemberExist", m != null, "isSuccess", ok));
	}

	private Reply opinion(JsonObject in) {
		if (blank(str(in, "tip_content")))
			return Reply.ok(obj("isSuccess", false));
		JsonObject o = copy(in, obj("tip_id", s.id("TIP"), "tip_time", Store.now()), "tip_content", "tip_email", "member_id");
		s.opinions.add(o);
		return Reply.ok(obj("tip_id", str(o, "tip_id"), "tip_content", str(o, "tip_content"), "isSuccess", true));
	}

	// ------------------------------------------------------------------ courses

	private Reply courseDetail(JsonObject in) {
		JsonObject c = s.course(str(in, "course_id"));
		if (c == null)
			return Reply.fail("课程不存在");
		JsonObject b = courseBean(c, mid(in));
		put(b, "isSuccess", true);
		return Reply.ok(b);
	}

	private Reply courseStatus(JsonObject in) {
		String member = mid(in), cid = str(in, "course_id");
		JsonObject own = s.ownership(member, cid);
		boolean placed = first(s.orders, o -> eq(o, "member_id", member) && eq(o, "order_status", "A")
				&& first(list(o, "orderChild_list"), ch -> eq(ch, "course_id", cid)) != null) != null;
		boolean commented = first(s.comments, x -> eq(x, "member_id", member) && eq(x, "course_id", cid)) != null;
		return Reply.ok(obj("member_id", member, "course_id", cid, "mycour_id", str(own, "mycour_id"),
				"isCollect", collectOf(member, cid) != null, "isComment", commented, "isOrder", own != null,
				"isPlaceOrder", placed));
	}

	/** The free trial: the course's audition video and its first practice and test papers. */
	private Reply audition(JsonObject in) {
		JsonObject c = s.course(str(in, "course_id"));
		if (c == null)
			return Reply.fail("课程不存在");
		String cid = str(c, "course_id");
		JsonObject unit = list(c, "units").isEmpty() ? null : list(c, "units").get(0);
		JsonObject point = unit == null || list(unit, "points").isEmpty() ? null : list(unit, "points").get(0);
		JsonObject practice = first(s.papers, p -> eq(p, "course_id", cid) && eq(p, "kind", "practice"));
		JsonObject test = first(s.papers, p -> eq(p, "course_id", cid) && !eq(p, "kind", "practice"));
		return Reply.ok(obj("course_id", cid, "course_name", str(c, "course_name"), "kpoint_main_id", str(unit, "kpoint_id"),
				"kpoint_id", str(point, "kpoint_id"), "kpoint_name", str(point, "kpoint_name"), "content_name",
				str(c, "course_name"), "video_name", str(c, "video_name"), "content_addr", videoAddr(c, str(c, "video_name")),
				"practice_epaper_id", str(practice, "epaper_id"), "exam_epaper_id", str(test, "epaper_id"),
				"mycourse_id", str(s.ownership(mid(in), cid), "mycour_id"), "isSuccess", true));
	}

	/**
	 * PMAMyCourseBean of one bought course: progress (mycour_actual_progress a fraction,
	 * task_progress "done/total学分") and the last studied content.
	 */
	JsonObject myCourseBean(JsonObject own) {
		String member = str(own, "member_id"), cid = str(own, "course_id");
		JsonObject c = s.course(cid);
		int[] p = progress(member, cid);
		JsonObject b = obj("study_plan_id", str(own, "mycour_id"), "course_id", cid, "course_name", str(c, "course_name"),
				"course_img", str(c, "course_img"), "mycour_id", str(own, "mycour_id"), "mycour_plan_progress",
				String.valueOf(planPercent(own)), "mycour_actual_progress", fraction(p[0], p[1]), "task_num",
				String.valueOf(p[1]), "task_progress", taskProgress(p), "study_status", p[0] == p[1] ? "C" : p[0] > 0 ? "S" : "N",
				"collect_id", collectIdOf(member, cid), "use_day", String.valueOf(useDays(own)));
		JsonObject last = null;
		for (JsonObject r : s.records)
			if (eq(r, "member_id", member) && eq(r, "course_id", cid)
					&& (last == null || r.get("updated").getAsLong() >= last.get("updated").getAsLong()))
				last = r;
		JsonObject content = last != null ? s.contentById.get(str(last, "content_id"))
				: (contents(c).isEmpty() ? null : contents(c).get(0));
		if (content != null) {
			String vid = str(content, "content_id");
			put(b, "content_id", vid);
			put(b, "content_name", str(content, "content_name"));
			put(b, "video_name", str(content, "video_name"));
			put(b, "content_addr", videoAddr(c, str(content, "video_name")));
			put(b, "kpoint_main_id", s.unitOf.get(vid));
			put(b, "kpoint_id", s.pointOf.get(vid));
			put(b, "time_lem", last == null ? "0" : str(last, "position"));
			put(b, "last_time", str(last, "record_end_time"));
		}
		return b;
	}

	private Reply myCourses(JsonObject in) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject own : s.ownedBy(mid(in)))
			l.add(myCourseBean(own));
		return Reply.ok(obj("member_id", mid(in), "pma_course_list", arr(l)));
	}

	/** Bought courses as CourseBean rows, searchable by course ("C") or teacher ("T") name. */
	private Reply myCourseList(JsonObject in) {
		String member = mid(in), type = str(in, "search_type"), word = str(in, "search_name");
		List<JsonObject> all = new ArrayList<>();
		for (String cid : s.ownedCourseIds(member)) {
			JsonObject c = s.course(cid);
			if (contains("T".equals(type) ? str(c, "user_name") : str(c, "course_name"), word))
				all.add(courseBean(c, member));
		}
		int page = Math.max(1, num(in, "cur_page", 1));
		return Reply.ok(obj("member_id", member, "cur_page", page, "tatal_page", Store.pages(all.size()), "search_type", type,
				"search_name", word, "course_list", arr(Store.page(all, page))));
	}

	/**
	 * The study tree of a bought course: level 1 units, level 2 points (with their practice
	 * paper), level 3 videos; study_plan_id is the member's mycour_id.
	 */
	private Reply chapterTree(JsonObject in) {
		JsonObject own = s.ownershipById(str(in, "mycour_id"));
		if (own == null)
			return Reply.fail("您尚未购买该课程");
		String member = str(own, "member_id"), cid = str(own, "course_id"), plan = str(own, "mycour_id");
		JsonObject c = s.course(cid);
		List<JsonObject> study = new ArrayList<>();
		for (JsonObject u : list(c, "units")) {
			List<JsonObject> unitContents = new ArrayList<>();
			for (JsonObject p : list(u, "points"))
				unitContents.addAll(list(p, "contents"));
			study.add(studyItem(1, 0, str(u, "kpoint_id"), null, str(u, "kpoint_name"), plan, list(u, "points").size(),
					contentStatus(member, unitContents)));
			for (JsonObject p : list(u, "points")) {
				JsonObject item = studyItem(2, 0, str(p, "kpoint_id"), str(u, "kpoint_id"), str(p, "kpoint_name"), plan,
						list(p, "contents").size(), contentStatus(member, list(p, "contents")));
				JsonObject practice = first(s.papers, x -> eq(x, "kind", "practice") && eq(x, "kpoint_id", str(p, "kpoint_id")));
				put(item, "epaper_id", str(practice, "epaper_id"));
				study.add(item);
				for (JsonObject v : list(p, "contents")) {
					String vid = str(v, "content_id");
					JsonObject v3 = studyItem(3, 1, str(p, "kpoint_id"), str(p, "kpoint_id"), str(v, "content_name"), plan, null,
							complete(member, v) ? "C" : record(member, vid) != null ? "S" : "N");
					JsonObject r = record(member, vid);
					JsonObject col = collectOf(member, vid);
					put(v3, "courstudy_id", vid);
					put(v3, "courstudy_type", "V");
					put(v3, "courstudy_addr", videoAddr(c, str(v, "video_name")));
					put(v3, "video_name", str(v, "video_name"));
					put(v3, "content_timelen", str(v, "content_timelen"));
					put(v3, "study_timelen", r == null ? "0" : str(r, "study_timelen"));
					put(v3, "record_start_time", str(r, "record_start_time"));
					put(v3, "record_end_time", str(r, "record_end_time"));
					put(v3, "collect_id", str(col, "collect_id"));
					put(v3, "collect_status", col == null ? "0" : "1");
					study.add(v3);
				}
			}
		}
		return Reply.ok(obj("course_id", cid, "course_name", str(c, "course_name"), "member_id", member, "study_plan_id", plan,
				"isCollect", collectOf(member, cid) != null, "study_list", arr(study)));
	}

	private JsonObject studyItem(int level, int type, String kpointId, String parent, String name, String plan,
			Integer children, String status) {
		JsonObject o = obj("level", level, "type", type, "kpoint_id", kpointId, "kpoint_parent_id", parent,
				"courstudy_name", name, "study_plan_id", plan, "mycour_id", plan, "content_status", status, "play_status", 1,
				"mhasParent", level > 1, "mhasChild", level < 3, "expanded", false);
		if (children != null)
			put(o, "children_num", children);
		return o;
	}

	/** CourseDetailBean with the course's points as KPointBean rows. */
	private Reply coursePoints(JsonObject in) {
		String cid = str(in, "course_id") != null ? str(in, "course_id") : planCourse(str(in, "study_plan_id"));
		JsonObject c = s.course(cid);
		if (c == null)
			return Reply.fail("课程不存在");
		List<JsonObject> points = new ArrayList<>();
		int n = 0;
		for (JsonObject u : list(c, "units")) {
			int secs = 0;
			for (JsonObject p : list(u, "points"))
				for (JsonObject v : list(p, "contents"))
					secs += num(v, "content_timelen", 0);
			points.add(obj("kpoint_id", str(u, "kpoint_id"), "kpoint_parent_id", null, "course_id", cid, "kpoint_name",
					str(u, "kpoint_name"), "kpoint_timelen", String.valueOf(secs), "kpoint_isend", "N", "serial_num",
					String.valueOf(++n), "study_plan_id", studyPlanId(mid(in), cid)));
		}
		return Reply.ok(obj("course_id", cid, "course_name", str(c, "course_name"), "study_plan_id", studyPlanId(mid(in), cid),
				"isCollect", collectOf(mid(in), cid) != null, "upoint_list", arr(points)));
	}

	/** The member's last studied course with its units and whether each is complete. */
	private Reply courseLast(JsonObject in) {
		String member = mid(in);
		JsonObject last = null;
		for (JsonObject r : s.records)
			if (eq(r, "member_id", member) && (last == null || r.get("updated").getAsLong() >= last.get("updated").getAsLong()))
				last = r;
		JsonObject own = last != null ? s.ownership(member, str(last, "course_id"))
				: (s.ownedBy(member).isEmpty() ? null : s.ownedBy(member).get(0));
		if (own == null)
			return Reply.ok(obj("member_id", member, "course_unit_list", arr(new ArrayList<>())));
		JsonObject c = s.course(str(own, "course_id"));
		List<JsonObject> units = new ArrayList<>();
		int total = 0;
		for (JsonObject u : list(c, "units")) {
			List<JsonObject> cs = new ArrayList<>();
			int secs = 0;
			for (JsonObject p : list(u, "points"))
				for (JsonObject v : list(p, "contents")) {
					cs.add(v);
					secs += num(v, "content_timelen", 0);
				}
			total += secs;
			units.add(obj("kpoint_main_id", str(u, "kpoint_id"), "kpoint_name", str(u, "kpoint_name"), "kpoint_timelen",
					String.valueOf(secs), "iscomplete", "C".equals(contentStatus(member, cs)) ? "Y" : "N", "mycour_id",
					str(own, "mycour_id")));
		}
		int studied = studiedSeconds(member, str(c, "course_id"));
		return Reply.ok(obj("mycour_id", str(own, "mycour_id"), "mycour_totaltime", String.valueOf(studied), "course_id",
				str(c, "course_id"), "course_name", str(c, "course_name"), "course_img", str(c, "course_img"), "avg_time",
				String.valueOf(units.isEmpty() ? 0 : total / units.size()), "course_unit_list", arr(units)));
	}

	/** The watched position of a video; study_plan_id (the mycour_id) names member and course. */
	private Reply studyRecord(JsonObject in) {
		JsonObject own = planOwnership(str(in, "study_plan_id"));
		String vid = str(in, "content_id");
		if (own == null || !s.contentById.containsKey(vid) || !eq(own, "course_id", s.courseOf.get(vid)))
			return Reply.fail("您尚未购买该课程");
		String member = str(own, "member_id");
		JsonObject r = record(member, vid);
		if (r == null) {
			r = obj("member_id", member, "course_id", str(own, "course_id"), "content_id", vid, "study_timelen", "0");
			s.records.add(r);
		}
		int pos = num(in, "study_timelen", 0);
		put(r, "study_timelen", String.valueOf(Math.max(pos, num(r, "study_timelen", 0))));
		put(r, "position", String.valueOf(pos));
		copy(in, r, "record_start_time", "record_end_time");
		put(r, "updated", System.currentTimeMillis());
		JsonObject content = s.contentById.get(vid);
		put(r, "content_status", complete(member, content) ? "C" : "S");
		return Reply.ok(obj("content_id", vid, "study_plan_id", str(own, "mycour_id"), "study_timelen", str(r, "study_timelen"),
				"content_status", str(r, "content_status"), "isSuccess", true));
	}

	/** Search by course name ("C") or teacher name ("T"). */
	private Reply search(JsonObject in) {
		String type = str(in, "search_type"), word = str(in, "search_name");
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : s.courses)
			if (contains("T".equals(type) ? str(c, "user_name") : str(c, "course_name"), word))
				l.add(courseBean(c, mid(in)));
		return Reply.ok(obj("search_type", type, "search_name", word, "course_list", arr(l)));
	}

	private Reply shareCourse(JsonObject in) {
		JsonObject c = s.course(str(in, "course_id"));
		return c == null ? Reply.fail("课程不存在") : Reply.ok(courseBean(c, mid(in)));
	}

	/** The member's bought courses (course_id, course_name ...), used by every course picker. */
	private Reply ownedCourseList(JsonObject in) {
		List<JsonObject> l = new ArrayList<>();
		for (String cid : s.ownedCourseIds(mid(in)))
			l.add(courseBean(s.course(cid), mid(in)));
		return Reply.ok(obj("member_id", mid(in), "course_list", arr(l)));
	}
}

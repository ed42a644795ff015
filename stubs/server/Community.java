// Replacement server standing in for the app's real server (which cannot be had): collections,
// notes, questions and replies, course comments, watch history and messages.
package server;

import static server.Store.arr;
import static server.Store.blank;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonObject;

import server.Api.Reply;

final class Community {
	private final Api api;
	private final Store s;
	private final Papers papers;

	Community(Api api) {
		this.api = api;
		this.s = api.s;
		this.papers = new Papers(api);
	}

	void register(Map<Integer, Function<JsonObject, Reply>> t) {
		t.put(10040, this::collect);
		t.put(10041, this::uncollect);
		t.put(10037, this::collectedCourses);
		t.put(10038, this::collectedPapers);
		t.put(10039, this::collectedQuestions);
		t.put(10101, this::collectCounts);
		t.put(10103, this::collectedVideos);
		t.put(10004, this::noteAdd);
		t.put(10011, this::noteEdit);
		t.put(10012, this::noteDelete);
		t.put(10059, this::noteDetail);
		t.put(10003, this::notesOfContent);
		t.put(10057, this::noteCourses);
		t.put(10058, this::noteKpoints);
		t.put(10067, this::notesOfKpoint);
		t.put(10091, this::noteSearch);
		t.put(10048, this::myQuestions);
		t.put(10049, this::courseQuestions);
		t.put(10050, this::questionAdd);
		t.put(10051, this::replyAdd);
		t.put(10052, this::questionDelete);
		t.put(10053, this::replyDelete);
		t.put(10068, this::questionDetail);
		t.put(10069, this::questionEdit);
		t.put(10092, this::questionTabs);
		t.put(10093, this::replies);
		t.put(10028, this::comments);
		t.put(10046, this::commentAdd);
		t.put(10112, this::commentDelete);
		t.put(10064, this::history);
		t.put(10065, this::historyAdd);
		t.put(10066, this::historyDelete);
		t.put(10042, this::messages);
		t.put(10043, this::messageDelete);
	}

	private static List<JsonObject> newestFirst(List<JsonObject> l) {
		List<JsonObject> r = new ArrayList<>(l);
		Collections.reverse(r);
		return r;
	}

	private static JsonObject paged(JsonObject reply, List<JsonObject> all, int curPage, String listKey) {
		int page = Math.max(1, curPage);
		put(reply, "cur_page", page);
		put(reply, "tatal_page", Store.pages(all.size()));
		put(reply, listKey, arr(Store.page(all, page)));
		return reply;
	}

	/** Past the last page the list is left out: the screens then say it is the last page. */
	private static JsonObject endPast(JsonObject reply, String listKey) {
		if (num(reply, "cur_page", 1) > 1 && reply.getAsJsonArray(listKey).size() == 0)
			reply.remove(listKey);
		return reply;
	}

	// ------------------------------------------------------------------ collections

	/** What a collected id names: C course, V video, T paper, Q question. */
	private String kindOf(String conid) {
		if (conid == null)
			return null;
		if (s.courseById.containsKey(conid))
			return "C";
		if (s.contentById.containsKey(conid))
			return "V";
		if (s.paperById.containsKey(conid))
			return "T";
		if (s.questionById.containsKey(conid))
			return "Q";
		return null;
	}

	private List<JsonObject> collectsOf(String member, String kind, String courseId) {
		String cid = s.courseFilter(courseId);
		return newestFirst(filter(s.collects, c -> eq(c, "member_id", member) && eq(c, "kind", kind)
				&& (cid == null || eq(c, "course_id", cid))));
	}

	/** The reply echoes collect_type as sent: the screens branch on it. */
	private Reply collect(JsonObject in) {
		String member = Api.mid(in), conid = str(in, "collect_conid");
		String kind = kindOf(conid);
		if (s.member(member) == null)
			return Reply.fail("请先登录");
		if (kind == null)
			return Reply.fail("收藏的内容不存在");
		JsonObject c = api.collectOf(member, conid);
		if (c == null) {
			c = copy(in, new JsonObject(), "member_id", "collect_conid", "kpoint_id", "study_plan_id", "mycour_id");
			put(c, "collect_id", s.id("CL"));
			put(c, "course_id", s.courseIdOf(conid));
			put(c, "kind", kind);
			put(c, "collect_time", Store.now());
			s.collects.add(c);
		}
		String type = str(in, "collect_type") != null ? str(in, "collect_type") : kind;
		return Reply.ok(obj("collect_id", str(c, "collect_id"), "member_id", member, "collect_type", type, "collect_conid",
				conid, "course_id", str(c, "course_id"), "kpoint_id", str(c, "kpoint_id"), "study_plan_id",
				str(c, "study_plan_id"), "mycour_id", str(c, "mycour_id")));
	}

	private Reply uncollect(JsonObject in) {
		JsonObject c = first(s.collects, x -> eq(x, "collect_id", str(in, "collect_id")));
		if (c == null)
			c = api.collectOf(Api.mid(in), str(in, "collect_conid"));
		if (c == null)
			return Reply.fail("收藏不存在");
		s.collects.remove(c);
		String type = str(in, "collect_type") != null ? str(in, "collect_type") : str(c, "kind");
		JsonObject r = obj("collect_id", str(c, "collect_id"), "member_id", str(c, "member_id"), "collect_type", type,
				"collect_conid", str(c, "collect_conid"), "course_id", str(c, "course_id"));
		String idKey = eq(c, "kind", "Q") ? "eques_id" : eq(c, "kind", "T") ? "epaper_id" : eq(c, "kind", "V") ? "content_id" : null;
		if (idKey != null)
			put(r, idKey, str(c, "collect_conid"));
		return Reply.ok(r);
	}

	/** Collected courses in both shapes the app reads: course_list and pma_course_list. */
	private Reply collectedCourses(JsonObject in) {
		String member = Api.mid(in);
		List<JsonObject> courses = new ArrayList<>(), mine = new ArrayList<>();
		for (JsonObject c : collectsOf(member, "C", null)) {
			String cid = str(c, "course_id");
			JsonObject cb = api.courseBean(s.course(cid), member);
			put(cb, "collect_id", str(c, "collect_id"));
			courses.add(cb);
			JsonObject own = s.ownership(member, cid);
			JsonObject pb = own != null ? api.myCourseBean(own)
					: obj("course_id", cid, "course_name", str(cb, "course_name"), "course_img", str(cb, "course_img"),
							"study_plan_id", str(cb, "study_plan"), "mycour_actual_progress", "0", "mycour_plan_progress", "0",
							"task_num", str(cb, "task_num"), "task_progress", Api.taskProgress(new int[] { 0, num(cb, "task_num", 0) }),
							"time_lem", "0", "study_status", "N");
			put(pb, "collect_id", str(c, "collect_id"));
			mine.add(pb);
		}
		int page = Math.max(1, num(in, "cur_page", 1));
		JsonObject r = paged(obj("member_id", member), courses, page, "course_list");
		List<JsonObject> minePage = Store.page(mine, page);
		// past the last page the list is left out: the screen then says it is the last page
		if (page == 1 || !minePage.isEmpty())
			put(r, "pma_course_list", arr(minePage));
		return Reply.ok(r);
	}

	private Reply collectedPapers(JsonObject in) {
		String member = Api.mid(in);
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : collectsOf(member, "T", str(in, "course_id"))) {
			JsonObject p = s.paper(str(c, "collect_conid"));
			JsonObject b = papers.paperBean(p, member);
			put(b, "collect_id", str(c, "collect_id"));
			put(b, "course_name", str(s.course(str(p, "course_id")), "course_name"));
			put(b, "mycour_id", str(s.ownership(member, str(p, "course_id")), "mycour_id"));
			l.add(b);
		}
		return Reply.ok(endPast(paged(obj("member_id", member, "course_id", str(in, "course_id")), l, num(in, "cur_page", 1),
				"epaper_list"), "epaper_list"));
	}

	private Reply collectedQuestions(JsonObject in) {
		String member = Api.mid(in);
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : collectsOf(member, "Q", str(in, "course_id"))) {
			JsonObject q = s.questionById.get(str(c, "collect_conid"));
			JsonObject p = s.paper(s.paperOf.get(str(q, "eques_id")));
			JsonObject b = papers.questionBean(p, q, member, null);
			put(b, "collect_id", str(c, "collect_id"));
			put(b, "course_name", str(s.course(str(p, "course_id")), "course_name"));
			put(b, "kpoint_name", str(s.kpointById.get(str(q, "kpoint_id")), "kpoint_name"));
			l.add(b);
		}
		JsonObject r = paged(obj("member_id", member, "course_id", str(in, "course_id"), "tatal_num", l.size()), l,
				num(in, "cur_page", 1), "equestion_list");
		return Reply.ok(r);
	}

	private Reply collectCounts(JsonObject in) {
		String member = Api.mid(in);
		return Reply.ok(obj("member_id", member, "num_video", collectsOf(member, "V", null).size(), "num_question",
				collectsOf(member, "Q", null).size(), "num_epaper", collectsOf(member, "T", null).size(), "num_course",
				collectsOf(member, "C", null).size()));
	}

	private Reply collectedVideos(JsonObject in) {
		String member = Api.mid(in);
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : collectsOf(member, "V", str(in, "course_id"))) {
			JsonObject v = s.contentById.get(str(c, "collect_conid"));
			JsonObject course = s.course(str(c, "course_id"));
			l.add(obj("collect_id", str(c, "collect_id"), "course_id", str(c, "course_id"), "content_id",
					str(v, "content_id"), "content_name", str(v, "content_name"), "content_addr",
					api.videoAddr(course, str(v, "video_name")), "content_timelen", str(v, "content_timelen"), "video_name",
					str(v, "video_name")));
		}
		int page = Math.max(1, num(in, "cur_page", 1));
		JsonObject r = obj("member_id", member, "course_id", str(in, "course_id"), "cur_page", page, "tatal_page",
				Store.pages(l.size()));
		List<JsonObject> rows = Store.page(l, page);
		if (page == 1 || !rows.isEmpty())
			put(r, "collectVideo_list", arr(rows));
		return Reply.ok(r);
	}

	// ------------------------------------------------------------------ notes

	/** The attachments (note_data_list / question_data_list) of a request, with their ids. */
	private List<JsonObject> dataList(JsonObject in, String listKey, String ownerKey, String ownerId, String idKey,
			String idPrefix, String... keys) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject d : list(in, listKey)) {
			JsonObject c = copy(d, new JsonObject(), keys);
			put(c, idKey, blank(str(d, idKey)) ? s.id(idPrefix) : str(d, idKey));
			put(c, ownerKey, ownerId);
			l.add(c);
		}
		return l;
	}

	private JsonObject note(String id) {
		return first(s.notes, n -> eq(n, "note_id", id));
	}

	private Reply noteAdd(JsonObject in) {
		String member = Api.mid(in);
		if (s.member(member) == null)
			return Reply.fail("请先登录");
		if (blank(str(in, "note_content")) && list(in, "note_data_list").isEmpty())
			return Reply.ok(obj("isSuccess", false));
		JsonObject n = copy(in, new JsonObject(), "study_plan_id", "member_id", "course_id", "kpoint_id", "kpoint_name",
				"content_id", "note_content", "commit_type");
		String id = s.id("N");
		put(n, "note_id", id);
		if (blank(str(n, "course_id")))
			put(n, "course_id", firstNonNull(s.courseIdOf(str(in, "content_id")), s.courseIdOf(str(in, "kpoint_id")),
					api.planCourse(str(in, "study_plan_id"))));
		if (blank(str(n, "kpoint_id")) && s.pointOf.containsKey(str(in, "content_id")))
			put(n, "kpoint_id", s.pointOf.get(str(in, "content_id")));
		if (blank(str(n, "kpoint_name")))
			put(n, "kpoint_name", str(s.kpointById.get(str(n, "kpoint_id")), "kpoint_name"));
		put(n, "note_time", Store.now());
		put(n, "note_data_list", arr(dataList(in, "note_data_list", "note_id", id, "nd_id", "ND", "nd_type", "nd_addr", "nd_status")));
		s.notes.add(n);
		return Reply.ok(obj("note_id", id, "isSuccess", true));
	}

	private static String firstNonNull(String... v) {
		for (String x : v)
			if (x != null)
				return x;
		return null;
	}

	private Reply noteEdit(JsonObject in) {
		JsonObject n = note(str(in, "note_id"));
		if (n == null)
			return Reply.ok(obj("note_id", str(in, "note_id"), "isSuccess", false));
		copy(in, n, "note_content", "commit_type", "kpoint_id", "kpoint_name", "content_id");
		if (in.has("note_data_list"))
			put(n, "note_data_list", arr(dataList(in, "note_data_list", "note_id", str(n, "note_id"), "nd_id", "ND", "nd_type", "nd_addr",
					"nd_status")));
		put(n, "note_time", Store.now());
		return Reply.ok(obj("note_id", str(n, "note_id"), "isSuccess", true));
	}

	private Reply noteDelete(JsonObject in) {
		JsonObject n = note(str(in, "note_id"));
		if (n != null)
			s.notes.remove(n);
		return Reply.ok(obj("note_id", str(in, "note_id"), "isSuccess", n != null));
	}

	private Reply noteDetail(JsonObject in) {
		JsonObject n = note(str(in, "note_id"));
		if (n == null)
			return Reply.fail("笔记不存在");
		JsonObject r = n.deepCopy();
		put(r, "isSuccess", true);
		return Reply.ok(r);
	}

	/** 10003 and 10067 carry no member_id: a bought course's study plan (mycour_id) names its member. */
	private String planMember(JsonObject in) {
		return firstNonNull(Api.mid(in), str(api.planOwnership(str(in, "study_plan_id")), "member_id"));
	}

	/** The request beans of these lists carry no member: member_id narrows them when present. */
	private List<JsonObject> notesWhere(String member, String courseId, String kpointId, String contentId) {
		return newestFirst(filter(s.notes, n -> (blank(member) || eq(n, "member_id", member))
				&& (blank(courseId) || eq(n, "course_id", courseId))
				&& (blank(kpointId) || eq(n, "kpoint_id", kpointId) || kpointId.equals(s.unitOf.get(str(n, "kpoint_id"))))
				&& (blank(contentId) || eq(n, "content_id", contentId))));
	}

	private Reply notesOfContent(JsonObject in) {
		String cid = firstNonNull(str(in, "course_id"), api.planCourse(str(in, "study_plan_id")));
		List<JsonObject> l = notesWhere(planMember(in), cid, str(in, "kpoint"), str(in, "content_id"));
		return Reply.ok(obj("study_plan_id", str(in, "study_plan_id"), "course_id", cid, "kpoint", str(in, "kpoint"),
				"content_id", str(in, "content_id"), "course_name", str(s.course(cid), "course_name"), "kpoint_name",
				str(s.kpointById.get(str(in, "kpoint")), "kpoint_name"), "note_list", arr(l)));
	}

	/** Courses the member has notes in (course or teacher name search). */
	private Reply noteCourses(JsonObject in) {
		String member = Api.mid(in), type = str(in, "search_type"), word = str(in, "search_name");
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : s.courses)
			if (!notesWhere(member, str(c, "course_id"), null, null).isEmpty()
					&& contains("T".equals(type) ? str(c, "user_name") : str(c, "course_name"), word))
				l.add(api.courseBean(c, member));
		return Reply.ok(paged(obj("member_id", member, "search_type", type, "search_name", word), l, num(in, "cur_page", 1),
				"course_list"));
	}

	/** The points of a course that hold the member's notes. */
	private Reply noteKpoints(JsonObject in) {
		String member = Api.mid(in);
		String cid = firstNonNull(s.courseFilter(str(in, "course_id")), str(s.ownershipById(str(in, "mycour_id")), "course_id"));
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject n : notesWhere(member, cid, null, null)) {
			String k = str(n, "kpoint_id");
			if (first(l, x -> eq(x, "kpoint", k)) == null)
				l.add(obj("study_plan_id", api.studyPlanId(member, cid), "course_id", cid, "kpoint", k, "course_name",
						str(s.course(cid), "course_name"), "kpoint_name",
						firstNonNull(str(n, "kpoint_name"), str(s.kpointById.get(k), "kpoint_name"))));
		}
		return Reply.ok(obj("member_id", member, "course_id", cid, "mycour_id", str(in, "mycour_id"), "note_list", arr(l)));
	}

	private Reply notesOfKpoint(JsonObject in) {
		String cid = firstNonNull(str(in, "course_id"), api.planCourse(str(in, "study_plan_id")));
		return Reply.ok(obj("study_plan_id", str(in, "study_plan_id"), "course_id", cid, "kpoint", str(in, "kpoint"),
				"course_name", str(s.course(cid), "course_name"), "kpoint_name",
				str(s.kpointById.get(str(in, "kpoint")), "kpoint_name"),
				"note_list", arr(notesWhere(planMember(in), cid, str(in, "kpoint"), null))));
	}

	/** The member's notes, one course or all, searched in their text. */
	private Reply noteSearch(JsonObject in) {
		String member = Api.mid(in);
		List<JsonObject> l = filter(notesWhere(member, s.courseFilter(str(in, "course_id")), null, null),
				n -> contains(str(n, "note_content"), str(in, "content")) || contains(str(n, "kpoint_name"), str(in, "content")));
		return Reply.ok(paged(obj("member_id", member, "course_id", str(in, "course_id"), "content", str(in, "content"),
				"tatal_num", l.size()), l, num(in, "cur_page", 1), "note_list"));
	}

	// ------------------------------------------------------------------ questions and replies

	private JsonObject question(String id) {
		return first(s.questions, q -> eq(q, "ques_id", id));
	}

	private List<JsonObject> repliesOf(String quesId) {
		return filter(s.replies, r -> eq(r, "ques_id", quesId));
	}

	private JsonObject questionBean(JsonObject q) {
		JsonObject b = q.deepCopy();
		JsonObject m = s.member(str(q, "member_id"));
		put(b, "member_name", str(m, "member_nickname"));
		put(b, "member_img", str(m, "member_img"));
		List<JsonObject> rs = repliesOf(str(q, "ques_id"));
		put(b, "total_num", String.valueOf(rs.size()));
		put(b, "ques_issolve", rs.isEmpty() ? "N" : "Y");
		put(b, "ques_reply_list", arr(rs));
		return b;
	}

	private List<JsonObject> beans(List<JsonObject> qs) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject q : newestFirst(qs))
			l.add(questionBean(q));
		return l;
	}

	/** Search type "K": course or point name; "N": the question's text. */
	private Reply myQuestions(JsonObject in) {
		String member = Api.mid(in), type = str(in, "search_type"), word = str(in, "search_content");
		List<JsonObject> l = beans(filter(s.questions, q -> eq(q, "member_id", member) && ("K".equals(type)
				? contains(str(q, "course_name"), word) || contains(str(q, "kpoint_name"), word)
				: contains(str(q, "ques_content"), word))));
		return Reply.ok(paged(obj("member_id", member, "search_type", type, "search_content", word, "tatal_num",
				String.valueOf(l.size())), l, num(in, "cur_page", 1), "question_list"));
	}

	private Reply courseQuestions(JsonObject in) {
		String cid = str(in, "course_id"), kid = str(in, "kpoint_id");
		List<JsonObject> l = beans(filter(s.questions, q -> (blank(cid) || eq(q, "course_id", cid))
				&& (blank(kid) || eq(q, "kpoint_id", kid) || kid.equals(s.unitOf.get(str(q, "kpoint_id"))))));
		return Reply.ok(paged(obj("course_id", cid, "kpoint_id", kid, "tatal_num", String.valueOf(l.size())), l,
				num(in, "cur_page", 1), "question_list"));
	}

	private Reply questionAdd(JsonObject in) {
		String member = Api.mid(in);
		if (s.member(member) == null)
			return Reply.fail("请先登录");
		if (blank(str(in, "ques_content")))
			return Reply.ok(obj("isSuccess", false));
		JsonObject q = copy(in, new JsonObject(), "member_id", "course_id", "kpoint_id", "kpoint_name", "ques_content",
				"ques_score", "ques_status");
		String id = s.id("QA");
		put(q, "ques_id", id);
		if (blank(str(q, "course_id")))
			put(q, "course_id", s.courseIdOf(str(in, "kpoint_id")));
		put(q, "course_name", str(s.course(str(q, "course_id")), "course_name"));
		if (blank(str(q, "kpoint_name")))
			put(q, "kpoint_name", str(s.kpointById.get(str(q, "kpoint_id")), "kpoint_name"));
		put(q, "ques_time", Store.now());
		put(q, "question_data_list", arr(dataList(in, "question_data_list", "ques_id", id, "qd_id", "QD", "qd_type", "qd_addr", "qd_status")));
		s.questions.add(q);
		return Reply.ok(obj("ques_id", id, "isSuccess", true));
	}

	private Reply replyAdd(JsonObject in) {
		JsonObject q = question(str(in, "ques_id"));
		JsonObject m = s.member(str(in, "men_id"));
		if (q == null)
			return Reply.fail("问题不存在");
		if (m == null)
			return Reply.fail("请先登录");
		if (blank(str(in, "reply_content")))
			return Reply.ok(obj("isSuccess", false));
		JsonObject r = copy(in, new JsonObject(), "ques_id", "men_id", "reply_content", "reply_eval");
		put(r, "reply_id", s.id("R"));
		put(r, "men_type", eq(q, "member_id", str(m, "member_id")) ? "Q" : "M");
		put(r, "men_name", str(m, "member_nickname"));
		put(r, "men_img", str(m, "member_img"));
		put(r, "reply_time", Store.now());
		s.replies.add(r);
		if (!eq(q, "member_id", str(m, "member_id")))
			api.inbox(str(q, "member_id"), "您的问题有新回复", str(m, "member_nickname") + "：" + str(r, "reply_content"));
		JsonObject b = r.deepCopy();
		put(b, "isSuccess", true);
		return Reply.ok(b);
	}

	private Reply questionDelete(JsonObject in) {
		JsonObject q = question(str(in, "ques_id"));
		if (q == null)
			return Reply.fail("问题不存在");
		s.questions.remove(q);
		s.replies.removeAll(repliesOf(str(q, "ques_id")));
		return Reply.ok(obj("ques_id", str(q, "ques_id"), "isSuccess", true));
	}

	private Reply replyDelete(JsonObject in) {
		JsonObject r = first(s.replies, x -> eq(x, "reply_id", str(in, "reply_id")));
		if (r == null)
			return Reply.fail("回复不存在");
		s.replies.remove(r);
		return Reply.ok(obj("reply_id", str(r, "reply_id"), "isSuccess", true));
	}

	private Reply questionDetail(JsonObject in) {
		JsonObject q = question(str(in, "ques_id"));
		if (q == null)
			return Reply.fail("问题不存在");
		JsonObject b = questionBean(q);
		put(b, "isSuccess", true);
		return Reply.ok(b);
	}

	private Reply questionEdit(JsonObject in) {
		JsonObject q = question(str(in, "ques_id"));
		if (q == null)
			return Reply.ok(obj("ques_id", str(in, "ques_id"), "isSuccess", false));
		copy(in, q, "ques_content", "ques_score", "ques_status");
		if (in.has("question_data_list"))
			put(q, "question_data_list", arr(dataList(in, "question_data_list", "ques_id", str(q, "ques_id"), "qd_id", "QD", "qd_type", "qd_addr",
					"qd_status")));
		JsonObject b = questionBean(q);
		put(b, "isSuccess", true);
		return Reply.ok(b);
	}

	/** Tab 0: the member's own questions; any other type: other members' questions. */
	private Reply questionTabs(JsonObject in) {
		String member = Api.mid(in), cid = s.courseFilter(str(in, "course_id")), word = str(in, "search_content");
		int type = num(in, "type", 0);
		List<JsonObject> l = beans(filter(s.questions, q -> (type == 0) == eq(q, "member_id", member)
				&& (cid == null || eq(q, "course_id", cid)) && contains(str(q, "ques_content"), word)));
		return Reply.ok(paged(obj("member_id", member, "type", type, "course_id", str(in, "course_id"), "search_content", word,
				"tatal_num", String.valueOf(l.size())), l, num(in, "cur_page", 1), "question_list"));
	}

	private Reply replies(JsonObject in) {
		List<JsonObject> l = repliesOf(str(in, "ques_id"));
		JsonObject r = paged(obj("ques_id", str(in, "ques_id"), "total_num", l.size(), "reply_num", l.size()), l,
				num(in, "cur_page", 1), "ques_reply_list");
		return Reply.ok(r);
	}

	// ------------------------------------------------------------------ comments

	private Reply comments(JsonObject in) {
		String cid = str(in, "course_id");
		List<JsonObject> l = newestFirst(filter(s.comments, c -> eq(c, "course_id", cid)));
		return Reply.ok(paged(obj("course_id", cid), l, num(in, "cur_page", 1), "courseComment_list"));
	}

	private JsonObject orderChild(String childId) {
		if (childId == null)
			return null;
		for (JsonObject o : s.orders)
			for (JsonObject ch : list(o, "orderChild_list"))
				if (eq(ch, "order_child_id", childId))
					return ch;
		return null;
	}

	private Reply commentAdd(JsonObject in) {
		JsonObject m = s.member(Api.mid(in));
		if (m == null)
			return Reply.fail("请先登录");
		if (s.course(str(in, "course_id")) == null)
			return Reply.fail("课程不存在");
		if (blank(str(in, "cc_content")))
			return Reply.fail("评论内容不能为空");
		JsonObject c = copy(in, new JsonObject(), "course_id", "member_id", "cc_content", "order_id", "order_child_id");
		put(c, "cc_id", s.id("CC"));
		put(c, "start_num", blank(str(in, "start_num")) ? "5" : str(in, "start_num"));
		put(c, "member_nickname", str(m, "member_nickname"));
		put(c, "member_img", str(m, "member_img"));
		put(c, "cc_time", Store.now());
		s.comments.add(c);
		JsonObject ch = orderChild(str(in, "order_child_id"));
		if (ch != null) {
			put(ch, "order_cc_id", str(c, "cc_id"));
			put(ch, "order_cc_status", "T");
		}
		return Reply.ok(c);
	}

	private Reply commentDelete(JsonObject in) {
		JsonObject c = first(s.comments, x -> eq(x, "cc_id", str(in, "cc_id")));
		if (c == null)
			return Reply.fail("评论不存在");
		s.comments.remove(c);
		JsonObject ch = orderChild(str(c, "order_child_id"));
		if (ch != null) {
			put(ch, "order_cc_id", null);
			put(ch, "order_cc_status", "F");
		}
		return Reply.ok(obj("cc_id", str(c, "cc_id"), "isSuccess", true));
	}

	// ------------------------------------------------------------------ history

	private Reply history(JsonObject in) {
		String member = Api.mid(in), cid = s.courseFilter(str(in, "course_id"));
		List<JsonObject> l = new ArrayList<>(filter(s.history, h -> eq(h, "member_id", member)
				&& (cid == null || eq(h, "course_id", cid))));
		l.sort(Comparator.comparing((JsonObject h) -> str(h, "wh_time")).reversed());
		for (JsonObject h : l) { // the time the member studied the video (10006), not its length
			JsonObject r = api.record(member, str(h, "content_id"));
			put(h, "content_timelen", r == null ? "0" : str(r, "study_timelen"));
		}
		return Reply.ok(endPast(paged(obj("member_id", member, "course_id", str(in, "course_id"), "tatal_num", l.size()), l,
				num(in, "cur_page", 1), "watch_history_list"), "watch_history_list"));
	}

	/** Watching a video: one row per member and video, moved to the top each time. */
	private Reply historyAdd(JsonObject in) {
		String member = Api.mid(in), vid = str(in, "content_id");
		JsonObject v = s.contentById.get(vid);
		if (s.member(member) == null || v == null)
			return Reply.fail("记录失败");
		String cid = s.courseOf.get(vid);
		JsonObject c = s.course(cid);
		JsonObject h = first(s.history, x -> eq(x, "member_id", member) && eq(x, "content_id", vid));
		if (h == null) {
			h = obj("wh_id", s.id("H"), "member_id", member, "course_id", cid, "content_id", vid);
			s.history.add(h);
		}
		JsonObject r = api.record(member, vid);
		put(h, "mycour_id", str(s.ownership(member, cid), "mycour_id"));
		put(h, "study_plan_id", api.studyPlanId(member, cid));
		put(h, "course_img", str(c, "course_img"));
		put(h, "content_name", str(v, "content_name"));
		put(h, "content_addr", api.videoAddr(c, str(v, "video_name")));
		put(h, "content_status", api.complete(member, v) ? "C" : r != null ? "S" : "N");
		put(h, "kpoint_id", s.pointOf.get(vid));
		put(h, "video_name", str(v, "video_name"));
		put(h, "wh_time", Store.now());
		JsonObject b = h.deepCopy();
		put(b, "isSuccess", true);
		return Reply.ok(b);
	}

	private Reply historyDelete(JsonObject in) {
		JsonObject h = first(s.history, x -> eq(x, "wh_id", str(in, "wh_id")));
		if (h != null)
			s.history.remove(h);
		return Reply.ok(obj("wh_id", str(in, "wh_id"), "isSuccess", h != null));
	}

	// ------------------------------------------------------------------ messages

	/**
	 * The seed's messages go to every member, each member's copy under its own id (seed id "."
	 * member id: the app deletes by mymsg_id alone); the inbox holds each member's own.
	 */
	private List<JsonObject> messagesOf(String member) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject m : s.messages) {
			JsonObject c = m.deepCopy();
			put(c, "member_id", member);
			put(c, "mymsg_id", str(m, "mymsg_id") + "." + member);
			l.add(c);
		}
		l.addAll(filter(s.inbox, m -> eq(m, "member_id", member)));
		l.removeIf(m -> first(s.hiddenMessages, h -> eq(h, "member_id", member) && eq(h, "mymsg_id", str(m, "mymsg_id"))) != null);
		l.sort(Comparator.comparing((JsonObject m) -> str(m, "mymsg_time")).reversed());
		return l;
	}

	private Reply messages(JsonObject in) {
		String member = Api.mid(in);
		if (s.member(member) == null)
			return Reply.fail("请先登录");
		return Reply.ok(endPast(paged(obj("member_id", member), messagesOf(member), num(in, "cur_page", 1), "message_list"),
				"message_list"));
	}

	private Reply messageDelete(JsonObject in) {
		String id = str(in, "mymsg_id");
		int dot = id == null ? -1 : id.indexOf('.');
		String member = dot < 0 ? Api.mid(in) : id.substring(dot + 1), seed = dot < 0 ? id : id.substring(0, dot);
		JsonObject own = first(s.inbox, m -> eq(m, "mymsg_id", id));
		boolean found = own != null || first(s.messages, m -> eq(m, "mymsg_id", seed)) != null;
		if (own != null)
			s.inbox.remove(own);
		else if (found && member != null)
			s.hiddenMessages.add(obj("member_id", member, "mymsg_id", id));
		return Reply.ok(obj("mymsg_id", id, "member_id", member, "isSuccess", found));
	}
}

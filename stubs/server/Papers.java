// Replacement server standing in for the app's real server (which cannot be had): papers,
// exercises, unit/total tests, exams, drafts, grading, scores and the wrong-answer book.
package server;

import static server.Store.arr;
import static server.Store.blank;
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
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonObject;

import server.Api.Reply;

/**
 * A test is one member's attempt at one paper: {test_id, member_id, epaper_id, status S (open) or
 * C (submitted), answers {eques_id: answer}, test_timelen, scores}. Question lists hand out the
 * open attempt (made when there is none); drafts fill it; submitting grades it against the
 * paper's answers and puts wrong answers in the member's wrong-answer book.
 */
final class Papers {
	private final Api api;
	private final Store s;

	Papers(Api api) {
		this.api = api;
		this.s = api.s;
	}

	void register(Map<Integer, Function<JsonObject, Reply>> t) {
		t.put(10013, this::paperInfo);
		t.put(10017, this::paperInfo);
		t.put(10014, this::questions);
		t.put(10015, this::questions);
		t.put(10018, this::questions);
		t.put(10019, this::questions);
		t.put(10083, this::questions);
		t.put(10097, this::questions);
		t.put(10123, this::questions);
		t.put(10061, this::questions);
		t.put(10116, this::lookQuestions);
		t.put(10095, this::startTest);
		t.put(10096, this::saveDraft);
		t.put(10016, this::submit);
		t.put(10020, this::submit);
		t.put(10062, this::submit);
		t.put(10056, in -> plannedPapers(in, "unit"));
		t.put(10063, in -> plannedPapers(in, "total"));
		t.put(10060, this::examInfo);
		t.put(10098, this::unitsAndPapers);
		t.put(10117, this::exams);
		t.put(10034, this::wrongBook);
		t.put(10035, this::wrongQuestions);
		t.put(10036, this::wrongRemove);
	}

	// ------------------------------------------------------------------ helpers

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J" };

	/** The member: member_id, else the owner of the study plan (mycour_id) sent. */
	private String member(JsonObject in) {
		String m = Api.mid(in);
		if (!blank(m))
			return m;
		return str(api.planOwnership(str(in, "study_plan_id")), "member_id");
	}

	private JsonObject paper(JsonObject in) {
		JsonObject p = s.paper(str(in, "epaper_id"));
		if (p == null)
			p = s.paper(str(in, "study_plan_id"));
		if (p == null && !blank(str(in, "test_id")))
			p = s.paper(str(test(str(in, "test_id")), "epaper_id"));
		return p;
	}

	/**
	 * Papers are for members who bought the course; a course's audition practice (its first
	 * practice paper) is open to everyone.
	 */
	private boolean mayTake(String member, JsonObject p) {
		String cid = str(p, "course_id");
		JsonObject audition = first(s.papers, x -> eq(x, "course_id", cid) && eq(x, "kind", "practice"));
		return s.ownership(member, cid) != null || audition == p;
	}

	private JsonObject test(String id) {
		return id == null ? null : first(s.tests, t -> eq(t, "test_id", id));
	}

	private JsonObject openTest(String member, String paperId) {
		return first(s.tests, t -> eq(t, "member_id", member) && eq(t, "epaper_id", paperId) && eq(t, "status", "S"));
	}

	private JsonObject lastSubmitted(String member, String paperId) {
		JsonObject last = null;
		for (JsonObject t : s.tests)
			if (eq(t, "member_id", member) && eq(t, "epaper_id", paperId) && eq(t, "status", "C"))
				last = t;
		return last;
	}

	private JsonObject openOrNewTest(String member, JsonObject p) {
		JsonObject t = openTest(member, str(p, "epaper_id"));
		if (t == null) {
			t = obj("test_id", s.id("T"), "member_id", member, "epaper_id", str(p, "epaper_id"), "status", "S",
					"answers", new JsonObject(), "test_timelen", 0, "test_start_time", Store.now());
			s.tests.add(t);
		}
		return t;
	}

	/** Questions the attempt's sheet holds an answer for: the app sends only the answered ones. */
	private static int answered(JsonObject t) {
		int n = 0;
		if (t != null)
			for (Map.Entry<String, com.google.gson.JsonElement> e : t.getAsJsonObject("answers").entrySet())
				if (!e.getValue().isJsonNull())
					n++;
		return n;
	}

	private static String answerOf(JsonObject t, String equesId) {
		return t == null ? null : str(t.getAsJsonObject("answers"), equesId);
	}

	/** EquestionBean of a seed question; member's collect mark and answer when given. */
	JsonObject questionBean(JsonObject p, JsonObject q, String member, JsonObject t) {
		List<String> opts = new ArrayList<>();
		int i = 0;
		for (com.google.gson.JsonElement o : q.getAsJsonArray("options"))
			opts.add(LETTERS[i++] + "．" + o.getAsString());
		String abcd = String.join("#", opts);
		String image = str(q, "eques_image");
		JsonObject b = without(q, "options");
		put(b, "eques_type_name", "单选题");
		put(b, "eques_answer_abcd", abcd);
		put(b, "choose_num", opts.size());
		put(b, "eques_content", str(q, "eques_title") + "@" + (image == null ? "" : image) + "@" + abcd);
		put(b, "epaper_id", str(p, "epaper_id"));
		put(b, "course_id", str(p, "course_id"));
		put(b, "collect_id", api.collectIdOf(member, str(q, "eques_id")));
		put(b, "member_id", member);
		if (t != null) {
			String a = answerOf(t, str(q, "eques_id"));
			put(b, "test_id", str(t, "test_id"));
			put(b, "member_answer", a);
			put(b, "user_answer", a);
			put(b, "equestion_flag", blank(a) ? "0" : "1");
		}
		return b;
	}

	/** EpaperBean with the member's attempt state. */
	JsonObject paperBean(JsonObject p, String member) {
		JsonObject b = without(p, "questions", "kind");
		String cid = str(p, "course_id");
		JsonObject open = openTest(member, str(p, "epaper_id")), done = lastSubmitted(member, str(p, "epaper_id"));
		JsonObject last = open != null ? open : done;
		put(b, "course_img", str(s.course(cid), "course_img"));
		put(b, "study_plan_id", api.studyPlanId(member, cid));
		put(b, "all_requestion_num", String.valueOf(list(p, "questions").size()));
		put(b, "epaper_status", done != null ? "C" : open != null ? "S" : null);
		put(b, "test_type", done != null);
		put(b, "test_id", str(last, "test_id"));
		put(b, "last_test_id", str(last, "test_id"));
		put(b, "last_test_status", str(last, "status"));
		put(b, "test_score", done == null ? null : str(done, "test_real_score"));
		put(b, "have_answer_num", String.valueOf(answered(open)));
		put(b, "have_time", String.valueOf(open == null ? 0 : num(open, "test_timelen", 0)));
		return b;
	}

	/** ExamBean: the paper with the member's last result (right/wrong counts, score, time). */
	JsonObject examBean(JsonObject p, String member) {
		JsonObject b = without(p, "questions", "kind");
		JsonObject open = openTest(member, str(p, "epaper_id")), done = lastSubmitted(member, str(p, "epaper_id"));
		put(b, "all_requestion_num", String.valueOf(list(p, "questions").size()));
		put(b, "answer_num", String.valueOf(answered(open != null ? open : done)));
		put(b, "have_time_num", String.valueOf(open == null ? 0 : num(open, "test_timelen", 0)));
		put(b, "last_have_time_num", done == null ? "0" : str(done, "test_timelen"));
		put(b, "tatal_score", done == null ? null : str(done, "test_real_score"));
		put(b, "right_num", done == null ? null : str(done, "right_num"));
		put(b, "wrong_num", done == null ? null : str(done, "wrong_num"));
		put(b, "isNullData", false);
		return b;
	}

	// ------------------------------------------------------------------ papers and questions

	private Reply paperInfo(JsonObject in) {
		JsonObject p = paper(in);
		if (p == null)
			return Reply.fail("试卷不存在");
		JsonObject b = paperBean(p, member(in));
		put(b, "member_id", member(in));
		return Reply.ok(b);
	}

	/**
	 * A paper's questions with the attempt they belong to: the test named by test_id (continue),
	 * else the member's open attempt, made when there is none.
	 */
	private Reply questions(JsonObject in) {
		JsonObject p = paper(in);
		if (p == null)
			return Reply.fail("试卷不存在");
		String member = member(in);
		if (member != null && !mayTake(member, p))
			return Reply.fail("您尚未购买该课程");
		JsonObject t = test(str(in, "test_id"));
		if (t == null && member != null)
			t = openOrNewTest(member, p);
		return Reply.ok(questionPage(p, member, t, num(in, "cur_page", 1)));
	}

	private JsonObject questionPage(JsonObject p, String member, JsonObject t, int curPage) {
		List<JsonObject> all = new ArrayList<>();
		for (JsonObject q : list(p, "questions"))
			all.add(questionBean(p, q, member, t));
		int page = Math.max(1, curPage);
		return obj("epaper_id", str(p, "epaper_id"), "study_plan_id", api.studyPlanId(member, str(p, "course_id")),
				"member_id", member, "test_id", str(t, "test_id"), "collect_id", api.collectIdOf(member, str(p, "epaper_id")),
				"cur_page", page, "tatal_page", Store.pages(all.size()), "tatal_num", all.size(),
				"test_timelen", t == null ? 0 : num(t, "test_timelen", 0), "equestion_list", arr(Store.page(all, page)));
	}

	/** Looking back at a submitted practice: the questions with the last submitted answers. */
	private Reply lookQuestions(JsonObject in) {
		JsonObject p = paper(in);
		if (p == null)
			return Reply.fail("试卷不存在");
		String member = member(in);
		if (member != null && !mayTake(member, p))
			return Reply.fail("您尚未购买该课程");
		JsonObject t = lastSubmitted(member, str(p, "epaper_id"));
		if (t == null)
			t = openTest(member, str(p, "epaper_id"));
		return Reply.ok(questionPage(p, member, t, num(in, "cur_page", 1)));
	}

	private Reply startTest(JsonObject in) {
		JsonObject p = paper(in);
		String member = member(in);
		if (p == null || member == null)
			return Reply.fail("试卷不存在");
		if (!mayTake(member, p))
			return Reply.fail("您尚未购买该课程");
		if (eq(p, "kind", "exam") && lastSubmitted(member, str(p, "epaper_id")) != null)
			return Reply.fail("本次考试只能提交一次");
		JsonObject t = openOrNewTest(member, p);
		return Reply.ok(obj("test_id", str(t, "test_id"), "member_id", member, "epaper_id", str(p, "epaper_id"),
				"study_plan_id", str(in, "study_plan_id"), "test_start_time", str(t, "test_start_time"), "test_timelen",
				num(t, "test_timelen", 0)));
	}

	/** A draft or a submission carries the whole answer sheet: it replaces the attempt's answers. */
	private void takeAnswers(JsonObject t, JsonObject in) {
		JsonObject answers = new JsonObject();
		t.add("answers", answers);
		for (JsonObject a : list(in, "equestion_list"))
			if (a.has("eques_id"))
				put(answers, str(a, "eques_id"), str(a, "member_answer"));
		if (in.has("test_timelen"))
			put(t, "test_timelen", num(in, "test_timelen", 0));
	}

	private Reply saveDraft(JsonObject in) {
		JsonObject p = paper(in);
		String member = member(in);
		if (p == null || member == null)
			return Reply.fail("试卷不存在");
		if (!mayTake(member, p))
			return Reply.fail("您尚未购买该课程");
		JsonObject t = test(str(in, "test_id"));
		if (t == null || !eq(t, "status", "S"))
			t = openOrNewTest(member, p);
		takeAnswers(t, in);
		return Reply.ok(obj("isSuccess", true, "test_id", str(t, "test_id"), "epaper_id", str(p, "epaper_id"),
				"tatal_num", answered(t)));
	}

	/**
	 * Grades an attempt: each question is worth epaper_score / number of questions; wrong answers
	 * go to the wrong-answer book. An exam takes one submission only.
	 */
	private Reply submit(JsonObject in) {
		JsonObject t = test(str(in, "test_id"));
		JsonObject p = paper(in);
		if (p == null && t != null)
			p = s.paper(str(t, "epaper_id"));
		String member = member(in);
		if (member == null && t != null)
			member = str(t, "member_id");
		if (p == null || member == null)
			return Reply.fail("试卷不存在");
		if (!mayTake(member, p))
			return Reply.fail("您尚未购买该课程");
		String pid = str(p, "epaper_id");
		if (eq(p, "kind", "exam")) {
			if (lastSubmitted(member, pid) != null)
				return Reply.fail("本次考试只能提交一次");
			if (System.currentTimeMillis() > Store.parseTime(str(p, "epaper_end_time")))
				return Reply.fail("考试已结束");
		}
		final String m = member;
		if (t == null || !eq(t, "status", "S") || !eq(t, "epaper_id", pid) || !eq(t, "member_id", m))
			t = openOrNewTest(m, p);
		takeAnswers(t, in);
		List<JsonObject> qs = list(p, "questions");
		int right = 0, total = num(p, "epaper_score", 100);
		List<JsonObject> graded = new ArrayList<>();
		for (JsonObject q : qs) {
			String a = answerOf(t, str(q, "eques_id"));
			boolean ok = a != null && a.equalsIgnoreCase(str(q, "eques_answer"));
			if (ok)
				right++;
			else
				addWrong(m, p, q, a);
			JsonObject g = questionBean(p, q, m, t);
			put(g, "equestion_flag", ok ? "1" : "0");
			graded.add(g);
		}
		int score = qs.isEmpty() ? 0 : Math.round((float) right * total / qs.size());
		put(t, "status", "C");
		put(t, "test_end_time", Store.now());
		put(t, "test_score", total);
		put(t, "test_real_score", score);
		put(t, "right_num", right);
		put(t, "wrong_num", qs.size() - right);
		JsonObject testBean = obj("test_id", str(t, "test_id"), "member_id", m, "epaper_id", pid, "study_plan_id",
				str(in, "study_plan_id"), "test_start_time", str(t, "test_start_time"), "test_end_time", str(t, "test_end_time"),
				"test_timelen", num(t, "test_timelen", 0), "test_score", total, "test_real_score", score);
		return Reply.ok(obj("isSuccess", true, "test_id", str(t, "test_id"), "epaper_id", pid, "member_id", m,
				"study_plan_id", str(in, "study_plan_id"), "test_timelen", num(t, "test_timelen", 0), "tatal_num", qs.size(),
				"testBean", testBean, "equestion_list", arr(graded)));
	}

	private void addWrong(String member, JsonObject p, JsonObject q, String answer) {
		String qid = str(q, "eques_id"), cid = str(p, "course_id");
		JsonObject w = first(s.wrongs, x -> eq(x, "member_id", member) && eq(x, "eques_id", qid));
		if (w == null) {
			JsonObject c = s.course(cid);
			JsonObject k = s.kpointById.get(str(q, "kpoint_id"));
			w = questionBean(p, q, null, null);
			w.remove("collect_id");
			w.remove("epaper_id");
			put(w, "wques_id", s.id("W"));
			put(w, "member_id", member);
			put(w, "course_name", str(c, "course_name"));
			put(w, "kpoint_name", str(k, "kpoint_name"));
			s.wrongs.add(w);
		}
		put(w, "member_answer", answer);
		put(w, "mycour_id", bookId(member, cid));
	}

	/**
	 * A wrong-answer book is one course of one member: its id is the mycour_id, or the course id
	 * "." member id (10035 sends the book id alone).
	 */
	private String bookId(String member, String courseId) {
		JsonObject own = s.ownership(member, courseId);
		return own != null ? str(own, "mycour_id") : courseId + "." + member;
	}

	// ------------------------------------------------------------------ lists

	/** Unit (10056) or total (10063) tests of the course a study plan names. */
	private Reply plannedPapers(JsonObject in, String kind) {
		String cid = api.planCourse(str(in, "study_plan_id"));
		if (cid == null)
			cid = s.courseFilter(str(in, "course_id"));
		String member = member(in);
		final String course = cid;
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject p : filter(s.papers, x -> eq(x, "kind", kind) && eq(x, "course_id", course)))
			l.add(paperBean(p, member));
		return Reply.ok(obj("study_plan_id", str(in, "study_plan_id"), "member_id", member, "epaper_list", arr(l)));
	}

	private Reply examInfo(JsonObject in) {
		JsonObject p = paper(in);
		return p == null ? Reply.fail("试卷不存在") : Reply.ok(examBean(p, member(in)));
	}

	/**
	 * Units with their practice and unit-test papers, in the two shapes the app reads:
	 * exam_unit_list [ExamUnitBean with exam_list] and epaper_list [EpaperListBean with
	 * epaper_list]. One course when course_id is sent, else the member's bought courses, else all.
	 */
	private Reply unitsAndPapers(JsonObject in) {
		String member = Api.mid(in);
		List<String> cids = new ArrayList<>();
		if (s.courseFilter(str(in, "course_id")) != null)
			cids.add(str(in, "course_id"));
		else if (!blank(member))
			cids.addAll(s.ownedCourseIds(member));
		else
			for (JsonObject c : s.courses)
				cids.add(str(c, "course_id"));
		List<JsonObject> units = new ArrayList<>(), lists = new ArrayList<>();
		for (String cid : cids)
			for (JsonObject u : list(s.course(cid), "units")) {
				String uid = str(u, "kpoint_id");
				List<JsonObject> exams = new ArrayList<>(), epapers = new ArrayList<>();
				for (JsonObject p : filter(s.papers, x -> eq(x, "kpoint_main_id", uid))) {
					exams.add(examBean(p, member));
					epapers.add(paperBean(p, member));
				}
				units.add(obj("kpoint_main_id", uid, "kpoint_name", str(u, "kpoint_name"), "exam_list", arr(exams)));
				lists.add(obj("kpoint_main_id", uid, "kpoint_main_name", str(u, "kpoint_name"), "kpoint_id", uid,
						"study_plan_id", api.studyPlanId(member, cid), "mycourse_id", str(s.ownership(member, cid), "mycour_id"),
						"member_id", member, "epaper_list", arr(epapers)));
			}
		return Reply.ok(obj("member_id", member, "course_id", str(in, "course_id"), "exam_unit_list", arr(units),
				"epaper_list", arr(lists)));
	}

	/** Exams of the member's bought courses. */
	private Reply exams(JsonObject in) {
		String member = Api.mid(in);
		List<JsonObject> l = new ArrayList<>();
		for (String cid : s.ownedCourseIds(member))
			for (JsonObject p : filter(s.papers, x -> eq(x, "kind", "exam") && eq(x, "course_id", cid)))
				l.add(paperBean(p, member));
		return Reply.ok(obj("member_id", member, "epaper_list", arr(l)));
	}

	// ------------------------------------------------------------------ wrong-answer book

	/** Books follow buying: a course bought after its wrong answers moves them under its mycour_id. */
	private void refreshBooks() {
		for (JsonObject w : s.wrongs)
			put(w, "mycour_id", bookId(str(w, "member_id"), str(w, "course_id")));
	}

	private Reply wrongBook(JsonObject in) {
		String member = Api.mid(in);
		refreshBooks();
		List<JsonObject> books = new ArrayList<>();
		for (JsonObject w : filter(s.wrongs, x -> eq(x, "member_id", member))) {
			JsonObject b = first(books, x -> eq(x, "mycour_id", str(w, "mycour_id")));
			if (b == null) {
				JsonObject c = s.course(str(w, "course_id"));
				b = obj("mycour_id", str(w, "mycour_id"), "course_id", str(c, "course_id"), "course_name",
						str(c, "course_name"), "course_img", str(c, "course_img"), "member_id", member, "equestionSum", 0);
				books.add(b);
			}
			put(b, "equestionSum", num(b, "equestionSum", 0) + 1);
		}
		int page = Math.max(1, num(in, "cur_page", 1));
		return Reply.ok(obj("member_id", member, "cur_page", page, "tatal_page", Store.pages(books.size()),
				"wrong_book_list", arr(Store.page(books, page))));
	}

	private Reply wrongQuestions(JsonObject in) {
		String book = str(in, "mycour_id");
		String member = Api.mid(in);
		refreshBooks();
		List<JsonObject> all = filter(s.wrongs, x -> eq(x, "mycour_id", book) && (blank(member) || eq(x, "member_id", member)));
		int page = Math.max(1, num(in, "cur_page", 1));
		return Reply.ok(obj("mycour_id", book, "type", str(in, "type"), "cur_page", page, "tatal_page", Store.pages(all.size()),
				"tatal_num", all.size(), "wrong_question_list", arr(Store.page(all, page))));
	}

	private Reply wrongRemove(JsonObject in) {
		JsonObject w = first(s.wrongs, x -> eq(x, "wques_id", str(in, "wques_id")));
		if (w == null)
			return Reply.fail("该错题不存在");
		s.wrongs.remove(w);
		return Reply.ok(obj("wques_id", str(w, "wques_id"), "isSuccess", true));
	}
}

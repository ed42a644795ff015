// Replacement server standing in for the app's real server (which cannot be had): orders,
// invoices, dictionaries and payment. Nothing is paid by itself: an order becomes paid through
// 10031 only when its total is 0, or when the payment stand-in confirms it (a test's own call).
package server;

import static server.Store.arr;
import static server.Store.blank;
import static server.Store.copy;
import static server.Store.eq;
import static server.Store.first;
import static server.Store.list;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.put;
import static server.Store.str;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonObject;

import server.Api.Reply;

/**
 * order_status: A placed (unpaid), B paid, E closed. order_cc_status of a line: T commented,
 * F not yet. A deleted order stays in the books (its courses stay bought) but leaves the list.
 */
final class Orders {
	private static final String[] INVOICE = { "need_invoice", "invoice_title_type", "invoice_type", "invoice_title",
			"pay_men", "member_addr", "member_tel" };

	private final Api api;
	private final Store s;

	Orders(Api api) {
		this.api = api;
		this.s = api.s;
	}

	void register(Map<Integer, Function<JsonObject, Reply>> t) {
		t.put(10070, this::create);
		t.put(10044, this::orderList);
		t.put(10076, this::detail);
		t.put(10077, this::close);
		t.put(10045, this::delete);
		t.put(10071, this::invoice);
		t.put(10073, in -> dictionary("invoice_type"));
		t.put(10078, in -> dictionary("member_edu"));
		t.put(10031, this::pay);
		t.put(10087, this::paymentState);
	}

	private JsonObject order(String id) {
		return id == null ? null : first(s.orders, o -> eq(o, "order_id", id) && !Store.bool(o, "deleted"));
	}

	/** The order as OrderBean: the lines' pay and comment counts are read at answer time. */
	private JsonObject bean(JsonObject o) {
		JsonObject b = o.deepCopy();
		b.remove("deleted");
		for (JsonObject ch : list(b, "orderChild_list")) {
			JsonObject c = s.course(str(ch, "course_id"));
			JsonObject cb = api.courseBean(c, null);
			put(ch, "order_status", str(o, "order_status"));
			put(ch, "pay_num", str(cb, "pay_num"));
			put(ch, "comment_num", str(cb, "comment_num"));
		}
		return b;
	}

	private static List<String> courseIds(JsonObject o) {
		List<String> l = new ArrayList<>();
		for (JsonObject ch : list(o, "orderChild_list"))
			l.add(str(ch, "course_id"));
		Collections.sort(l);
		return l;
	}

	/**
	 * A new order of the courses in orderChild_list at their current price; a placed, unpaid
	 * order of the same courses is handed back instead of a second one.
	 */
	private Reply create(JsonObject in) {
		String member = Api.mid(in);
		JsonObject m = s.member(member);
		if (m == null)
			return Reply.fail("请先登录");
		List<JsonObject> lines = list(in, "orderChild_list");
		if (lines.isEmpty() && !blank(str(in, "course_id")))
			lines.add(obj("course_id", str(in, "course_id")));
		if (lines.isEmpty())
			return Reply.fail("请选择课程");
		for (JsonObject l : lines) {
			if (s.course(str(l, "course_id")) == null)
				return Reply.fail("课程不存在");
			if (s.ownership(member, str(l, "course_id")) != null)
				return Reply.fail("该课程已购买,无须重复购买");
		}
		JsonObject wanted = obj("orderChild_list", arr(lines));
		JsonObject same = first(s.orders, o -> eq(o, "member_id", member) && eq(o, "order_status", "A")
				&& !Store.bool(o, "deleted") && courseIds(o).equals(courseIds(wanted)));
		if (same != null)
			return Reply.ok(bean(same));
		String id = s.id("O");
		BigDecimal total = BigDecimal.ZERO;
		List<JsonObject> children = new ArrayList<>();
		List<String> cids = new ArrayList<>();
		for (JsonObject l : lines) {
			JsonObject c = s.course(str(l, "course_id"));
			BigDecimal price = Store.decimal(str(c, "course_good_price"));
			total = total.add(price);
			cids.add(str(c, "course_id"));
			children.add(obj("order_child_id", s.id("OC"), "order_id", id, "course_id", str(c, "course_id"), "course_name",
					str(c, "course_name"), "course_img", str(c, "course_img"), "order_money", Store.money(price), "order_num",
					"1", "order_status", "A", "order_cc_id", null, "order_cc_status", "F"));
		}
		// No invoice or contact fields yet: 10071 or 10031 gives them. The order form pays with the
		// order as 10070 answered it, so fields set here would overwrite the invoice 10071 saved.
		JsonObject o = obj("order_id", id, "member_id", member, "member_account", str(m, "member_account"),
				"crop_child_ids", String.join(",", cids), "order_time", Store.now(), "order_money", Store.money(total),
				"order_status", "A", "orderChild_list", arr(children));
		s.orders.add(o);
		return Reply.ok(bean(o));
	}

	private Reply orderList(JsonObject in) {
		String member = Api.mid(in);
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject o : s.orders)
			if (eq(o, "member_id", member) && !Store.bool(o, "deleted"))
				l.add(0, bean(o));
		int page = Math.max(1, num(in, "cur_page", 1));
		return Reply.ok(obj("member_id", member, "cur_page", page, "tatal_page", Store.pages(l.size()), "order_list",
				arr(Store.page(l, page))));
	}

	private Reply detail(JsonObject in) {
		JsonObject o = order(str(in, "order_id"));
		return o == null ? Reply.fail("订单不存在") : Reply.ok(bean(o));
	}

	private Reply close(JsonObject in) {
		JsonObject o = order(str(in, "order_id"));
		if (o == null)
			return Reply.fail("订单不存在");
		boolean ok = eq(o, "order_status", "A");
		if (ok)
			put(o, "order_status", "E");
		JsonObject b = bean(o);
		put(b, "isSuccess", ok);
		return Reply.ok(b);
	}

	private Reply delete(JsonObject in) {
		JsonObject o = order(str(in, "order_id"));
		if (o == null)
			return Reply.ok(obj("order_id", str(in, "order_id"), "isSuccess", false));
		put(o, "deleted", true);
		return Reply.ok(obj("order_id", str(o, "order_id"), "isSuccess", true));
	}

	private Reply invoice(JsonObject in) {
		JsonObject o = order(str(in, "order_id"));
		if (o == null)
			return Reply.fail("订单不存在");
		copy(in, o, INVOICE);
		JsonObject b = bean(o);
		put(b, "isSuccess", true);
		return Reply.ok(b);
	}

	private Reply dictionary(String type) {
		List<JsonObject> l = s.dictionaries.get(type);
		return Reply.ok(obj("data_dictionary_list", arr(l == null ? new ArrayList<>() : l)));
	}

	/**
	 * Submits payment of a placed order (invoice fields sent along are kept). A total of 0 is paid
	 * at once; any other total only once the payment stand-in confirms it. Paying makes the
	 * order's courses the member's.
	 */
	private Reply pay(JsonObject in) {
		JsonObject o = order(str(in, "order_id"));
		if (o == null)
			return Reply.fail("订单不存在");
		copy(in, o, INVOICE);
		if (eq(o, "order_status", "B")) {
			JsonObject b = bean(o);
			put(b, "isSuccess", true);
			return Reply.ok(b);
		}
		if (!eq(o, "order_status", "A"))
			return Reply.fail("订单已关闭");
		boolean free = Store.decimal(str(o, "order_money")).signum() == 0;
		if (!free && !api.paidForTest) {
			JsonObject b = bean(o);
			put(b, "isSuccess", false);
			return Reply.ok(b);
		}
		put(o, "order_status", "B");
		put(o, "pay_money", str(o, "order_money"));
		put(o, "pay_id", s.id("PAY"));
		put(o, "pay_time", Store.now());
		for (JsonObject ch : list(o, "orderChild_list")) {
			put(ch, "order_status", "B");
			api.grant(str(o, "member_id"), str(ch, "course_id"), str(o, "order_id"));
		}
		api.inbox(str(o, "member_id"), "购买成功", "订单" + str(o, "order_id") + "已支付，课程已加入“我的课程”。");
		JsonObject b = bean(o);
		put(b, "isSuccess", true);
		return Reply.ok(b);
	}

	/** Asks the payment stand-in: the entity is the text "true" only when it confirms payment. */
	private Reply paymentState(JsonObject in) {
		JsonObject p = copy(in, obj("payment_id", s.id("PM"), "time", Store.now()), "content", "member_id", "member_name",
				"money", "kpoint_id", "epear_id", "course_id");
		put(p, "paid", api.paidForTest);
		s.payments.add(p);
		return Reply.text(String.valueOf(api.paidForTest));
	}
}

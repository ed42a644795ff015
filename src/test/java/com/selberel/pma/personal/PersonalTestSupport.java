package com.selberel.pma.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.config.AppState;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the personal-centre tests: server fixtures and the screen gestures they need. */
abstract class PersonalTestSupport extends AppTestCase {



	/** Logs a second fresh member in after the first (logInNewMember waits for the login flag). */
	static void logInAnotherMember(Activity activity) {
		AppState.getInstance().isLoggedIn = false;
		logInNewMember(activity);
	}

	/** The logged-in member collects a course, video, paper or question (10040, as the study screens send it). */
	static void collect(String... ids) {
		for (String id : ids) {
			JsonObject c = member();
			c.addProperty("collect_conid", id);
			call(10040, c);
		}
	}

	/** The logged-in member's collection counts at the server (10101). */
	static JsonObject counts() {
		return call(10101, member());
	}

	/** The logged-in member hands in a paper (10016) with the given answers: the others count as wrong. */
	static void submit(String paperId, String... idAnswerPairs) {
		JsonObject t = member();
		t.addProperty("epaper_id", paperId);
		JsonArray answers = new JsonArray();
		for (int i = 0; i < idAnswerPairs.length; i += 2) {
			JsonObject a = new JsonObject();
			a.addProperty("eques_id", idAnswerPairs[i]);
			a.addProperty("member_answer", idAnswerPairs[i + 1]);
			answers.add(a);
		}
		t.add("equestion_list", answers);
		call(10016, t);
	}

	static <T extends Activity> T open(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent == null ? new Intent() : intent).setup().get();
	}

	/** Presses the positive button of the alert dialog shown last. */
	static void confirm() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Whether a dialog asking for the login is showing. */
	static boolean loginAsked() {
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing()
					&& "会员未登录！是否登录？".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				return true;
			}
		}
		return false;
	}

	/** Calls the pull listener the screen set on its pull-to-refresh list (down: refresh, up: next page). */
	static void pull(PullToRefreshBase<?> view, boolean down) throws Exception {
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		@SuppressWarnings({ "rawtypes", "unchecked" })
		PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) f.get(view);
		if (down) {
			l.onPullDownToRefresh(view);
		} else {
			l.onPullUpToRefresh(view);
		}
	}

	/** Clicks row i of a list as a tap does (position after the list's header rows). */
	static void clickRow(ListView list, int i) {
		int position = list.getHeaderViewsCount() + i;
		list.performItemClick(row(list, i), position, list.getAdapter().getItemId(position));
	}

	static void longClickRow(ListView list, int i) {
		int position = list.getHeaderViewsCount() + i;
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, i), position, list.getAdapter().getItemId(position));
	}

	/** Rows of a list without its pull header and footer views. */
	static int items(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Opens the personal tab of the home screen and presses one of its entries. */
	static void personalEntry(Activity home, int id) {
		home.findViewById(R.id.hpageframe_rad_personal).performClick();
		waitUntil("the personal tab", () -> home.findViewById(id) != null);
		home.findViewById(id).performClick();
	}

	/** Row i of a list as the list's adapter makes it. */
	static View row(ListView list, int i) {
		int position = list.getHeaderViewsCount() + i;
		return list.getAdapter().getView(position, null, list);
	}
}

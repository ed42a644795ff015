/*
 * Exercises the wrong-answer book screens. The first member grades E201 with no answers and then a
 * second member logs in, so the book starting empty shows that it is scoped to the member. After
 * the second member submits with one right answer of four, a pause and resume reloads the book to
 * one row with three wrong questions. The row's two buttons open LookErrorBookActivity with
 * opposite isContinue values. The second test answers a book question by option and checks how the
 * row changes, and that the remove dialog appears without a positive button.
 */
package com.selberel.pma.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activitynew.LookErrorBookActivity;
import com.selberel.pma.activitynew.PMAErrorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The wrong-answer book: the books of the member's graded papers (10034) opened from the personal
 * tab, and a book's questions (10035) answered A-D.
 */
public class WrongBookTest extends PersonalTestSupport {

	/**
	 * Same unwrapping as in the collections tests: row and item counts come from the
	 * PullToRefreshListView's inner ListView.
	 */
	private static ListView rows(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.lv_content)).getRefreshableView();
	}

	@Test
	public void gradedWrongAnswersFillTheBookOfThisMemberOnly() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		submit("E201");
		logInAnotherMember(home);
		personalEntry(home, R.id.personal_center_wrong_topic);
		// The intent the tab started is built into a controller that the test keeps, so it can
		// pause and resume the same screen later.
		Intent open = shadowOf(home).getNextStartedActivity();
		ActivityController<PMAErrorActivity> controller = Robolectric.buildActivity(PMAErrorActivity.class, open).setup();
		PMAErrorActivity books = controller.get();
		waitUntil("the empty book (10034)", () -> "".equals(lastToast()));
		// The second member has graded nothing yet, so the book has no rows even though the first
		// member's paper exists.
		assertEquals(0, items(rows(books)));

		// one right answer of four: three go to the book; back on the screen it reloads
		submit("E201", "Q3011", "A");
		controller.pause().resume();
		waitUntil("the book", () -> items(rows(books)) == 1);
		View book = row(rows(books), 0);
		assertEquals("错题数：3", ((TextView) book.findViewById(R.id.tv_error)).getText().toString());

		book.findViewById(R.id.btn_done).performClick();
		Intent redo = shadowOf(books).getNextStartedActivity();
		assertEquals(LookErrorBookActivity.class.getName(), redo.getComponent().getClassName());
		// Reading with default true means the assertion passes only if isContinue was put as
		// false; the look button's check reads with default false for the same reason.
		assertFalse(redo.getBooleanExtra("isContinue", true));
		book.findViewById(R.id.btn_look).performClick();
		assertTrue(shadowOf(books).getNextStartedActivity().getBooleanExtra("isContinue", false));
	}

	@Test
	public void bookQuestionsAreAnsweredByOption() {
		Activity host = open(Activity.class, null);
		logInNewMember(host);
		// The first member's all-wrong submission must not show up in the second member's book.
		submit("E201");
		logInAnotherMember(host);
		submit("E201", "Q3011", "A");
		PMAErrorActivity books = open(PMAErrorActivity.class, null);
		waitUntil("the book (10034)", () -> items(rows(books)) == 1);
		row(rows(books), 0).findViewById(R.id.btn_done).performClick();
		LookErrorBookActivity questions = follow(books, LookErrorBookActivity.class);
		ListView list = rows(questions);
		waitUntil("the questions (10035)", () -> items(list) == 3);

		View first = row(list, 0);
		assertEquals("1", ((TextView) first.findViewById(R.id.tv_exercises_title)).getText().toString());
		// The answer panel is hidden until an option is picked.
		assertEquals(View.GONE, first.findViewById(R.id.ll_answer).getVisibility());
		first.findViewById(R.id.tv_option_B).performClick();
		// The row is made again by the adapter, so the checks read the answered state the adapter
		// keeps rather than the view that was clicked.
		View answered = row(list, 0);
		assertEquals(View.VISIBLE, answered.findViewById(R.id.ll_answer).getVisibility());
		assertFalse(answered.findViewById(R.id.tv_option_A).isEnabled());

		// the remove dialog's labels are emptied literals: Android shows it without buttons
		answered.findViewById(R.id.ll_collect).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
	}
}

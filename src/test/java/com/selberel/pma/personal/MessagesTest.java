/*
 * Checks both message screens against a new member's three messages: the newer PMAMessageActivity
 * reached from the personal tab, and the older MessageActivity. A message deleted straight at the
 * server (10043) must vanish after a pull-down refresh, and a pull-up with nothing more must end
 * with the last-page toast. When no member is logged in, the newer screen shows the server's
 * refusal, while the older one asks for the login itself and loads once it is done.
 */
package com.selberel.pma.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.personal.MessageActivity;
import com.selberel.pma.activity.personal.MessageDetailsActivity;
import com.selberel.pma.activitynew.PMAMessageActivity;
import com.selberel.pma.entity.MessageBean;

import org.junit.Test;

/** My messages (10042) opened from the personal tab, and what a member who is not logged in gets. */
public class MessagesTest extends PersonalTestSupport {

	@Test
	public void personalTabListsMessagesAndPullRefreshes() throws Exception {
		Activity home = StartApp.launch();
		logInNewMember(home);
		personalEntry(home, R.id.personal_center_message);
		PMAMessageActivity messages = follow(home, PMAMessageActivity.class);
		PullToRefreshListView pull = messages.findViewById(R.id.lv_content);
		ListView list = pull.getRefreshableView();
		// the two messages to everyone and the member's own welcome
		waitUntil("the messages (10042)", () -> items(list) == 3);
		assertTrue(visibleTexts(messages), visibleTexts(messages).contains("注册成功"));

		// Deleting the second message at the server by its mymsg_id gives the refresh a change to
		// show, taking the rows from 3 to 2.
		JsonObject gone = new JsonObject();
		gone.addProperty("mymsg_id", ((MessageBean) list.getAdapter().getItem(1)).getMymsg_id());
		call(10043, gone);
		pull(pull, true);
		waitUntil("the refreshed page", () -> items(list) == 2);

		// Two messages fit on one page, so the pull-up fetches nothing and the row count stays at
		// 2.
		pull(pull, false);
		waitUntil("the last page", () -> "已经是最后一页".equals(lastToast()));
		assertEquals(2, items(list));
	}

	@Test
	public void aMessageOpensItsDetails() {
		logInNewMember(open(Activity.class, null));
		MessageActivity older = open(MessageActivity.class, null);
		ListView list = older.findViewById(R.id.message_listview);
		waitUntil("the messages", () -> items(list) == 3);
		clickRow(list, 0);
		MessageDetailsActivity details = follow(older, MessageDetailsActivity.class);
		// The expected title is read at the header count plus zero, which is the same adapter
		// position clickRow used for row 0.
		String title = ((MessageBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getMymsg_title();
		assertEquals(title, ((TextView) details.findViewById(R.id.messagedetails_title)).getText().toString());
	}

	@Test
	public void notLoggedInTheServerRefusesAndTheOlderScreenAsksForTheLogin() {
		open(PMAMessageActivity.class, null);
		waitUntil("the refusal (10042)", () -> "请先登录".equals(lastToast()));

		// the older message screen asks for the login itself and loads once it is done
		MessageActivity older = open(MessageActivity.class, null);
		// The dialog must already be showing right after setup, before any login.
		assertTrue(loginAsked());
		logInNewMember(older);
		ListView list = older.findViewById(R.id.message_listview);
		waitUntil("the messages after the login", () -> items(list) == 3);
	}
}

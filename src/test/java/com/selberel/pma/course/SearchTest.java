/*
 * Searches courses on the search screen, first by name and then by teacher, after switching the
 * search type in its popup. It then opens a result and checks the detail screen.
 */
package com.selberel.pma.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.activity.SearchActivity;
import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.entity.CourseBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends AppTestCase {

	/** 10027 by course name, then by teacher; a result opens the course detail. */
	@Test
	public void searchByCourseThenTeacherAndOpen() {
		// The screen is given window focus, as it would have on a device after it appears.
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().windowFocusChanged(true).get();
		ListView results = search.findViewById(R.id.search_listView);
		EditText word = search.findViewById(R.id.search_searchEdit_middle);
		// The first search uses the search type the screen starts with.
		word.setText("敏捷");
		search.findViewById(R.id.search_search).performClick();
		waitUntil("the course found", () -> results.getAdapter().getCount() == 1);
		assertEquals("C103", ((CourseBean) results.getAdapter().getItem(0)).getCourse_id());

		search.findViewById(R.id.search_searchEdit_left).performClick();
		// Clicking the left part of the search box opens a popup of search types, and choice 1
		// switches the search to teachers.
		PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView typeList = types.getContentView().findViewById(R.id.lv);
		typeList.performItemClick(null, 1, 1);
		word.setText("李华");
		search.findViewById(R.id.search_search).performClick();
		// That teacher's name finds two courses.
		waitUntil("the teacher's courses", () -> results.getAdapter().getCount() == 2);

		// The first result starts the course detail screen, and its visible text has to include
		// that course's title.
		results.performItemClick(null, 0, 0);
		CoudetailsActivity detail = follow(search, CoudetailsActivity.class);
		assertTrue(visibleTexts(detail).contains("项目进度与成本管理"));
	}
}

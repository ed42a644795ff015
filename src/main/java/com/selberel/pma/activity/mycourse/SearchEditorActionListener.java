/*
 * Keyboard search-action handler that does the same as the search button: it stores the input
 * text, refreshes the list and hides the keyboard.
 */
package com.selberel.pma.activity.mycourse;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MyQuestionFragment fragment;

    SearchEditorActionListener(MyQuestionFragment a) {
        fragment = a;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.searchContent = fragment.searchInput.getText().toString();
            fragment.refresh();
            fragment.hideKeyboard(fragment.getActivity());
        }
        // Returning false leaves the action unconsumed, even after a search, so the editor's
        // default handling still runs.
        return false;
    }
}

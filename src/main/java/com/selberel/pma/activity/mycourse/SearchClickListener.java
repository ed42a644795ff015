/*
 * Search button handler: it copies the input text into the fragment's searchContent, refreshes the
 * list with it, then hides the keyboard.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final MyQuestionFragment fragment;

    SearchClickListener(MyQuestionFragment a) {
        fragment = a;
    }

    @Override
    public void onClick(View view) {
        fragment.searchContent = fragment.searchInput.getText().toString();
        fragment.refresh();
        fragment.hideKeyboard(fragment.getActivity());
    }
}

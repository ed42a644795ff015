/*
 * Confirmation dialog for deleting a question. The positive button calls deleteQuestion with the
 * stored text and then dismisses; the negative button only dismisses.
 */
package com.selberel.pma.activity.mycourse;

import android.content.DialogInterface;

import com.selberel.pma.tools.AlertInfoDialog;

class QuestionDeleteDialogListener implements AlertInfoDialog.DualClickListener {
    final MyQuestionFragment fragment;
    final String text;

    QuestionDeleteDialogListener(MyQuestionFragment a, String t){
        fragment = a;
        text = t;
    }
    @Override
    public void onPositive(DialogInterface dialog, int which) {
        fragment.deleteQuestion(text);
        dialog.dismiss();
    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

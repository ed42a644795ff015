/*
 * Clears one question's chosen answer on click, then refreshes the activity's answered-progress
 * text and redraws the list so that row shows no selection.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.entity.EquestionBean;

class ClearAnswerClickListener implements View.OnClickListener{
    final MyPaperActivity1.ExerciseAdapter adapter;
    final  EquestionBean question;
    ClearAnswerClickListener(MyPaperActivity1.ExerciseAdapter a,EquestionBean q){
        adapter = a;
        question = q;
    }

    @Override
    public void onClick(View v) {
        question.setMember_answer("");
        adapter.activity.updateProgressText();
        adapter.notifyDataSetChanged();
    }
}

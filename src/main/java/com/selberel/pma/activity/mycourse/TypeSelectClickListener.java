/*
 * Handles a tap on one dictionary entry. It records the entry's content as the activity's
 * typeName, refreshes the list, hands the whole entry back as the activity result and closes the
 * screen.
 */
package com.selberel.pma.activity.mycourse;

import android.content.Intent;
import android.view.View;

import com.selberel.pma.activity.buy.MakeSurePayActivity;
import com.selberel.pma.entity.DataDictionaryBean;

class TypeSelectClickListener implements View.OnClickListener {
    final TypeActivity.TypeAdapter adapter;
    final DataDictionaryBean bean;

    TypeSelectClickListener(TypeActivity.TypeAdapter adapter, DataDictionaryBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.typeName = this.bean.getDd_content();
        this.adapter.activity.adapter.notifyDataSetChanged();
        // The intent names MakeSurePayActivity but goes only to setResult, so it starts nothing;
        // it just carries the entry back under the extra "bean" with result code 100.
        Intent intent = new Intent(this.adapter.activity, MakeSurePayActivity.class);
        intent.putExtra("bean", this.bean);
        this.adapter.activity.setResult(100, intent);
        this.adapter.activity.finish();
    }
}

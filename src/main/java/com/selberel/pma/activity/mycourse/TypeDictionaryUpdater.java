/*
 * Replaces TypeActivity's dictionary entries wholesale with the response's list, without paging or
 * merging, then refreshes the adapter.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.DataDictionaryListBean;

class TypeDictionaryUpdater implements Runnable {
    final TypeDictionaryReceiver receiver;
    final DataDictionaryListBean bean;

    TypeDictionaryUpdater(TypeDictionaryReceiver receiver, DataDictionaryListBean bean) {
        this.receiver = receiver;
        this.bean = bean;
    }

    @Override
    public void run() {
        this.receiver.activity.dataList = this.bean.getData_dictionary_list();
        this.receiver.activity.adapter.notifyDataSetChanged();
    }
}

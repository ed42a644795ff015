/*
 * Applies a parsed data dictionary to MakeSurePayActivity on the UI thread, storing the list and
 * making its first entry the current invoice type.
 */
package com.selberel.pma.activity.buy;

import com.selberel.pma.entity.DataDictionaryListBean;

class DictionaryUpdateTask implements Runnable {

    final DictionaryReceiver outer;
    final DataDictionaryListBean bean;

    DictionaryUpdateTask(DictionaryReceiver outer, DataDictionaryListBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        this.outer.activity.dataDictionaryList = this.bean.getData_dictionary_list();
        // An empty list is still stored, but invoiceType, its label and the invoice's type code
        // then keep their earlier values.
        if (this.outer.activity.dataDictionaryList != null && this.outer.activity.dataDictionaryList.size() > 0) {
            this.outer.activity.invoiceType = this.outer.activity.dataDictionaryList.get(0);
            this.outer.activity.invoiceContentText.setText(this.outer.activity.invoiceType.getDd_content());
            // Entry 0 acts as the default: its content is shown and its code is written into the
            // invoice.
            this.outer.activity.invoice.setInvoice_type(this.outer.activity.invoiceType.getDd_code());
        }
    }
}

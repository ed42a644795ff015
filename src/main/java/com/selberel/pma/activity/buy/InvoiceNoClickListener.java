/*
 * Switches the payment choice to the alipay option: clears payByCyberbank, checks alipayRadio,
 * unchecks cyberbankRadio and swaps their rad_on and rad_off images so that flag, check state and
 * look agree.
 */
package com.selberel.pma.activity.buy;

import android.view.View;

import com.selberel.pma.R;

class InvoiceNoClickListener implements View.OnClickListener {

    final MakeSurePayActivity activity;

    InvoiceNoClickListener(MakeSurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payByCyberbank = false;
        activity.cyberbankRadio.setChecked(false);
        activity.alipayRadio.setChecked(true);

        activity.alipayRadio.setButtonDrawable(R.drawable.rad_on);
        activity.cyberbankRadio.setButtonDrawable(R.drawable.rad_off);

    }
}

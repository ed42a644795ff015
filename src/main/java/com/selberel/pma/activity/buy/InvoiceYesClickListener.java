/*
 * Switches the payment choice to cyberbank: sets payByCyberbank, checks cyberbankRadio, unchecks
 * alipayRadio and gives them rad_on and rad_off, the mirror image of InvoiceNoClickListener.
 */
package com.selberel.pma.activity.buy;

import android.view.View;

import com.selberel.pma.R;

class InvoiceYesClickListener implements View.OnClickListener {

    final MakeSurePayActivity activity;

    InvoiceYesClickListener(MakeSurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payByCyberbank = true;
        activity.cyberbankRadio.setChecked(true);
        activity.alipayRadio.setChecked(false);

        activity.cyberbankRadio.setButtonDrawable(R.drawable.rad_on);
        activity.alipayRadio.setButtonDrawable(R.drawable.rad_off);
    }
}

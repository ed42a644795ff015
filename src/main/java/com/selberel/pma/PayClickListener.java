/*
 * Click handler for the pay button. An empty trimmed amount is refused with a toast. Otherwise
 * WXPayEntryActivity opens with an order id from l.a, the product name, the amount and a
 * payment-type flag, and its result comes back under request code 7000.
 */
package com.selberel.pma;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ab.f.l;
import com.selberel.pma.wxapi.WXPayEntryActivity;

class PayClickListener implements View.OnClickListener {
    final LocalPayActivity activity;

    PayClickListener(final LocalPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 默认微信支付
        String money = activity.moneyInput.getText().toString().trim();
        if (money.length() == 0) {
            Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
        } else {
            Boolean payMoneyType = false;
            // 判断选择了支付宝，则使用支付宝支付
            payMoneyType = activity.checkedRadio.getId() == R.id.radio_zfb;
            Intent intent = new Intent(activity, WXPayEntryActivity.class);
            intent.putExtra("order_id",
                    l.a(""));
            intent.putExtra("course_name", activity.productName);// 商品名称
            intent.putExtra("order_money", money);// 商品金额
            intent.putExtra("payMoneyType", payMoneyType);// 支付的类型
            // 不要忘了请求码，否则不知道是从那个界面返回过来
            activity.startActivityForResult(intent, 7000);
        }

    }
}

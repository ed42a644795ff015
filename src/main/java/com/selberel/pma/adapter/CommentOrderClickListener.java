/*
 * Click handler for an order row's comment button. It opens the comment screen through
 * MyCommentAddActivity.start, passing the course id and name plus the order and child-order ids of
 * the row's first child order.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.activity.mycourse.MyCommentAddActivity;
import com.selberel.pma.entity.OrderChildBean;

class CommentOrderClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final OrderChildBean orderChild;



    CommentOrderClickListener(OrderListAdapter owner,OrderChildBean orderChild) {
        this.owner = owner;
        this.orderChild = orderChild;
    }

    @Override
    public void onClick(View v) {
        MyCommentAddActivity.start(
                owner.context,
                orderChild.getCourse_id(),
                orderChild.getCourse_name(),
                orderChild.getOrder_id(),
                orderChild.getOrder_child_id()
        );
    }

}

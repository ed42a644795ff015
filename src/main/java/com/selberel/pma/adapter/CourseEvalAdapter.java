/*
 * Feeds course comments to a list view, one row per comment with the commenter's photo, nickname
 * and comment text. getView inflates coudetails_frame_evalution_item only when no recycled view is
 * given, looks the three views up through CommonUtils.findViewCached, and hands the photo value to
 * ViewUtil.loadImage. setItems replaces the list reference without notifying the adapter.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.CourseCommentBean;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.tools.CommonUtils;

import java.util.List;

/**
 * 功能描述：
 * 课程评价列表适配器
 */
public class CourseEvalAdapter extends BaseAdapter {
    private Activity activity;
    private List<CourseCommentBean> items;
    /**
     * Each instance holds its own inflater, obtained from its activity.
     */
    private LayoutInflater inflater = null;

    public CourseEvalAdapter(Activity activity, List<CourseCommentBean> items) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    public void setItems(List<CourseCommentBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than comments.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        View view = contentView;
        // A recycled row skips inflation; each bind sets the nickname and text again and passes
        // the photo view to loadImage again.
        if (contentView == null) {
            view = inflater.inflate(R.layout.coudetails_frame_evalution_item, null);
        }

        // The bean is read once the row is ready; each of its three fields feeds one of the three
        // views.
        CourseCommentBean bean = items.get(position);
        ImageView userPhoto = CommonUtils.findViewCached(view, R.id.coudetails_detail_eva_img);
        TextView userName = CommonUtils.findViewCached(view, R.id.coudetails_detail_eva_nickname);
        TextView userContent = CommonUtils.findViewCached(view, R.id.coudetails_detail_eva_content);

        ViewUtil.loadImage(bean.getMember_img(), userPhoto);
        userName.setText(bean.getMember_nickname());
        userContent.setText(bean.getCc_content());

        return view;
    }
}

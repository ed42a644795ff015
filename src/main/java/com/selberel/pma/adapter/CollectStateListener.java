package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.FatherActivity;

/**
 * Reacts to the uncollect request: on success the clicked icon switches to the not-collected
 * image, and on failure nothing changes.
 */
class CollectStateListener implements FatherActivity.ActivityResultCallback {
    final CollectClickListener2 host;

    CollectStateListener(CollectClickListener2 listener) {
        this.host = listener;
    }

    @Override
    public void onCollectResult(boolean success, String message) {
        if (success) {
            this.host.imageView.setBackgroundResource(R.drawable.collect_img);
        }

    }
}

package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.FatherActivity;

/**
 * Reacts to the collect request: on success the adapter's placeholder switches to the collected
 * image, and on failure nothing changes.
 */
class CollectStateListener implements FatherActivity.ActivityResultCallback {
    final CollectClickListener2 host;

    CollectStateListener(CollectClickListener2 listener) {
        this.host = listener;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            this.host.adapter.placeholderImage.setBackgroundResource(R.drawable.collect_img);
        }

    }
}

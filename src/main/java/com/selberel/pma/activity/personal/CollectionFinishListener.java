/*
 * Click listener that finishes the CollectionActivity it was built with, whatever view was
 * clicked.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class CollectionFinishListener implements View.OnClickListener
{

    final CollectionActivity activity;

    CollectionFinishListener(CollectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}

/*
 * Opens PMALoginActivity when the login view is tapped, starting it from the home fragment's host
 * activity rather than from the fragment.
 */
package com.selberel.pma.fragment;

import android.content.Intent;
import android.view.View;

import com.selberel.pma.activitynew.PMALoginActivity;

class HomePageLoginClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    HomePageLoginClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent loginIntent = new Intent(this.fragment.activity, PMALoginActivity.class);
        this.fragment.activity.startActivity(loginIntent);
    }
}

/*
 * Shows the app's about screen with its own installed version. onCreate loads the layout, titles
 * the shared header, hooks its left area to a finish listener, and then calls showVersion.
 * showVersion asks the PackageManager about this app's own package and shows "V" followed by the
 * versionName, so version 1.2 appears as "V1.2".
 */
package com.selberel.pma.activity.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.view.CommonHead;

public class AboutUsActivity extends BaseActivity {
	private PackageManager packageManager;
	private PackageInfo packageInfo = null;
	private TextView versionView;
	private CommonHead head;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		head = (CommonHead)findViewById(R.id.commonHead);
		head.setTitleText("关于我们");
		head.setTitleLeftAreaClickListener(new AboutUsFinishListener(this));
		showVersion();
	}

	private void showVersion() {
		versionView = (TextView) findViewById(R.id.about_us_version);

		packageManager = this.getPackageManager();
		try {
			// A flags value of 0 requests only the basic PackageInfo, which already holds
			// versionName.
			this.packageInfo = packageManager.getPackageInfo(
					this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionView.setText("V" + packageInfo.versionName);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * The back view is a second way out, next to the header's left area; any other view id does
	 * nothing.
	 */
	public void click(View v){
		switch (v.getId()) {
		case R.id.about_us_back:
			finish();
			break;
		}
	}

}

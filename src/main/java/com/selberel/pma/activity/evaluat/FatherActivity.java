package com.selberel.pma.activity.evaluat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.view.View;

/**
 * Base of the exercise, question and local exercise screens. Subclasses set up their views,
 * listeners, receivers and data through the hooks below, calling them themselves after
 * setContentView; the base calls none of them. The receiver a subclass creates in initReceiver
 * is registered and unregistered by the subclass.
 */
public abstract class FatherActivity extends Activity implements View.OnClickListener {

	/** Receiver created in initReceiver and registered in registerReceivers by the subclass. */
	protected BroadcastReceiver receiver;

	/** Result callback read by the evaluat screens' receivers. */
	ActivityResultCallback callback;

	/** Result callback read by the local exercise screens' receivers. */
	public ActivityResultCallback collectCallback;

	/**
	 * Receives the result of a request a list item sent through this screen, such as collecting
	 * a question.
	 */
	public interface ActivityResultCallback {
		void onCollectResult(boolean isSuccess, String msg);
	}

	/** Sets the callback the receivers of this screen report the next result to. */
	public void setResultCallback(ActivityResultCallback callback) {
		this.callback = callback;
		this.collectCallback = callback;
	}

	@Override
	public abstract void onClick(View v);

	protected void initViews() {
	}

	protected void initView() {
	}

	protected void initData() {
	}

	protected void setListeners() {
	}

	protected void initListeners() {
	}

	protected void initListener() {
	}

	protected void initReceiver() {
	}

	protected void registerReceivers() {
	}

	protected void loadData() {
	}

	protected void sendRequest() {
	}

	protected void findViews() {
	}

	protected void showResult() {
	}

	protected void initExtra() {
	}

	protected void registerPayReceiver() {
	}

	protected void initHeader() {
	}

	protected void initContent() {
	}

	protected void setupViews() {
	}

	protected void setupListeners() {
	}

	protected void setupData() {
	}

	protected void updateViews() {
	}

	protected void resetViews() {
	}

	protected void onRestoreState() {
	}

	protected void onInitListeners() {
	}

	protected void onInitExtras() {
	}

	protected void onReleaseResources() {
	}

	protected void onLoadData() {
	}
}

/*
 * Records one audio clip to the path given in the "filepath" extra and returns that path with
 * RESULT_OK on commit. The start/stop button drives SoundRecorderControl. Meanwhile a RecordTimer
 * on its own thread posts message 1 to the handler each counted second, and message 2 once the
 * count passes MAX_SECONDS. The timer starts paused; startRecording unpauses it and stopRecording
 * pauses it again. onDestroy stops the timer and releases the recorder.
 */
package com.selberel.pma.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.entity.SoundRecorderControl;

public class LocalNotesRecorder extends BaseActivity {

	private static final int MAX_SECONDS = 60;
	TextView timeText;
	private TextView startStopButton, commitButton;
	private ImageView roundImage;
	private Animation roundAnimation;
	RecordTimer timer;
	private SoundRecorderControl recorderControl;
	private String filePath;
	private Intent sourceIntent;

	private Handler handler = new RecorderHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_notes_recorder);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.setStopped(true);
		recorderControl.release();
	}

	private void initViews() {
		sourceIntent = getIntent();
		this.filePath = sourceIntent.getStringExtra("filepath");
		this.timeText = (TextView) findViewById(R.id.notes_recorder_time);
		this.startStopButton = (TextView) findViewById(R.id.notes_recorder_btn_startstop);
		this.commitButton = (TextView) findViewById(R.id.notes_recorder_btn_commit);
		this.roundImage = (ImageView) findViewById(R.id.notes_recorder_round);
		this.timeText.setText(getResources().getString(R.string.notes_recorder_time));
		this.startStopButton.setEnabled(true);
		// Commit stays disabled until stopRecording runs, so a result can only be returned after a
		// recording was stopped.
		this.commitButton.setEnabled(false);
		this.roundAnimation = AnimationUtils.loadAnimation(this, R.anim.notes_recorder_round);
		this.roundAnimation.setInterpolator(new LinearInterpolator());
		this.recorderControl = new SoundRecorderControl(this.filePath);
		this.timer = new RecordTimer();
		this.timer.setPaused(true);
		Thread clockThread = new Thread(this.timer);
		clockThread.start();
	}

	/** 按钮事件 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.notes_recorder_back:
			finish();
			break;
		case R.id.notes_recorder_btn_startstop:
			String title = this.startStopButton.getText().toString();
			// The button's current label decides the action: the start label means idle, and any
			// other label means a recording is running.
			if ("开始录音".equals(title)) {
				startRecording();
			} else {
				stopRecording();
			}
			break;
		case R.id.notes_recorder_btn_commit:
			finishWithResult();
			break;
		default:
			break;
		}
	}

	/** 开始录音 */
	private void startRecording() {
		// If the recorder fails to start, the animation, buttons and timer are left as they were.
		if (!this.recorderControl.startRecorder()) {
			return;
		}
		this.roundImage.startAnimation(this.roundAnimation);
		this.startStopButton.setText(getResources().getString(R.string.notes_recorder_btn_stop));
		this.commitButton.setEnabled(false);
		this.commitButton.setBackgroundResource(R.drawable.gray_bar);
		this.timer.setPaused(false);
	}

	/** 停止录音 */
	private void stopRecording() {
		if (this.roundAnimation.hasStarted()) {
			this.roundImage.clearAnimation();
		}
		this.startStopButton.setText(getResources().getString(R.string.notes_recorder_btn_start));
		this.commitButton.setEnabled(true);
		this.commitButton.setBackgroundResource(R.drawable.note_recorder_button);
		this.timer.setPaused(true);
		this.recorderControl.stopRecorder();
	}

	final void finishWithResult() {
		// The result goes back on the same intent this activity was started with, with the path
		// put again under "filepath".
		this.sourceIntent.putExtra("filepath", this.filePath);
		setResult(Activity.RESULT_OK, this.sourceIntent);
		finish();
	}

	/** 计时线程 */
	class RecordTimer implements Runnable {
		private volatile int seconds;
		/**
		 * These fields are volatile because the UI thread writes the flags and the clock thread
		 * reads them.
		 */
		private volatile boolean paused;
		private volatile boolean stopped;

		@Override
		public void run() {
			try {
				// Counting continues until the timer is stopped or the count exceeds MAX_SECONDS.
				// With 60, the check passes at 60, the next tick raises the count to 61 and sends
				// 1, and then the loop ends. After that the thread exits and never counts again.
				while (!stopped && this.seconds <= MAX_SECONDS) {
					Thread.sleep(1000);
					if (!this.paused) {
						seconds++;
						handler.sendEmptyMessage(1);
					} else {
						// While paused, the count is reset on every tick, so each new recording
						// counts from zero.
						this.seconds = 0;
					}
				}
				// Message 2 signals only that the limit was reached, not that onDestroy stopped
				// the timer.
				if (!stopped) {
					handler.sendEmptyMessage(2);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		public int getSeconds() {
			return seconds;
		}

		public void setSeconds(int seconds) {
			this.seconds = seconds;
		}

		public boolean isPaused() {
			return paused;
		}

		public void setPaused(boolean paused) {
			this.paused = paused;
		}

		public boolean isStopped() {
			return stopped;
		}

		public void setStopped(boolean stopped) {
			this.stopped = stopped;
		}

	}
}

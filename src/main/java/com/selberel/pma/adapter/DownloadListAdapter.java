/*
 * Shows a list of download tasks, one row per task, with a name, a progress bar, a percentage, a
 * status text and a pause/resume button. Each getView call inflates a new row and binds the task's
 * progress views to it. It also gives the task a status listener for that row, sets the first
 * status from the task's fail and run flags, and makes the button stop or start the task. setTasks
 * swaps the whole list and asks the list view to redraw.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.FileDownLoadBean;
import com.selberel.pma.tools.DownloadTask;

import java.util.List;

public class DownloadListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference; the row count and positions always reflect this list as it is now.
	 */
	private List<DownloadTask> tasks;

	public DownloadListAdapter(Context context, List<DownloadTask> tasks) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.tasks = tasks;
	}

	/**
	 * Replaces the list and calls notifyDataSetChanged so that rows are rebuilt from the new
	 * tasks.
	 */
	public void setTasks(List<DownloadTask> tasks) {
		this.tasks = tasks;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return this.tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a fresh row and rebinds the task's progress
		// views and status listener to it.
		View v = this.inflater.inflate(R.layout.download_loading_item, null);
		DownloadTask task = tasks.get(position);
		FileDownLoadBean currentTask = task.getTask();
		// 下载名称
		TextView name = (TextView) v.findViewById(R.id.loading_item_name);
		// 进度条
		ProgressBar pro = (ProgressBar) v.findViewById(R.id.loading_item_progress);
		// 百分比
		TextView percent = (TextView) v.findViewById(R.id.loading_item_percent);
		// 状态
		TextView status = (TextView) v.findViewById(R.id.loading_item_status);
		// 暂停、重新下载
		TextView btn = (TextView) v.findViewById(R.id.loading_item_btn);

		// Binding here lets the task push progress straight into this row's bar and percent text.
		task.bindProgressViews(pro, percent);
		task.setStatusListener(new DownloadStatusListener(status, btn));

		name.setText(currentTask.getDownload_file_name());
		
		// The failure flag wins over the run flag. A task that has neither failed nor is running
		// shows as paused, with the icon that starts it.
		if (currentTask.isDownload_task_fail()) {
			// 下载失败
			status.setText("下载失败");
			btn.setBackgroundResource(R.drawable.download_fail);
		} else {
			if (currentTask.isDownload_task_run()) {
				// 下载中
				status.setText("下载中");
				btn.setBackgroundResource(R.drawable.download_pause);
			} else {
				// 已暂停
				status.setText("已暂停");
				btn.setBackgroundResource(R.drawable.download_loading);
			}
		}

		// The listener reads the run flag at click time, not the value seen when the row was
		// drawn.
		btn.setOnClickListener(new PauseToggleListener(task, status));

		return v;
	}

	/**
	 * Updates a row's status text and button icon when the task reports a status code.
	 */
	private class DownloadStatusListener implements DownloadTask.StatusListener {

		private TextView statusText;
		private TextView actionButton;

		public DownloadStatusListener(TextView statusText, TextView actionButton) {
			this.statusText = statusText;
			this.actionButton = actionButton;
		}

		@Override
		public void onStatus(int status) {
			// Code 1 shows failure and code 2 shows processing with the wait icon; any other code
			// leaves the row unchanged.
			switch(status){
			case 1:
				// 已失败
				this.statusText.setText("下载失败");
				this.actionButton.setBackgroundResource(R.drawable.download_fail);
				break;
			case 2:
				// 处理中
				this.statusText.setText("正在处理数据...");
				this.actionButton.setBackgroundResource(R.drawable.download_wait);
				break;
			}
		}
	}

	/**
	 * Toggles a task between running and stopped. The row is updated at once, without waiting for
	 * the task to confirm.
	 */
	private class PauseToggleListener implements View.OnClickListener {
		private DownloadTask task;
		private TextView statusText;

		public PauseToggleListener(DownloadTask task, TextView statusText) {
			this.task = task;
			this.statusText = statusText;
		}

		@Override
		public void onClick(View v) {
			// The listener is only set on the row's TextView button, so this cast holds.
			TextView btn = (TextView) v;
			// A running task is stopped and then shown as paused; otherwise it is started and
			// shown as downloading.
			if (task.getTask().isDownload_task_run()) {
				task.stop();
				this.statusText.setText("已暂停");
				btn.setBackgroundResource(R.drawable.download_loading);
			} else {
				task.start();
				this.statusText.setText("下载中");
				btn.setBackgroundResource(R.drawable.download_pause);
			}
		}
	}
}

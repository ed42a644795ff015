/*
 * Lists finished downloads, one row per FileDownLoadBean, with the name, a type label and the size
 * in megabytes. Each row's open text gets a FileClickListener, which passes the tapped view and
 * that row's bean to the OnFileClickListener from setListener, if one is set. setFiles replaces
 * the list and redraws.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.FileDownLoadBean;
import com.selberel.pma.tools.CommonUtils;

import java.util.List;

public class DownloadCompleteAdapter extends BaseAdapter {

	private List<FileDownLoadBean> files;

	private LayoutInflater inflater;

	private Context context;
	private OnFileClickListener listener;

	public DownloadCompleteAdapter(Context context, List<FileDownLoadBean> files) {
		super();
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.files = files;
	}

	public OnFileClickListener getListener() {
		return listener;
	}

	public void setListener(OnFileClickListener listener) {
		this.listener = listener;
	}

	public void setFiles(List<FileDownLoadBean> files) {
		this.files = files;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// files must not be null; the constructor and setFiles store it as given.
		return this.files.size();
	}

	@Override
	public Object getItem(int position) {
		return this.files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null)
			convertView = inflater
					.inflate(R.layout.download_complete_item, null);

		// Views are found by id on every call; no holder is cached.
		FileDownLoadBean bean = files.get(position);
		TextView textName = (TextView) convertView
				.findViewById(R.id.downcomplete_item_name);
		TextView textType = (TextView) convertView
				.findViewById(R.id.downcomplete_item_type);
		TextView textSize = (TextView) convertView
				.findViewById(R.id.downcomplete_item_size);
		TextView textOpen = (TextView) convertView
				.findViewById(R.id.downcomplete_item_open);
		textName.setText(bean.getDownload_file_name());
		String type = bean.getDownload_file_type();
		// Type codes map to labels: V is video, D is DOC, P is PPT, F is PDF; any other code
		// leaves the label a recycled row showed before.
		if ("V".equals(type)) {
			textType.setText("视频");
		} else if ("D".equals(type)) {
			textType.setText("DOC");
		} else if ("P".equals(type)) {
			textType.setText("PPT");
		} else if ("F".equals(type)) {
			textType.setText("PDF");
		}

		String size = bean.getDownload_file_size();
		// A null size leaves the size text as it was.
		if (size != null) {
			double s = 0.00;
			try {
				// The size is read as bytes and divided by 1048576, so "1572864" gives 1.5 before
				// formatDecimal is called with 2; an unparsable string falls back to 0.
				s = Double.parseDouble(size) / (1024.0 * 1024.0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			textSize.setText(CommonUtils.formatDecimal(s + "", 2) + "MB");
		}
		// A new listener on each bind holds this row's bean, so a recycled row opens the right
		// file.
		textOpen.setOnClickListener(new FileClickListener(bean));
		return convertView;
	}

	private class FileClickListener implements View.OnClickListener {

		private FileDownLoadBean file;

		public FileClickListener(FileDownLoadBean file) {
			this.file = file;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onFileClick(v, file);
			}
		}

	}

	public interface OnFileClickListener {
		void onFileClick(View view, FileDownLoadBean file);
	}

}

/*
 * Adapts a list of strings to invoice_spinner_item rows, with one string per row in its info
 * TextView; setItems replaces the list and redraws.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selberel.pma.R;

import java.util.List;

public class InvoiceSpinnerAdapter extends BaseAdapter {

	@SuppressWarnings("unused")
	private Context context;
	private LayoutInflater inflater;
	private List<String> items;

	public InvoiceSpinnerAdapter(Context context, List<String> items) {
		super();
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	public void setItems(List<String> items) {
		this.items = items;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// items must not be null; the constructor and setItems store it as given.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled views are reused, and only their text changes for each position.
		if (convertView == null)
			convertView = inflater
					.inflate(R.layout.invoice_spinner_item, null);

		String item = items.get(position);
		TextView txtInfo = (TextView) convertView
				.findViewById(R.id.invoice_spinner_item_info);
		txtInfo.setText(item);

		return convertView;
	}

}

/*
 * Drop-down list under an anchor view. It shows each item's toString and hands a tapped item to an
 * ItemSelectListener. The constructor inflates the layout and binds a PopupAdapter before storing
 * the listener, which is read only later when a row is clicked. show places the window right below
 * the anchor at full display width. Each row gets a PopupItemClickListener for its position, which
 * calls the listener and dismisses the window.
 */
package com.selberel.pma.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selberel.pma.R;

import java.util.List;

@SuppressLint("ViewConstructor")
public class SearchPopupWindow<T> extends PopupWindow {
	private PopupAdapter adapter = null;// 未加载数据的adapter
	private Context context;// 上下文参数
	private List<T> items; // 数据源
	private View anchor; // PopupWindow附着的view
	private ListView listView;
	ItemSelectListener<T> listener;

	public SearchPopupWindow(Context context, List<T> items, View anchor, ItemSelectListener<T> listener) {
		super(context);
		this.context = context;
		this.items = items;
		this.anchor = anchor;
		// initView runs before the listener is assigned; it reads only context and items.
		initView();
		this.listener = listener;
	}

	/**
	 * initView-初始化好相应的数据
	 */
	private void initView() {
		// 外部显示效果
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_search_view, null);
		setContentView(view);
		// 使其聚集
		setFocusable(true);
		// 设置背景透明
		setBackgroundDrawable(new ColorDrawable(0));
		// 为内容区域将数据源进行加载
		listView = (ListView) view.findViewById(R.id.lv_spinner);
		adapter = new PopupAdapter(context, items);
		listView.setAdapter(adapter);
		// Width is the default display's width in pixels, and the height follows the list content.
		setWidth(((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth());
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void show() {
		showAsDropDown(anchor, 0, 0);
	}

	public class PopupAdapter extends BaseAdapter {
		/**
		 * Lets PopupItemClickListener reach the window's listener and dismiss the window.
		 */
		final SearchPopupWindow<T> owner = SearchPopupWindow.this;
		private LayoutInflater inflater;
		List<T> items;

		public PopupAdapter(Context context, List<T> items) {
			inflater = LayoutInflater.from(context);
			this.items = items;
		}

		@Override
		public int getCount() {
			// A null item list shows as an empty list.
			return this.items != null ? this.items.size() : 0;
		}

		@Override
		public T getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so row ids do not tell items apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled. A row is inflated, with its views cached in a ViewHolder tag,
			// only when no convertView is passed in; a reused row takes its cached holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_item_pop_search_view,
						null);
				holder.text = (TextView) convertView.findViewById(R.id.tv_content);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The row text is the item's toString, so T decides what the user sees. A null item
			// throws here.
			holder.text.setText(getItem(position).toString());
			// A fresh listener is set on every bind, so a recycled row reports its current
			// position rather than the one it was first built for.
			holder.layout.setOnClickListener(new PopupItemClickListener(this, position));
			return convertView;
		}

		/**
		 * 封装上层对象
		 */

		public class ViewHolder {
			private TextView text;// 内容
			private LinearLayout layout;// 布局文件整体加载
		}
	}
	
	/**
	 * @param <T> 范型
	 * 条目选择接口
	 */
	public interface ItemSelectListener<T> {
		/**
		 * 条目被选择
		 */
		public void onItemSelected(T item);
	}

}

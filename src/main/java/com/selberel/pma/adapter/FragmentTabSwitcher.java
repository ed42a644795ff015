/*
 * Switches fragment tabs from a RadioGroup. The constructor adds and shows the first fragment and
 * then listens for checks. A check finds the checked child's index, hides the current fragment and
 * shows the target in one animated transaction, adding the target to the container the first time,
 * and then reports the new index to the OnTabChangeListener. fragments and titles are parallel
 * lists indexed like the RadioGroup's children, and each title is used as its fragment's tag.
 */
package com.selberel.pma.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.selberel.pma.R;

import java.util.List;

/**
 * fragment切换Adapter
 * 
 * 
 */
public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {

	/** fragment管理器 */
	private FragmentManager fragmentManager;

	/** 父容器 */
	private FragmentActivity activity;

	/** fragment集合 */
	private List<Fragment> fragments;

	/** tab的id集合 */
	private List<String> titles;

	/** 当前选中项的索引下标,从0开始 */
	private int currentIndex;

	/** 容器 */
	private int containerId;

	private RadioGroup radioGroup;

	private OnTabChangeListener listener;

	/**
	 * 构造
	 * 
	 * @param activity
	 * @param fragments
	 * @param titles
	 * @param containerId
	 *            显示的容器id
	 * @param radioGroup
	 */
	@SuppressLint("Recycle")
	public FragmentTabSwitcher(FragmentActivity activity,
			List<Fragment> fragments, List<String> titles, int containerId,
			RadioGroup radioGroup) {
		super();
		this.activity = activity;
		this.fragmentManager = this.activity.getSupportFragmentManager();
		this.fragments = fragments;
		this.titles = titles;
		this.radioGroup = radioGroup;
		this.containerId = containerId;
		this.currentIndex = 0;

		// Only fragment 0 is added here; switchFragment adds each other fragment the first time
		// its tab is selected.
		showFragment(currentIndex);
		this.radioGroup.setOnCheckedChangeListener(this);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// 查找被选中的索引下标位置
		int newIndex = 0;
		// The index comes from child position, not id: if the third child is checked, newIndex is
		// 2; if no child matches, index 0 is used.
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getId() == checkedId) {
				newIndex = i;
				break;
			}
		}

		// 切换
		switchFragment(currentIndex, newIndex);

		// 触发回调事件
		if (listener != null) {
			// switchFragment has already run, so currentIndex here is the new index.
			listener.onTabChanged(group, checkedId, currentIndex);
		}
	}

	private void showFragment(int index) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		Fragment fragment = fragments.get(index);
		ft.show(fragment);
		// The title at the same index becomes the fragment's tag.
		ft.add(containerId, fragment, titles.get(index));
		ft.commit();
	}

	/**
	 * 初始化显示指定的fragment
	 */
	private void showInitialFragment(int index) {
		FragmentTransaction trasaction = fragmentManager.beginTransaction();

		// 从大到小
		for (int i = fragments.size() - 1; i >= 0; i--) {
			Fragment fragment = fragments.get(i);
			trasaction.add(containerId, fragment, titles.get(i));

			// 显示指定的,其余隐藏
			if (i == index) {
				trasaction.show(fragment);
			} else {
				trasaction.hide(fragment);
			}
		}

		trasaction.commit();
	}

	/**
	 * 移除所有已添加的fragment
	 */
	public void removeAllFragments() {
		FragmentTransaction trasaction = fragmentManager.beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			// Fragments that were never added, such as tabs not yet visited, are skipped.
			if (fragments.get(i).isAdded()) {
				trasaction.remove(fragments.get(i));
			}
		}
		trasaction.commit();
	}

	/**
	 * 切换fragment
	 * 
	 * @param currentIndex
	 *            当前的下标
	 * @param tagIndex
	 *            目标的下标
	 */
	public void switchFragment(int currentIndex, int tagIndex) {

		// 当前fragment
		Fragment currentFragment = getCurrentFragment();

		// 切换到目标的fragment
		Fragment tagFragment = fragments.get(tagIndex);

		// The slide direction comes from the currentIndex parameter, but the fragment hidden comes
		// from the field through getCurrentFragment, so callers pass the field's value; moving
		// from 0 to 2 slides left, and any lower or equal target slides right.
		FragmentTransaction ft = createTransaction(tagIndex > currentIndex);

		// 隐藏当前的fragment
		ft.hide(currentFragment);
		currentFragment.onPause();

		// 显示目标的fragment
		ft.show(tagFragment);

		// 添加到集合中
		if (tagFragment.isAdded()) {
			// A fragment that is already added only needs showing; one not yet added is added with
			// its title as tag.
			tagFragment.onResume();
		} else {
			ft.add(containerId, tagFragment, titles.get(tagIndex));
		}

		// 设置最新的索引
		this.currentIndex = tagIndex;
		// The index is set before commit, and commit runs later, so getCurrentIndex reports the
		// target at once.
		ft.commit();
	}

	/**
	 * 创建事务,带动画
	 * 
	 * @param flag
	 *            true:向左，否则：向右
	 * @return
	 */
	private FragmentTransaction createTransaction(boolean flag) {

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (flag) {
			transaction.setCustomAnimations(R.anim.slide_left_in,
					R.anim.slide_left_out);
		} else {
			transaction.setCustomAnimations(R.anim.slide_right_in,
					R.anim.slide_right_out);
		}
		return transaction;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentIndex);
	}

	public OnTabChangeListener getListener() {
		return listener;
	}

	public void setListener(OnTabChangeListener listener) {
		this.listener = listener;
	}

	public interface OnTabChangeListener {
		/**
		 * 切换回调事件
		 * 
		 * @param group
		 * @param checkId
		 * @param currentIndex
		 *            切换后fragment的index
		 */
		void onTabChanged(RadioGroup group, int checkId, int currentIndex);
	}

}

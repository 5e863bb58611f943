/*
 * Hosts tabs whose content is fragments. addTab records each tag with a fragment class and gives
 * TabHost a blank placeholder view, and switchToTab swaps fragments in android:id/tabcontent in
 * one transaction. setup(context, manager) must run before addTab and before the view is attached,
 * since createTabContent and switchToTab use the stored context and manager. lastTab is the only
 * record of which fragment is attached; onAttachedToWindow shows the current tab, and the saved
 * state carries the current tag.
 */
package com.cyroto.jubao.ui.fragment;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * A TabHost whose tabs are fragments shown in android:id/tabcontent; only the current tab's
 * fragment is attached.
 */
public class BaseFragmentTabHost extends TabHost implements TabHost.TabContentFactory {

	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	private Context context;
	private FragmentManager fragmentManager;
	/**
	 * The tab whose fragment is attached now; null until the first switch.
	 */
	private TabInfo lastTab;

	public BaseFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager) {
		// TabHost needs its own setup before any addTab.
		super.setup();
		this.context = context;
		this.fragmentManager = manager;
	}

	public void addTab(TabSpec tabSpec, Class<?> clazz) {
		// TabHost's content comes from createTabContent, so the fragment itself is managed only
		// through switchToTab.
		tabSpec.setContent(this);
		// Kept in add order; a duplicate tag adds a second entry, and switchToTab's loop, having
		// no break, picks the last match.
		tabs.add(new TabInfo(tabSpec.getTag(), clazz));
		addTab(tabSpec);
	}

	@Override
	public View createTabContent(String tag) {
		// A zero-size blank view, so TabHost's own content takes no room and the fragment in
		// tabcontent is what shows.
		View view = new View(context);
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		return view;
	}

	/**
	 * Detaches the last tab's fragment and shows the one for tag, creating it the first time.
	 */
	public void switchToTab(String tag) {
		TabInfo newTab = null;
		for (TabInfo tab : tabs) {
			if (tab.tag.equals(tag)) {
				newTab = tab;
			}
		}
		// Unknown tag or the tab already shown: nothing is committed, so reselecting neither
		// re-adds nor re-attaches.
		if (newTab == null || newTab == lastTab) {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (lastTab != null && lastTab.fragment != null) {
			// Detach keeps the fragment in the manager with its state, so a later attach reuses it
			// instead of instantiating again.
			transaction.detach(lastTab.fragment);
		}
		if (newTab.fragment == null) {
			newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(), newTab.args);
			// Tagged with the tab tag so the manager can find it by that tag.
			transaction.add(android.R.id.tabcontent, newTab.fragment, newTab.tag);
		} else {
			transaction.attach(newTab.fragment);
		}
		lastTab = newTab;
		// commit only schedules the change; onAttachedToWindow executes pending transactions to
		// apply the first one at once.
		transaction.commit();
	}

	/**
	 * The first tab is current before any change listener runs, so it is shown here.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		switchToTab(getCurrentTabTag());
		// Makes the first tab's fragment exist before the first layout.
		fragmentManager.executePendingTransactions();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.curTab = getCurrentTabTag();
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		setCurrentTabByTag(saved.curTab);
	}

	static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		String curTab;

		SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in the order writeToParcel writes: super state first, then curTab.
		 */
		SavedState(Parcel in, byte unused) {
			super(in);
			curTab = in.readString();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(curTab);
		}
	}
}

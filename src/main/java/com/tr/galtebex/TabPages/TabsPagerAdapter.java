/*
 * Builds a fresh fragment per page: index 0 is the now-showing list and 1 the upcoming list.
 * getCount of 2 keeps the pager from asking for other indexes, which would get null.
 */
package com.tr.galtebex.TabPages;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of HallDetailsActivity, in the order of its tabs.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		switch (index) {
		case 0:
			return new Fragment_NowShowing();
		case 1:
			return new Fragment_UpComing();
		}
		return null;
	}

	@Override
	public int getCount() {
		return 2;
	}

}

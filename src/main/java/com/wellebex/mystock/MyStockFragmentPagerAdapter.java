/*
 * Supplies four fixed pages to a ViewPager: QuotationFragment, NewsFragment, NoticeFragment and
 * ResearchReportFragment, each created once in the constructor and returned by index. getPageTitle
 * maps positions 0 to 3 to tab titles in the same order.
 */
package com.wellebex.mystock;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wellebex.news.NewsFragment;
import com.wellebex.notice.NoticeFragment;
import com.wellebex.quotation.QuotationFragment;
import com.wellebex.researchreport.ResearchReportFragment;

import java.util.ArrayList;
import java.util.List;

public class MyStockFragmentPagerAdapter extends FragmentPagerAdapter{

	/**
	 * Typed as Object, so getItem casts each entry back to Fragment; a non-Fragment entry would
	 * fail at that cast.
	 */
	private List<Object> homeFragments;

	private Context mContext;

	public MyStockFragmentPagerAdapter(FragmentManager fm, Context mContext) {
		super(fm);
		this.mContext = mContext;
		homeFragments = new ArrayList<Object>();
		homeFragments.add(new QuotationFragment());
		homeFragments.add(new NewsFragment());
		homeFragments.add(new NoticeFragment());
		homeFragments.add(new ResearchReportFragment());
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) homeFragments.get(position);
	}

	@Override
	public int getCount() {
		return homeFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = "";
		// Any position outside 0 to 3 matches no case and gets an empty title.
		switch (position) {
			case 0:
				title = "行情";
				break;
			case 1:
				title = "新闻";
				break;
			case 2:
				title = "公告";
				break;
			case 3:
				title = "研报";
				break;
		}
		return title;
	}
}

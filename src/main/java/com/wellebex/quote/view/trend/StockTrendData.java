/*
 * Holds one day's intraday trend points in a list, an int date and a list of five-day dates. The
 * setters store the given list references, while clearData empties the current items list in
 * place.
 */
package com.wellebex.quote.view.trend;

import java.util.ArrayList;
import java.util.List;

public class StockTrendData {
	/**
	 * 分时内容
	 */
	private ArrayList<StockTrendItem> mItems = new ArrayList<>();
	/**
	 * 日期
	 */
	private int mDate;
	/**
	 * 五日日期
	 */
	private List<Integer> fiveDate = new ArrayList<>();

	/**
	 * 获取分时明细列表
	 * 
	 * @return
	 */
	public ArrayList<StockTrendItem> getItems() {
		return mItems;
	}

	/**
	 * 设置分时明细列表
	 * 
	 * @param mItems
	 */
	public void setItems(ArrayList<StockTrendItem> mItems) {
		this.mItems = mItems;
	}

	/**
	 * 获取分时数据日期
	 * 
	 * @return
	 */
	public int getDate() {
		return mDate;
	}

	/**
	 * 设置分时数据日期
	 * 
	 * @param mDate
	 */
	public void setDate(int mDate) {
		this.mDate = mDate;
	}

	/**
	 * 清空分时数据
	 */
	public void clearData() {
		// Empties the list object itself, so any caller holding the reference from getItems also
		// sees it empty.
		mItems.clear();
	}

	public void setFiveDate(List<Integer> date) {
		fiveDate = date;
	}

	public List<Integer> getFiveDate() {
		return fiveDate;
	}
}

/*
 * Feeds a list whose columns are chosen at run time by field ids: the first field fills the fixed
 * name, the second fills the code, and each further one fills a horizontally scrolling cell.
 * setFields must run before getView, because getView reads the field list and setFields also fills
 * the placeholder row. Rows come from QuoteSingleHSortData through the same start/end window that
 * the base class keeps. Each row's position is tagged on the row and on its scroll layout.
 */
package com.wellebex.quote.list.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.list.inter.SortScrollViewListener;
import com.wellebex.quote.list.view.QuoteSortHScrollView;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class QuoteSingleHSortAdapter extends SortBaseAdpter {
	/**
	 * Shadows the base class field; the override below stores into this one, which is what getView
	 * reads.
	 */
	protected SortScrollViewListener mScrollViewListener;
	protected View.OnClickListener clickListener;

	private List<Integer> fields = null;
	private List<QuoteSingleHSortData> datas;

	public List<QuoteSingleHSortData> getDatas() {
		return datas;
	}

	public void setDatas(List<QuoteSingleHSortData> datas) {
		this.datas = datas;
	}

	private QuoteSingleHSortData emptyData = new QuoteSingleHSortData();

	public QuoteSingleHSortAdapter(Context context) {
		super(context);
	}

	/**
	 * 滑动view的监听器
	 * 
	 * @param scrollViewListener
	 */
	@Override
	public void setScrollViewListener(SortScrollViewListener scrollViewListener) {
		this.mScrollViewListener = scrollViewListener;
	}

	/**
	 * 设置需要展示的字段
	 * 
	 * @param fidList
	 */
	public void setFields(List<Integer> fidList) {
		this.fields = fidList;
		// 初始化空数据
		for (int i = 0; i < fidList.size(); i++) {
			// Every selected field gets -- in dark grey on the placeholder, so blank rows go
			// through the same lookups as real ones.
			emptyData.putValue(fidList.get(i), "--", 0xff333333);
		}
	}

	@Override
	public QuoteSingleHSortData getItem(int position) {
		if (datas == null || (!isOnly && ((dataEndPosition == 0 && dataStartPosition == 0) || position > dataEndPosition || position < dataStartPosition))) {
			return emptyData;
		}
		position = position - dataStartPosition;
		return datas.get(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChildHolder childHolder;
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.quote_horizontal_listview_item, null);
			QuoteSortHScrollView scrollView = (QuoteSortHScrollView) convertView.findViewById(R.id.item_scroll);
			if (mScrollViewListener != null) {
				mScrollViewListener.addScrollView(scrollView);
			}
			childHolder.name = (AutofitTextView) convertView.findViewById(R.id.item_title1);
			childHolder.code = (TextView) convertView.findViewById(R.id.item_title2);
			childHolder.layout = (LinearLayout) convertView.findViewById(R.id.item_scroll_layout);

			// Makes one cell per field after the first two, e.g. five fields give three cells;
			// cells are made only at inflation, so a row keeps the count that applied when it was
			// created.
			for (int i = 2; i < fields.size(); i++) {
				createScrollChirldView(childHolder.layout);
			}

			convertView.setTag(childHolder);

			// Listeners are attached only at inflation, so setItemClickListener must come before
			// rows are created.
			if (clickListener != null) {
				convertView.setOnClickListener(clickListener);
				childHolder.layout.setOnClickListener(clickListener);
			}
		}
		childHolder = (ChildHolder) convertView.getTag();

		String name = getItem(position).getContent(fields.get(0));
		childHolder.name.setText(name);

		childHolder.code.setText(getItem(position).getContent(fields.get(1)));
		float fixSize = childHolder.code.getTextSize();

		LinearLayout layout = childHolder.layout;

		// Cell i shows field i + 2, so each loaded row must hold an element for every selected
		// field.
		for (int i = 0; i < layout.getChildCount(); i++) {
			AutofitTextView textView = (AutofitTextView) layout.getChildAt(i);

			QuoteSingleHSortData.DataElement element = getItem(position).getDataElement(fields.get(i + 2));
			textView.setText(element.getContent());
			textView.setTextColor(element.getColor());
		}
		// Tags are set on every bind, whether or not a click listener exists.
		convertView.setTag(R.id.view_tag_first, position);
		childHolder.layout.setTag(R.id.view_tag_first, position);
		return convertView;
	}

	public void setItemClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	class ChildHolder {
		AutofitTextView name;
		TextView code;
		LinearLayout layout;
	}
}

/*
 * Feeds a list of rows, each with a fixed name and code plus five horizontally scrolling cells,
 * from a list of QuoteHotBlockData. The list length comes from the base class count, but the data
 * list covers only the window between dataStartPosition and dataEndPosition. getItem maps a list
 * position into that window, and getView binds the result to a new or recycled row. Positions
 * outside the window show a shared placeholder, and each newly inflated row's scroll view is
 * handed to the scroll listener.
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
import com.wellebex.quote.list.view.QuoteSortHScrollView;
import com.wellebex.quote.model.QuoteHotBlockData;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class BlockSortAdpter extends SortBaseAdpter {
	protected View.OnClickListener clickListener;
	private List<QuoteHotBlockData> datas;

	/**
	 * Shared placeholder returned for every position without loaded data; getView passes its
	 * fields through getValue, so null or empty ones show as --.
	 */
	private QuoteHotBlockData emptyData = new QuoteHotBlockData();

	public void setDatas(List<QuoteHotBlockData> datas) {
		this.datas = datas;
	}

	public List<QuoteHotBlockData> getDatas() {
		return datas;
	}

	public BlockSortAdpter(Context context) {
		super(context);
	}

	@Override
	public QuoteHotBlockData getItem(int position) {
		// Unless isOnly is set, a window of 0..0 means nothing is loaded, and positions outside
		// the inclusive window get the placeholder; with isOnly the window checks are skipped and
		// the index is used directly.
		if (datas == null || (!isOnly && ((dataEndPosition == 0 && dataStartPosition == 0) || position > dataEndPosition || position < dataStartPosition))) {
			return emptyData;
		}
		// Converts the list position to an index into datas, e.g. start 20, end 39 and position 25
		// give datas.get(5).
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
			// Only newly inflated rows are handed to the listener; recycled rows were registered
			// when they were first made.
			if (mScrollViewListener != null) {
				mScrollViewListener.addScrollView(scrollView);
			}
			childHolder.name = (AutofitTextView) convertView.findViewById(R.id.item_title1);
			childHolder.code = (TextView) convertView.findViewById(R.id.item_title2);
			childHolder.layout = (LinearLayout) convertView.findViewById(R.id.item_scroll_layout);
			// The listener is attached only when a row is inflated, so setItemClickListener must
			// be called before the list creates rows.
			if (clickListener != null) {
				childHolder.layout.setOnClickListener(clickListener);
				convertView.setOnClickListener(clickListener);
			}
			// The order of these calls fixes the cell order: block change, leading riser, its
			// change, leading faller, its change.
			childHolder.upDownPrecent = createScrollChirldView(childHolder.layout);
			childHolder.riseFirst = createScrollChirldView(childHolder.layout);
			childHolder.riseFirst.setTextColor(context.getResources().getColor(R.color._b7b7b7));
			childHolder.riseFirstUpDownPrecent = createScrollChirldView(childHolder.layout);
			childHolder.fallFirst = createScrollChirldView(childHolder.layout);
			childHolder.fallFirst.setTextColor(context.getResources().getColor(R.color._b7b7b7));
			childHolder.fallFirstUpDownPrecent = createScrollChirldView(childHolder.layout);
			convertView.setTag(childHolder);
		}
		childHolder = (ChildHolder) convertView.getTag();

		QuoteHotBlockData data = getItem(position);
		String str = data.getBlockName();
		childHolder.name.setText(getValue(str));
		childHolder.code.setText(getValue(data.getBlockCode()));
		childHolder.upDownPrecent.setText(getValue(data.getBlockUpDownPrecent()));
		childHolder.upDownPrecent.setTextColor(data.getColor());
		// Name and code share one cell on two lines.
		childHolder.riseFirst.setText(getValue(data.getLeadStockName()) + "\n" + getValue(data.getLeadStockCode()));
		childHolder.riseFirstUpDownPrecent.setTextColor(data.getRiseColor());
		childHolder.riseFirstUpDownPrecent.setText(getValue(data.getRiseFirstUpDownPrecent()));
		childHolder.fallFirst.setText(getValue(data.getFallFirstName()) + "\n" + getValue(data.getFallFirstcode()));
		childHolder.fallFirstUpDownPrecent.setText(getValue(data.getFallFirstUpDownPrecent()));
		childHolder.fallFirstUpDownPrecent.setTextColor(data.getFallColor());
		// Stores the position under view_tag_child on both the row and its scroll layout,
		// refreshed on every bind because recycled rows move to new positions.
		if (clickListener != null) {
			convertView.setTag(R.id.view_tag_child, position);
			childHolder.layout.setTag(R.id.view_tag_child, position);
		}
		return convertView;
	}

	public void setItemClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	class ChildHolder {
		AutofitTextView name;
		TextView code;
		TextView upDownPrecent;// 涨跌幅
		LinearLayout layout;
		TextView riseFirst;// 领涨股
		TextView riseFirstUpDownPrecent;// 领涨股涨幅
		TextView fallFirst;// 领跌股
		TextView fallFirstUpDownPrecent; // 领跌股跌幅
	}
}

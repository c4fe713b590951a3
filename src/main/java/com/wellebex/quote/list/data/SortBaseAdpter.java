/*
 * Provides shared state and helpers for the sorted quote adapters: the row count reported to the
 * list, the inclusive window of positions for which subclasses hold data, the isOnly switch that
 * bypasses that window, and the scroll listener. It also builds the right-aligned, auto-sizing
 * text cells that subclasses add to each row's scrolling layout. All of these cells share one
 * width, computed from the screen when the adapter is constructed.
 */
package com.wellebex.quote.list.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.list.inter.SortScrollViewListener;
import com.wellebex.quote.utils.Tools;

import me.grantland.widget.AutofitTextView;

public abstract class SortBaseAdpter extends BaseAdapter {
	protected SortScrollViewListener mScrollViewListener;

    /**
     * One LayoutParams instance shared by every cell, so all cells get the same width.
     */
    protected LinearLayout.LayoutParams chirldParams;

    protected Activity context;
	/**
	 * Set apart from the subclasses' data lists; the list shows this many rows, and positions
	 * without data get a placeholder.
	 */
	protected int count = 0;

	protected int dataStartPosition = 0;
	protected int dataEndPosition = 0;
	/**
	 * When true, subclasses skip the window checks in getItem and index their data by position
	 * minus the start.
	 */
	protected boolean isOnly = false;

	public SortBaseAdpter(Context context) {
		// The context must be an Activity, or this cast throws.
		this.context = (Activity) context;
		WindowManager wm = ((Activity) context).getWindowManager();
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		// Width is a third of the screen minus 130 dp; e.g. on a 1080-pixel screen where
		// dpToPx(130) is 390, each cell is 230 pixels.
		this.chirldParams = new LinearLayout.LayoutParams((width - Tools.dpToPx(130)) / 3, LinearLayout.LayoutParams.MATCH_PARENT);
	}

	/**
	 * 滑动view的监听器
	 * 
	 * @param scrollViewListener
	 */
	public void setScrollViewListener(SortScrollViewListener scrollViewListener) {
		this.mScrollViewListener = scrollViewListener;
	}

	/**
	 * 设置数据总条数
	 * 
	 * @param count
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * 列表中数据的起始position
	 * 
	 * @return
	 */
	public int getDataStartPosition() {
		return dataStartPosition;
	}

	/**
	 * 设置数据的起始位置
	 * 
	 * @param dataStartPosition
	 */
	public void setDataStartPosition(int dataStartPosition) {
		this.dataStartPosition = dataStartPosition;
	}

	/**
	 * 结束位置
	 * 
	 * @return
	 */
	public int getDataEndPosition() {
		return dataEndPosition;
	}

	/**
	 * 设置数据的结束位置
	 * 
	 * @param dataEndPosition
	 */
	public void setDataEndPosition(int dataEndPosition) {
		this.dataEndPosition = dataEndPosition;
	}

	public void setOnly(boolean isOnly) {
		this.isOnly = isOnly;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected String getValue(String field) {
		// Null or empty text shows as --.
		if (TextUtils.isEmpty(field)) {
			return "--";
		}
		return field;
	}

	protected TextView createScrollChirldView(LinearLayout layout) {
		// Text starts at 14 dp and may shrink to 10 dp to fit the fixed cell width; the cell is
		// added to the layout before it is returned.
		AutofitTextView chirld = new AutofitTextView(context);
        chirld.setPadding(0, 0, Tools.dpToPx(5), 0);
		chirld.setFocusable(true);
		chirld.setLayoutParams(chirldParams);
		chirld.setTextColor(context.getResources().getColor(R.color._333333));
        chirld.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        chirld.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        chirld.setMinTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        layout.addView(chirld);
		return chirld;
	}
}

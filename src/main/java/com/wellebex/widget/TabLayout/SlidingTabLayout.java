package com.wellebex.widget.TabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.widget.R;
import com.wellebex.widget.TabLayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可滑动的标签栏. Tabs come from a SlidingModel list, alone (setView) or bound to a ViewPager
 * (setViewPager). A click on a tab, or setCurrentTab, selects it and reports it to the listener;
 * with a pager the tabs and the indicator line follow the pager's pages.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private LinearLayout mTabsContainer;
    private List<SlidingModel> mModels = new ArrayList<>();
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    /**
     * The indicator is drawn under tab mIndicatorTab, moved mIndicatorOffset of the way to the next
     * tab while the pager is dragged.
     */
    private int mIndicatorTab;
    private float mIndicatorOffset;
    private Paint mIndicatorPaint = new Paint();
    private int mIndicatorHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 标签少时平分宽度, 多时可横向滑动
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(getResources().getColor(R.color._C8000B));
        mIndicatorHeight = dp(2);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Shows the models as tabs without a pager; the first tab is selected (not reported).
     */
    public void setView(List<SlidingModel> models) {
        mModels = models;
        notifyDataSetChanged(0);
    }

    /**
     * Shows the models as tabs of the pager's pages, the pager's current page selected.
     */
    public void setViewPager(ViewPager viewPager, List<SlidingModel> models) {
        mViewPager = viewPager;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        mModels = models;
        notifyDataSetChanged(viewPager.getCurrentItem());
    }

    private void notifyDataSetChanged(int current) {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mModels.size(); i++) {
            SlidingModel model = mModels.get(i);
            TextView tab = new TextView(getContext());
            tab.setText(model.getText());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(dp(12), 0, dp(12), 0);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, model.getImageResuouce(), 0);
            tab.setOnClickListener(tabClickListener);
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        updataTabStyle(current);
    }

    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = mTabsContainer.indexOfChild(v);
            if (position == mCurrentTab && mModels.get(position).getType() == 0) {
                if (mListener != null) {
                    mListener.onTabReselect(position);
                    mListener.onTabReselect(position, v);
                }
            } else {
                setCurrentTab(position);
            }
        }
    };

    /**
     * Selects the tab (and its page) and reports it to the listener, even when it was already
     * selected: callers use this to load the tab's content.
     */
    public void setCurrentTab(int position) {
        updataTabStyle(position);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        if (mListener != null) {
            mListener.onTabSelect(position);
            mListener.onTabSelect(position, getTitleView(position));
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public TextView getTitleView(int position) {
        return (TextView) mTabsContainer.getChildAt(position);
    }

    /**
     * Marks the tab as selected (colour, indicator, scrolled into view) without telling the
     * listener.
     */
    public void updataTabStyle(int position) {
        mCurrentTab = position;
        mIndicatorTab = position;
        mIndicatorOffset = 0;
        int selectColor = getResources().getColor(R.color._C8000B);
        int unselectColor = getResources().getColor(R.color._444444);
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == position ? selectColor : unselectColor);
        }
        scrollToTab(position);
        invalidate();
    }

    private void scrollToTab(int position) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null && tab.getWidth() > 0) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mIndicatorTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mIndicatorTab + 1);
        if (next != null && mIndicatorOffset > 0) {
            left += (next.getLeft() - left) * mIndicatorOffset;
            right += (next.getRight() - right) * mIndicatorOffset;
        }
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mIndicatorTab = position;
        mIndicatorOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updataTabStyle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

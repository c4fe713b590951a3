/*
 * Builds one TextView per title inside a LinearLayout held by the scroll view, and ties the tabs
 * to a ViewPager through its page listener. A tab click moves the pager, and onPageSelected then
 * calls updateTabStyles to recolour the tabs, centre the chosen one and park the indicator.
 * onPageScrolled feeds the drag position into mIndicatorTab and mIndicatorOffset, which onDraw
 * uses to slide a 2dp bar between neighbouring tabs. A tab's index is its child index in the
 * container, so titles must be in page order.
 */
package weiget;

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

import com.example.hs_home.R;

import listener.OnCfTabSelectListener;

/*
 *  栏目标签栏: one tab per title, bound to a ViewPager (a LazyViewPager too, which is a ViewPager).
 *  A click on a tab shows its page and is reported to the listener; the tabs follow the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private OnCfTabSelectListener mListener;
    private boolean mSnapOnTabClick;   //点击标签时不做翻页动画
    private int mCurrentTab;
    private int mIndicatorTab;         //指示条所在标签, 翻页拖动时移向下一个标签
    private float mIndicatorOffset;
    private Paint mIndicatorPaint = new Paint();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // A ViewGroup skips its own onDraw by default; turning that off lets onDraw paint the
        // indicator.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(getResources().getColor(R.color._C8000B));
    }

    public void setOnTabSelectListener(OnCfTabSelectListener listener) {
        this.mListener = listener;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.mSnapOnTabClick = snapOnTabClick;
    }

    /**
     * titles[i] is the title of page i.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        mViewPager = viewPager;
        // Removing before adding keeps a repeated setViewPager call from registering this listener
        // twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        mTabsContainer.removeAllViews();
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = dp(10);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(tabClickListener);
            // When all tabs fit, weight 1 together with fillViewport shares the leftover width
            // evenly. When they don't fit, each tab keeps its text width and the bar scrolls.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabStyles(viewPager.getCurrentItem());
    }

    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = mTabsContainer.indexOfChild(v);
            // A tap on the current tab leaves the pager alone and reports onTabReselect instead of
            // onTabSelect.
            if (position == mCurrentTab) {
                if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            } else {
                mViewPager.setCurrentItem(position, !mSnapOnTabClick);
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            }
        }
    };

    /**
     * Shows the page of the tab; the tab follows through onPageSelected.
     */
    public void setCurrentTab(int position) {
        mViewPager.setCurrentItem(position);
        // Called directly because ViewPager raises no onPageSelected when the position is already
        // current.
        updateTabStyles(position);
    }

    private void updateTabStyles(int position) {
        mCurrentTab = position;
        mIndicatorTab = position;
        mIndicatorOffset = 0;
        int selectColor = getResources().getColor(R.color._C8000B);
        int unselectColor = getResources().getColor(R.color._444444);
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == position ? selectColor : unselectColor);
        }
        View tab = mTabsContainer.getChildAt(position);
        // A width of 0 means the tab is not laid out yet, so centring is skipped. For example, tab
        // left 300, width 200 and bar width 1080 give 300 - (1080 - 200) / 2 = -140, which the
        // scroll view clamps to 0.
        if (tab != null && tab.getWidth() > 0) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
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
            // Linear blend toward the next tab: a tab spanning 0 to 200, a next tab spanning 200
            // to 360 and offset 0.5 give a bar from 100 to 280.
            left += (next.getLeft() - left) * mIndicatorOffset;
            right += (next.getRight() - right) * mIndicatorOffset;
        }
        canvas.drawRect(left, getHeight() - dp(2), right, getHeight(), mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page left of the visible area, and positionOffset runs from 0 to 1
        // toward position + 1, so a drag in either direction maps onto the blend in onDraw.
        mIndicatorTab = position;
        mIndicatorOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabStyles(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28
        // px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

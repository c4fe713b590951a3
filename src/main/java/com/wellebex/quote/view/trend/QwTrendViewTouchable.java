/*
 * computeRects derives the price and volume areas from the view size and axis mode. Every drawing
 * helper maps a minute index to x through getStep and getX, and a price to y through getY, on a
 * price axis symmetric around the previous close. onDraw runs the helpers in a fixed order and
 * stops early when the model, the previous close or the trend items are missing. Touch handling
 * arms a delayed long-press runnable, run at once in landscape, that sets mFocusIndex; later moves
 * update it, and up or cancel clear it. All helpers share mPaint, so each resets it with initPaint
 * before and after use.
 */
package com.wellebex.quote.view.trend;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.wellebex.quote.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.QiiStockUtils;
import com.wellebex.quote.view.base.IOnclickListener;

import java.util.List;

/**
 * 分时图（五日分时由子类 QWFiveTrendView 画日期轴）：以昨收为中线画价格线和均价线，下方画每分钟成交量。
 * 长按（横屏时按下即）聚焦到手指下的那一分钟并通知 ITrendEvent，手指抬起时取消聚焦；
 * 未聚焦时的轻点交给 IOnclickListener。
 */
public class QwTrendViewTouchable extends View {

    /**
     * 聚焦事件
     */
    public interface ITrendEvent {
        /**
         * Called on each focus or move while focused, with an index already clamped into the
         * loaded items.
         */
        void onFocus(int index, TrendViewModel model, QwTrendViewTouchable view);

        /**
         * Called when the finger lifts or the gesture is cancelled while a point is focused.
         */
        void onUnFocus(TrendViewModel model, QwTrendViewTouchable view);
    }

    /** 沪深一天的分时点数：9:30 一个点，再加 9:31-11:30、13:01-15:00 各一分钟一个点 */
    private static final int CN_DAY_POINTS = 241;
    /** 港股：9:30-12:00、13:00-16:00 */
    private static final int HK_DAY_POINTS = 331;
    /** 美股：9:30-16:00 */
    private static final int US_DAY_POINTS = 391;

    protected TrendViewModel mViewModel;
    protected Paint mPaint;
    /** 价格区 */
    protected Rect mTrendChartRect = new Rect();
    /** 成交量区 */
    private Rect mVolumeRect = new Rect();
    /**
     * Pixel width of the price area, refreshed by computeRects; getStep divides it among the
     * minute slots.
     */
    protected float mChartWidth;
    /**
     * Stroke width for grid, lines and crosshair, also rounded up as the inset of both chart
     * areas.
     */
    protected float mBorderWidth;
    /** 五日分时 */
    protected boolean isFive;

    private float mTextSize;
    private int mRowHeight;
    private int mTouchSlop;
    private boolean mIsLand;
    private boolean mIsDrawAxisInside = true;
    /** 实时行情里的昨收，0 表示还没有 */
    private double mPreClose;
    private IOnclickListener mOnclickListener;
    private ITrendEvent mTrendEvent;
    /** 聚焦的分时点，-1 表示未聚焦 */
    private int mFocusIndex = -1;
    private float mDownX;
    private float mDownY;
    /**
     * Set when the finger passes the touch slop before any focus; it suppresses the click on up.
     */
    private boolean mMoved;

    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Keeps the parent from intercepting later events once focus begins, so moves keep
            // reaching this view.
            getParent().requestDisallowInterceptTouchEvent(true);
            focus(mDownX);
        }
    };

    public QwTrendViewTouchable(Context context) {
        super(context);
        init(context);
    }

    public QwTrendViewTouchable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QwTrendViewTouchable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors; dimensions and the system touch slop are read once and
     * cached.
     */
    void init(Context context) {
        Resources res = getResources();
        mPaint = new Paint();
        mBorderWidth = res.getDimension(R.dimen.qii_trend_line_width);
        mTextSize = res.getDimension(R.dimen.qw_chart_text_size);
        mRowHeight = res.getDimensionPixelSize(R.dimen.qw_chart_row_height);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initPaint();
    }

    /**
     * 画笔回到文字的缺省设置（子类画完坐标后也会调用）
     */
    protected void initPaint() {
        // reset clears style, stroke width and alignment left by the previous helper.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(getResources().getColor(R.color.qw_chart_text));
    }

    public void setTrendViewModel(TrendViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidate();
    }

    /**
     * 实时行情带来昨收，作为价格轴的中线
     */
    public void setRealTimeData(StockRealtime realtime) {
        // Only the value is cached; getPreClose prefers it whenever it is positive.
        mPreClose = realtime.getPreClosePrice();
        invalidate();
    }

    public void setTrendEvent(ITrendEvent trendEvent) {
        this.mTrendEvent = trendEvent;
    }

    public void setOnclickListener(IOnclickListener onclickListener) {
        this.mOnclickListener = onclickListener;
    }

    /**
     * 横屏：高度占满父布局给的空间，按下即聚焦
     */
    public void setLand(boolean land) {
        this.mIsLand = land;
        requestLayout();
    }

    /**
     * true 时价格和涨跌幅标在图内，false 时在图两侧留出位置标注
     */
    public void setIsDrawAxisInside(boolean isDrawAxisInside) {
        this.mIsDrawAxisInside = isDrawAxisInside;
        // Rects are recomputed at once because the side margins depend on this flag and
        // onSizeChanged does not fire while the size stays the same.
        computeRects(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        // Landscape takes whatever height the parent offers unless the mode is UNSPECIFIED, which
        // carries no usable size; otherwise the dimension resource is fitted to the spec.
        if (mIsLand && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = resolveSize(getResources().getDimensionPixelSize(R.dimen.qw_trend_height), heightMeasureSpec);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeRects(w, h);
    }

    /**
     * 价格区占去掉时间轴一行后的 70%，其下一行是时间轴，再下面是成交量区。
     */
    private void computeRects(int w, int h) {
        // The side margin fits a percent label as wide as "-10.00%" plus half a text size; it is
        // zero when labels sit inside.
        int side = mIsDrawAxisInside ? 0 : (int) (mPaint.measureText("-10.00%") + mTextSize / 2);
        int border = (int) Math.ceil(mBorderWidth);
        // Example: with h 400 and a 40 px row, the price area ends at 252, the time axis row spans
        // 252 to 292, and the volume area runs from 292 down to the bottom inset.
        int priceBottom = (int) ((h - mRowHeight) * 0.7f);
        mTrendChartRect.set(side + border, border, w - side - border, priceBottom);
        mVolumeRect.set(side + border, priceBottom + mRowHeight, w - side - border, h - border);
        mChartWidth = mTrendChartRect.width();
    }

    /**
     * 一天的分时点数，按市场
     */
    private int getDayPoints() {
        Stock stock = mViewModel.getStock();
        // HK is tested first, and any stock that is neither HK nor US uses the mainland count.
        if (QiiStockUtils.isHK(stock.getCodeType())) {
            return HK_DAY_POINTS;
        }
        if (QiiStockUtils.isUsStock(stock)) {
            return US_DAY_POINTS;
        }
        return CN_DAY_POINTS;
    }

    /**
     * 每个分时点占的宽度；五日分时把图宽分给五天。
     */
    private float getStep() {
        // Example: 241 points across 482 px give 2 px per minute; five days spread 1205 points,
        // giving 0.4 px.
        return mChartWidth / (isFive ? 5 * getDayPoints() : getDayPoints());
    }

    private float getX(int index) {
        // The extra half step centres each point in its slot, so index 0 sits half a step right of
        // the left edge.
        return mTrendChartRect.left + (index + 0.5f) * getStep();
    }

    private List<StockTrendItem> getItems() {
        if (mViewModel == null || mViewModel.getTrends() == null) {
            return null;
        }
        return mViewModel.getTrends().getItems();
    }

    /**
     * 横坐标 x 落在的分时点；超出已有数据时取最近的点，没有数据时为 -1。
     */
    private int getIndexByX(float x) {
        List<StockTrendItem> items = getItems();
        if (items == null || items.size() == 0) {
            return -1;
        }
        // Truncation picks the slot that contains x. The clamp maps touches left of the chart to 0
        // and touches past the loaded data to the last item; with 100 items, a slot of 180 focuses
        // 99.
        int index = (int) ((x - mTrendChartRect.left) / getStep());
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    private double getPreClose() {
        if (mPreClose > 0) {
            return mPreClose;
        }
        // When no realtime value exists, the stock's own previous close is tried before the
        // midpoint of the model's price range.
        double preClose = mViewModel.getStock().getPreClosePrice();
        // 还不知道昨收时以价格区间的中点作中线
        return preClose > 0 ? preClose : (mViewModel.getMaxPrice() + mViewModel.getMinPrice()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn before the null check so an empty frame shows while data loads.
        drawGrid(canvas);
        if (mViewModel == null) {
            return;
        }
        drawXCoordinates(canvas);
        double preClose = getPreClose();
        // 既没有昨收也没有分时数据
        if (preClose <= 0) {
            return;
        }
        // 价格轴以昨收为中线上下对称，幅度取最高/最低价离昨收较远的一边（没有分时点时 getMaxPrice 为 0）
        double max = mViewModel.getMaxPrice();
        // Example: previous close 10, max 10.3 and min 9.8 give range 0.3, so the axis spans 9.7
        // to 10.3.
        double range = max == 0 ? 0 : Math.max(Math.abs(max - preClose), Math.abs(mViewModel.getMinPrice() - preClose));
        if (range == 0) {
            // A zero range would make getY divide by zero; a 1% band keeps a flat line centred.
            range = preClose * 0.01;
        }
        drawYCoordinates(canvas, preClose, range);
        List<StockTrendItem> items = getItems();
        if (items == null || items.size() == 0) {
            return;
        }
        drawLines(canvas, items, preClose, range);
        drawVolumes(canvas, items, preClose);
        drawFocus(canvas, items, preClose, range);
    }

    private float getY(double price, double preClose, double range) {
        // preClose+range maps to the top edge and preClose-range to the bottom. With top 0, height
        // 200, close 10 and range 0.5, a price of 10.25 lands at (10.5-10.25)/1*200 = 50.
        return (float) (mTrendChartRect.top + (preClose + range - price) / (2 * range) * mTrendChartRect.height());
    }

    /**
     * 边框、昨收中线，以及午休（或五日分时每天）的分隔线
     */
    private void drawGrid(Canvas canvas) {
        initPaint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(getResources().getColor(R.color.qw_chart_grid));
        canvas.drawRect(mTrendChartRect, mPaint);
        canvas.drawRect(mVolumeRect, mPaint);
        // The centre line matches the previous close because getY is symmetric around it.
        float midY = mTrendChartRect.exactCenterY();
        canvas.drawLine(mTrendChartRect.left, midY, mTrendChartRect.right, midY, mPaint);
        if (mViewModel == null) {
            return;
        }
        if (isFive) {
            for (int day = 1; day < 5; day++) {
                float x = mTrendChartRect.left + day * mChartWidth / 5;
                canvas.drawLine(x, mTrendChartRect.top, x, mTrendChartRect.bottom, mPaint);
                canvas.drawLine(x, mVolumeRect.top, x, mVolumeRect.bottom, mPaint);
            }
        } else if (getBreakIndex() > 0) {
            float x = getX(getBreakIndex());
            canvas.drawLine(x, mTrendChartRect.top, x, mTrendChartRect.bottom, mPaint);
            canvas.drawLine(x, mVolumeRect.top, x, mVolumeRect.bottom, mPaint);
        }
    }

    /**
     * 上午收市那一分钟的下标（沪深 11:30、港股 12:00），美股没有午休为 -1
     */
    private int getBreakIndex() {
        int points = getDayPoints();
        // 120 and 150 are the minutes from 9:30 to 11:30 and to 12:00. Any other count gives -1,
        // so no break line or label is drawn.
        return points == CN_DAY_POINTS ? 120 : points == HK_DAY_POINTS ? 150 : -1;
    }

    /**
     * 左侧标最高、昨收、最低价，右侧标对应涨跌幅
     */
    private void drawYCoordinates(Canvas canvas, double preClose, double range) {
        Stock stock = mViewModel.getStock();
        Resources res = getResources();
        int[] colors = {res.getColor(R.color.qw_chart_up), res.getColor(R.color.qw_chart_flat), res.getColor(R.color.qw_chart_down)};
        double[] prices = {preClose + range, preClose, preClose - range};
        // Baselines put the top label one text size down, the middle one roughly centred on the
        // close line, and the bottom one just above the edge.
        float[] ys = {mTrendChartRect.top + mTextSize, mTrendChartRect.exactCenterY() + mTextSize / 2, mTrendChartRect.bottom - mTextSize / 4};
        float pad = mTextSize / 4;
        initPaint();
        for (int i = 0; i < 3; i++) {
            mPaint.setColor(colors[i]);
            String price = FormatUtils.formatPrice(stock, prices[i]);
            // Dividing by preClose is guarded by onDraw, which returns before this call when it is
            // not positive.
            String percent = FormatUtils.formatPercent((prices[i] - preClose) / preClose);
            if (mIsDrawAxisInside) {
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(price, mTrendChartRect.left + pad, ys[i], mPaint);
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(percent, mTrendChartRect.right - pad, ys[i], mPaint);
            } else {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                // Outside mode right-aligns prices into the left margin and left-aligns percents
                // into the right margin that computeRects reserves.
                canvas.drawText(price, mTrendChartRect.left - pad, ys[i], mPaint);
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(percent, mTrendChartRect.right + pad, ys[i], mPaint);
            }
        }
        initPaint();
    }

    /**
     * 价格区下方的时间轴：开盘、午休、收盘时间
     */
    public void drawXCoordinates(Canvas canvas) {
        int points = getDayPoints();
        // US stocks get an empty middle label, which is never drawn because their break index is
        // -1.
        String[] times = points == CN_DAY_POINTS ? new String[]{"9:30", "11:30/13:00", "15:00"}
                : points == HK_DAY_POINTS ? new String[]{"9:30", "12:00/13:00", "16:00"}
                : new String[]{"9:30", "", "16:00"};
        // The baseline falls in the row that computeRects leaves between the price and volume
        // areas.
        float y = mTrendChartRect.bottom + mTextSize + mTextSize / 4;
        initPaint();
        mPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(times[0], mTrendChartRect.left, y, mPaint);
        if (getBreakIndex() > 0) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(times[1], getX(getBreakIndex()), y, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(times[2], mTrendChartRect.right, y, mPaint);
        initPaint();
    }

    /**
     * 价格线和均价线；价格为 0 的点（没有成交）不画
     */
    private void drawLines(Canvas canvas, List<StockTrendItem> items, double preClose, double range) {
        Path pricePath = new Path();
        Path avgPath = new Path();
        boolean started = false;
        for (int i = 0; i < items.size(); i++) {
            StockTrendItem item = items.get(i);
            // Zero-price minutes are skipped, so the path joins the valid points on either side
            // with one straight segment.
            if (item.getPrice() == 0) {
                continue;
            }
            float x = getX(i);
            float priceY = getY(item.getPrice(), preClose, range);
            // A zero average falls back to the price, so the average line does not drop far below
            // the chart.
            float avgY = getY(item.getWavg() == 0 ? item.getPrice() : item.getWavg(), preClose, range);
            if (started) {
                pricePath.lineTo(x, priceY);
                avgPath.lineTo(x, avgY);
            } else {
                // The first valid point starts both paths; later points extend them.
                pricePath.moveTo(x, priceY);
                avgPath.moveTo(x, avgY);
                started = true;
            }
        }
        initPaint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(getResources().getColor(R.color.qw_trend_price_line));
        canvas.drawPath(pricePath, mPaint);
        mPaint.setColor(getResources().getColor(R.color.qw_trend_avg_line));
        canvas.drawPath(avgPath, mPaint);
        initPaint();
    }

    /**
     * 成交量柱：比上一分钟涨（第一分钟比昨收）为红，跌为绿
     */
    private void drawVolumes(Canvas canvas, List<StockTrendItem> items, double preClose) {
        long maxVol = mViewModel.getMaxVol();
        initPaint();
        mPaint.setTextAlign(Paint.Align.LEFT);
        // The label shows the peak volume in hands, truncated by integer division.
        canvas.drawText(FormatUtils.formatBigNumber(maxVol / mViewModel.getStocksPerHand()),
                mVolumeRect.left + mTextSize / 4, mVolumeRect.top + mTextSize, mPaint);
        // Bars are scaled by maxVol, so none are drawn when it is zero or negative.
        if (maxVol <= 0) {
            return;
        }
        // Bars take 60% of a slot but at least 1 px, since five-day slots can be narrower than
        // that.
        float barWidth = Math.max(1, getStep() * 0.6f);
        mPaint.setStrokeWidth(barWidth);
        double last = preClose;
        for (int i = 0; i < items.size(); i++) {
            StockTrendItem item = items.get(i);
            // A missing price carries the previous one forward; the equal comparison then gives
            // that bar the up colour.
            double price = item.getPrice() == 0 ? last : item.getPrice();
            mPaint.setColor(getResources().getColor(price >= last ? R.color.qw_chart_up : R.color.qw_chart_down));
            // Example: volume 500 with a peak of 2000 in a 100 px area rises 25 px above the
            // bottom.
            float top = mVolumeRect.bottom - (float) item.getVol() / maxVol * mVolumeRect.height();
            canvas.drawLine(getX(i), mVolumeRect.bottom, getX(i), top, mPaint);
            last = price;
        }
        initPaint();
    }

    private void drawFocus(Canvas canvas, List<StockTrendItem> items, double preClose, double range) {
        // Guards against a focus index left over from a longer list after the model was replaced.
        if (mFocusIndex < 0 || mFocusIndex >= items.size()) {
            return;
        }
        float x = getX(mFocusIndex);
        float y = getY(items.get(mFocusIndex).getPrice(), preClose, range);
        initPaint();
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(getResources().getColor(R.color.qw_chart_focus_line));
        canvas.drawLine(x, mTrendChartRect.top, x, mVolumeRect.bottom, mPaint);
        canvas.drawLine(mTrendChartRect.left, y, mTrendChartRect.right, y, mPaint);
        canvas.drawCircle(x, y, mTextSize / 4, mPaint);
        initPaint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = event.getY();
                mMoved = false;
                // Landscape focuses on touch-down instead of waiting for the long-press timeout.
                if (mIsLand) {
                    mLongPressRunnable.run();
                } else {
                    postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once focused, each move shifts the crosshair and the slop test no longer
                // applies.
                if (mFocusIndex >= 0) {
                    focus(x);
                } else if (Math.abs(x - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    // 手指先移动了（如上下滚动页面），不再等长按
                    mMoved = true;
                    removeCallbacks(mLongPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Removing the pending runnable stops a long press from firing after the finger is
                // up.
                removeCallbacks(mLongPressRunnable);
                if (mFocusIndex >= 0) {
                    unFocus();
                } else if (!mMoved && mOnclickListener != null) {
                    mOnclickListener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                if (mFocusIndex >= 0) {
                    unFocus();
                }
                break;
        }
        // Every event is consumed so the rest of the gesture keeps arriving here.
        return true;
    }

    private void focus(float x) {
        int index = getIndexByX(x);
        // With no loaded items there is nothing to focus, and the focus state is left unchanged.
        if (index < 0) {
            return;
        }
        mFocusIndex = index;
        if (mTrendEvent != null) {
            mTrendEvent.onFocus(index, mViewModel, this);
        }
        invalidate();
    }

    private void unFocus() {
        mFocusIndex = -1;
        if (mTrendEvent != null) {
            mTrendEvent.onUnFocus(mViewModel, this);
        }
        invalidate();
    }
}

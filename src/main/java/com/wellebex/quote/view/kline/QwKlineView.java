/*
 * Draws a candlestick chart from a KlineViewModel and turns touches into scrolling, zooming and
 * focus changes. setData and initData reload the saved MA, VOL and DMI parameters and rebuild the
 * indicator helpers; onSizeChanged and setDrawAxisInside lay out the price and indicator
 * rectangles. onDraw takes the visible range from getStart and getEnd, which depend on
 * mRightOffset and mCandleWidth, and the candle, line and mark helpers place bars through
 * getCenterX and values through getY. Touch handling and the scale detector change mRightOffset,
 * mCandleWidth and mFocusIndex, invalidate, and report through IKlineEvent. The helpers share one
 * Paint and reset it with initPaint.
 */
package com.wellebex.quote.view.kline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.wellebex.quote.R;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.QuoteSharedPreferencesUtil;
import com.wellebex.quote.utils.QuoteUtils;
import com.wellebex.quote.view.base.IOnclickListener;

import java.util.ArrayList;

/**
 * K线图：上面是蜡烛、三条均线（KlineViewModel.MA_PARAM）和除权标记，下面是所选的成交量/技术指标。
 * 单指拖动平移、双指缩放；长按聚焦到手指下的那根K线并通知 IKlineEvent，抬起时取消聚焦；
 * 未聚焦时的轻点交给 IOnclickListener。画线模式（PaintType.SHAPE）下触摸交给 ShapeDrawer。
 * <p>
 * 可见区靠右对齐最新的K线：mRightOffset 记可见区右边还有几根更新的K线，所以在最前面补进更早的K线时画面不动。
 */
public class QwKlineView extends View {

    /**
     * K线聚焦和平移事件
     */
    public interface IKlineEvent {
        /**
         * Called from focus, both on the long press and on every move while focused, with the
         * bar's index in the model's list.
         */
        void onFocus(int index, KlineViewModel model, QwKlineView view);

        /**
         * Called when the finger lifts or the gesture is cancelled while a bar is focused.
         */
        void onUnFocus(KlineViewModel model, QwKlineView view);

        /**
         * 平移或缩放后可见区左边还剩 leftCount 根K线（调用方据此加载更早的数据）
         */
        void onLeftDataChanged(int leftCount, KlineViewModel model, QwKlineView view);
    }

    /**
     * NORMAL：触摸用于平移、缩放和聚焦；SHAPE：触摸用于画线
     */
    public enum PaintType {
        NORMAL, SHAPE
    }

    /**
     * 技术指标。value 保存在偏好 "kline_indicator" 中，也是横屏指标列表里的位置 + 1；AVG 是均线设置，不在列表里。
     */
    public enum TechnicalIndicatorType {
        /**
         * onDraw gives special treatment only to DMI (when its helper exists) and VOL; every other
         * value, AVG included, falls back to plain volume bars.
         */
        AVG(0), VOMLUME(1), MACD(2), KDJ(3), RSI(4), VOL(5), BOLL(6), PSY(7), OBV(8), DMI(9), WR(10), ASI(11),
        DMA(12), BIAS(13), VR(14), CCI(15);

        private final int value;

        TechnicalIndicatorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private KlineViewModel mModel;
    /**
     * Null while there are no bars; drawVolume then leaves out the two volume average lines.
     */
    private KlineVOL mKlineVOL;
    private KlineDMI mKlineDMI;
    /**
     * The two VOL periods, kept here so that the legend can print them.
     */
    private int[] mVolParams;
    private TechnicalIndicatorType mIndicatorType = TechnicalIndicatorType.VOMLUME;
    private PaintType mPaintType = PaintType.NORMAL;
    private ShapeDrawer mShapeDrawer;
    private IKlineEvent mKlineEvent;
    private IOnclickListener mOnclickListener;
    /**
     * Starts false, so touches go to View's default handling until setEnableTouch(true) is called.
     */
    private boolean mEnableTouch;
    private boolean mDrawAxisInside = true;
    private boolean mIsLand;

    private Paint mPaint = new Paint();
    /** 蜡烛区 */
    private Rect mPriceRect = new Rect();
    /** 指标区 */
    private Rect mIndicatorRect = new Rect();
    private float mTextSize;
    private int mRowHeight;
    private float mLineWidth;
    /**
     * Horizontal slot per bar in pixels, set by pinching and kept between mMinCandleWidth and
     * mMaxCandleWidth.
     */
    private float mCandleWidth;
    private float mMinCandleWidth;
    private float mMaxCandleWidth;
    /** 可见区右边还有几根更新的K线，0 表示最新一根在最右 */
    private int mRightOffset;
    /** 聚焦的K线下标，-1 表示未聚焦 */
    private int mFocusIndex = -1;
    /** 蜡烛区纵轴的上下限（含均线），画聚焦线时沿用 */
    private double mPriceMax;
    private double mPriceMin;

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * X position up to which drag distance has already been given to scrollBy.
     */
    private float mLastX;
    /** 拖动中还不够一根K线宽的距离 */
    private float mScrollRemainder;
    /**
     * Set once a drag passes the touch slop or a second finger lands; from then on the gesture
     * cannot become a tap or a long press.
     */
    private boolean mMoved;
    private ScaleGestureDetector mScaleDetector;

    /**
     * Posted on ACTION_DOWN and removed by movement, a second finger, lift or cancel, so it runs
     * only when the finger stays still for the long-press timeout.
     */
    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the parent from taking the later moves, which now drag the focus line.
            getParent().requestDisallowInterceptTouchEvent(true);
            focus(mDownX);
        }
    };

    public QwKlineView(Context context) {
        super(context);
        init(context);
    }

    public QwKlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Resources res = getResources();
        mTextSize = res.getDimension(R.dimen.qw_chart_text_size);
        mRowHeight = res.getDimensionPixelSize(R.dimen.qw_chart_row_height);
        mLineWidth = res.getDimension(R.dimen.qii_trend_line_width);
        mCandleWidth = res.getDimension(R.dimen.qw_kline_candle_width);
        mMinCandleWidth = res.getDimension(R.dimen.qw_kline_candle_min_width);
        mMaxCandleWidth = res.getDimension(R.dimen.qw_kline_candle_max_width);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The start is taken before the width changes so that notifyLeftChanged can tell
                // whether the left edge moved.
                int start = getStart();
                // Example clamp: with a minimum of 4 and a maximum of 20, a width of 10 scaled by
                // 2.5 becomes 20, not 25.
                mCandleWidth = Math.max(mMinCandleWidth, Math.min(mMaxCandleWidth, mCandleWidth * detector.getScaleFactor()));
                // A new width changes how many bars are visible, so the offset is clamped again to
                // the new limit.
                setRightOffset(mRightOffset);
                notifyLeftChanged(start);
                invalidate();
                return true;
            }
        });
        // In the constructors mModel is still null, so this only loads the settings and leaves
        // both helpers null.
        initData();
    }

    public void setData(KlineViewModel model) {
        this.mModel = model;
        initData();
    }

    /**
     * 读取K线设置里保存的均线、VOL、DMI 参数，并按当前数据重算指标。
     */
    public void initData() {
        Context context = getContext();
        // This replaces the static array that every KlineViewModel and chart reads; the defaults
        // apply when a key has never been saved.
        KlineViewModel.MA_PARAM = new int[]{
                (Integer) QuoteSharedPreferencesUtil.get(context, "kline_set_ma1", 5),
                (Integer) QuoteSharedPreferencesUtil.get(context, "kline_set_ma2", 10),
                (Integer) QuoteSharedPreferencesUtil.get(context, "kline_set_ma3", 30)};
        mVolParams = new int[]{
                (Integer) QuoteSharedPreferencesUtil.get(context, "kline_index_volhs1", 5),
                (Integer) QuoteSharedPreferencesUtil.get(context, "kline_index_volhs2", 10)};
        // The class-level parameters are set before the helpers are built below.
        KlineVOL.setParam(mVolParams);
        KlineDMI.setParam(new int[]{
                (Integer) QuoteSharedPreferencesUtil.get(context, "kline_index_dmi1", 14),
                (Integer) QuoteSharedPreferencesUtil.get(context, "kline_index_dmi2", 6)});
        // getSize returns 0 for a null model or a null list, so both helpers are built only when
        // bars exist.
        if (getSize() > 0) {
            // The helpers are rebuilt only here, through setData or initData, and not in
            // dataAdded.
            mKlineVOL = new KlineVOL(mModel.getStockDatas());
            mKlineDMI = new KlineDMI(mModel.getStockDatas());
        } else {
            mKlineVOL = null;
            mKlineDMI = null;
        }
        invalidate();
    }

    /**
     * 数据更新后调用：dataAdded 是补在最前面的更早K线的根数，画面保持不动；
     * 为 0 表示是一份新数据，回到最新的K线。
     */
    public void dataAdded(int dataAdded) {
        // Counting from the newest bar keeps the view steady when bars are put in front: with 100
        // bars, offset 20 and 50 visible, start is 30; once 40 older bars arrive, start becomes
        // 70, which is the same bar.
        if (dataAdded == 0) {
            mRightOffset = 0;
        }
        // Indexes shift when data changes, so a kept focus would point at a different bar.
        mFocusIndex = -1;
        invalidate();
    }

    public void setTechnicalIndicatorType(TechnicalIndicatorType type) {
        this.mIndicatorType = type;
        invalidate();
    }

    public void setKlineEvent(IKlineEvent klineEvent) {
        this.mKlineEvent = klineEvent;
    }

    public void setOnclickListener(IOnclickListener onclickListener) {
        this.mOnclickListener = onclickListener;
    }

    public void setEnableTouch(boolean enableTouch) {
        this.mEnableTouch = enableTouch;
    }

    /**
     * true 时价格标在图内，false 时在图左侧留出位置标注
     */
    public void setDrawAxisInside(boolean drawAxisInside) {
        this.mDrawAxisInside = drawAxisInside;
        // Before layout the width and height are 0; onSizeChanged recomputes the rectangles once
        // real sizes arrive.
        computeRects(getWidth(), getHeight());
        invalidate();
    }

    /**
     * 横屏：高度占满父布局给的空间
     */
    public void setLand(boolean land) {
        this.mIsLand = land;
        // onMeasure reads mIsLand, so a new measure pass is needed.
        requestLayout();
    }

    public void setPaintType(PaintType paintType) {
        // The change applies to the next touch event; SHAPE with no drawer set still uses normal
        // handling.
        this.mPaintType = paintType;
    }

    public void setShapeDrawer(ShapeDrawer shapeDrawer) {
        this.mShapeDrawer = shapeDrawer;
        // shapeDrawer must not be null; it gets the current size at once, which is 0 before
        // layout, and onSizeChanged passes it later sizes.
        shapeDrawer.onLandScapeSizeChanged(getWidth(), getHeight());
    }

    /**
     * 清除画上去的线
     */
    public void clearShapePaint() {
        if (mShapeDrawer != null) {
            mShapeDrawer.clearCanvas();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        // In landscape any bounded spec, EXACTLY or AT_MOST, is taken in full; an UNSPECIFIED
        // spec, as inside a scroll container, falls back to the fixed height.
        if (mIsLand && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = resolveSize(getResources().getDimensionPixelSize(R.dimen.qw_kline_height), heightMeasureSpec);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeRects(w, h);
        if (mShapeDrawer != null) {
            mShapeDrawer.onLandScapeSizeChanged(w, h);
        }
    }

    /**
     * 从上到下：均线数值一行、蜡烛区、日期一行、指标数值一行、指标区（约占四分之一）。
     */
    private void computeRects(int w, int h) {
        initPaint();
        // Outside labels reserve the width of a sample price string plus half a text size on the
        // left; inside labels reserve nothing.
        int side = mDrawAxisInside ? 0 : (int) (mPaint.measureText("0000.00") + mTextSize / 2);
        // Insetting by the rounded-up line width keeps the grid stroke on the rectangle edges
        // inside the view.
        int border = (int) Math.ceil(mLineWidth);
        // Three text rows are taken out first, and the candle area gets 72% of the remaining
        // height. Example: h 600 and row 30 give (600 − 90) × 0.72 = 367.2, so 367 and priceBottom
        // 397.
        int priceBottom = mRowHeight + (int) ((h - 3 * mRowHeight) * 0.72f);
        mPriceRect.set(side + border, mRowHeight, w - border, priceBottom);
        // Two rows (dates, then indicator values) sit between the areas, so with the numbers above
        // the indicator area runs from 457 to 600 minus the border.
        mIndicatorRect.set(side + border, priceBottom + 2 * mRowHeight, w - border, h - border);
    }

    private void initPaint() {
        // reset clears style, stroke width and alignment left by the previous helper before the
        // text defaults are applied.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(getResources().getColor(R.color.qw_chart_text));
    }

    private int getSize() {
        return mModel == null || mModel.getStockDatas() == null ? 0 : mModel.getStockDatas().size();
    }

    private int getVisibleCount() {
        // At least one, so getStart and getEnd stay usable while the width is still 0. Example:
        // 700 px at 14 px per bar gives 50.
        return Math.max(1, (int) (mPriceRect.width() / mCandleWidth));
    }

    /**
     * 可见区第一根K线的下标；K线不够一屏时从 0 开始靠左画
     */
    private int getStart() {
        // Example: 30 bars with 50 visible gives 0, so the bars are drawn from the left with space
        // left over on the right.
        return Math.max(0, getSize() - mRightOffset - getVisibleCount());
    }

    private int getEnd() {
        // Inclusive end: 100 bars, offset 20 and 50 visible give start 30 and end 79.
        return Math.min(getSize(), getStart() + getVisibleCount()) - 1;
    }

    private float getCenterX(int index) {
        // Slot centre: left 10, width 14, two bars past start gives 10 + 2.5 × 14 = 45.
        return mPriceRect.left + (index - getStart() + 0.5f) * mCandleWidth;
    }

    private void setRightOffset(int rightOffset) {
        // Keeps the offset between 0 and size − visible so the first bar cannot scroll past the
        // left edge; when the bars do not fill the view, the upper bound is negative and the
        // offset becomes 0.
        mRightOffset = Math.max(0, Math.min(rightOffset, getSize() - getVisibleCount()));
    }

    private void notifyLeftChanged(int oldStart) {
        // Fires only when the left edge actually moved, passing the new start, which equals the
        // number of bars hidden to the left.
        if (getStart() != oldStart && mKlineEvent != null) {
            mKlineEvent.onLeftDataChanged(getStart(), mModel, this);
        }
    }

    /**
     * 横坐标 x 下的K线，超出可见的K线时取最近的一根；没有数据时为 -1
     */
    private int getIndexByX(float x) {
        if (getSize() == 0) {
            return -1;
        }
        // Example: 50 px into the area at 14 px per bar floors 3.57 to 3, giving start + 3;
        // touches left of the area give negative slots, which the clamp below turns into start.
        int index = getStart() + (int) Math.floor((x - mPriceRect.left) / mCandleWidth);
        return Math.max(getStart(), Math.min(getEnd(), index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        if (getSize() > 0) {
            int start = getStart();
            int end = getEnd();
            // The legends show the focused bar, or the newest visible one when nothing is focused.
            int legendIndex = mFocusIndex >= 0 ? mFocusIndex : end;
            drawPrices(canvas, start, end, legendIndex);
            drawDates(canvas, start, end);
            // DMI needs its helper; without it, volume is drawn like any other type.
            if (mIndicatorType == TechnicalIndicatorType.DMI && mKlineDMI != null) {
                drawDMI(canvas, start, end, legendIndex);
            } else {
                // 其他指标没有计算类，画成交量；VOL 另加两条量均线
                drawVolume(canvas, start, end, legendIndex, mIndicatorType == TechnicalIndicatorType.VOL);
            }
            // Drawn after the data so the lines sit on top, using the price range that drawPrices
            // just stored.
            drawFocus(canvas);
        }
        // Shapes are drawn even when there are no bars, once the view has a size.
        if (mShapeDrawer != null && getWidth() > 0 && getHeight() > 0) {
            mShapeDrawer.onShapeDraw(canvas);
        }
    }

    private void drawGrid(Canvas canvas) {
        initPaint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setColor(getResources().getColor(R.color.qw_chart_grid));
        canvas.drawRect(mPriceRect, mPaint);
        canvas.drawRect(mIndicatorRect, mPaint);
        // A single middle line splits the candle area; its centre matches the middle price label.
        float midY = mPriceRect.exactCenterY();
        canvas.drawLine(mPriceRect.left, midY, mPriceRect.right, midY, mPaint);
    }

    /**
     * 蜡烛、均线、除权标记、价格轴和均线数值。价格是放大后的整数，标注时除以价格单位。
     */
    private void drawPrices(Canvas canvas, int start, int end, int legendIndex) {
        ArrayList<StockKlineItem> datas = mModel.getStockDatas();
        int[] maParams = KlineViewModel.MA_PARAM;
        // One row of values per MA setting, holding only the visible bars, with column k standing
        // for bar start + k.
        float[][] mas = new float[maParams.length][end - start + 1];
        double max = mModel.getMaxPrice(start, end);
        double min = mModel.getMinPrice(start, end);
        // The range is widened by the MA values so that no line leaves the candle area.
        for (int m = 0; m < maParams.length; m++) {
            for (int i = start; i <= end; i++) {
                mas[m][i - start] = (float) mModel.getMA(maParams[m], i);
                max = Math.max(max, mas[m][i - start]);
                min = Math.min(min, mas[m][i - start]);
            }
        }
        // getY divides by max − min, so a flat range is opened up: all prices at 12000 give a
        // range of 11999 to 12001.
        if (max == min) {
            max += 1;
            min -= 1;
        }
        mPriceMax = max;
        mPriceMin = min;
        Resources res = getResources();
        // Each side of a candle body loses 10% of the slot, with at least 1 px; a 14 px slot
        // leaves a body of 14 − 2 × 1.4 = 11.2 px.
        float gap = Math.max(1, mCandleWidth * 0.1f);
        for (int i = start; i <= end; i++) {
            StockKlineItem item = datas.get(i);
            float x = getCenterX(i);
            float openY = getY(item.getOpenPrice(), max, min, mPriceRect);
            float closeY = getY(item.getClosePrice(), max, min, mPriceRect);
            // A bar whose close equals its open counts as up.
            mPaint.setColor(res.getColor(item.getClosePrice() >= item.getOpenPrice() ? R.color.qw_chart_up : R.color.qw_chart_down));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(mLineWidth);
            // The wick runs from the high down to the low.
            canvas.drawLine(x, getY(item.getHighPrice(), max, min, mPriceRect), x, getY(item.getLowPrice(), max, min, mPriceRect), mPaint);
            // 开收盘相同时也留一条线
            canvas.drawRect(x - mCandleWidth / 2 + gap, Math.min(openY, closeY), x + mCandleWidth / 2 - gap,
                    Math.max(Math.max(openY, closeY), Math.min(openY, closeY) + mLineWidth), mPaint);
        }
        // Colors cycle with m % 3 if MA_PARAM has more than three entries.
        int[] maColors = {res.getColor(R.color.qw_kline_ma1), res.getColor(R.color.qw_kline_ma2), res.getColor(R.color.qw_kline_ma3)};
        for (int m = 0; m < mas.length; m++) {
            drawSeries(canvas, mas[m], start, max, min, mPriceRect, maColors[m % maColors.length]);
        }
        // Marks are drawn after the lines so they stay visible.
        drawXRMarks(canvas, start, end);

        // 价格轴：最高、中间、最低
        float priceUnit = QuoteUtils.getPriceUnit(mModel.getStock());
        // Raw prices are divided by the unit only when printed: max 12500 and min 11500 show as
        // 12.5, 12 and 11.5.
        double[] prices = {max, (max + min) / 2, min};
        // Baselines: the top label drops one text size to sit inside the area, the middle one
        // centres on the middle line, and the bottom one rises a quarter.
        float[] ys = {mPriceRect.top + mTextSize, mPriceRect.exactCenterY() + mTextSize / 2, mPriceRect.bottom - mTextSize / 4};
        initPaint();
        mPaint.setTextAlign(mDrawAxisInside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        // Inside labels start just right of the left edge; outside labels end just left of it, in
        // the space kept by computeRects.
        float axisX = mDrawAxisInside ? mPriceRect.left + mTextSize / 4 : mPriceRect.left - mTextSize / 4;
        for (int i = 0; i < prices.length; i++) {
            canvas.drawText(FormatUtils.formatPrice(mModel.getStock(), prices[i] / priceUnit), axisX, ys[i], mPaint);
        }

        // 均线数值
        float x = mPriceRect.left;
        // This baseline falls in the row above the candle area that computeRects reserved.
        float y = mPriceRect.top - mTextSize / 3;
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int m = 0; m < maParams.length; m++) {
            // The MA is computed on the full list at legendIndex, not just the visible range.
            String text = "MA" + maParams[m] + ":" + FormatUtils.formatPrice(mModel.getStock(), mModel.getMA(maParams[m], legendIndex) / priceUnit);
            mPaint.setColor(maColors[m % maColors.length]);
            canvas.drawText(text, x, y, mPaint);
            // The next label starts after this one's width plus one text size of gap.
            x += mPaint.measureText(text) + mTextSize;
        }
        initPaint();
    }

    /**
     * 除权日的K线下方画一个小三角
     */
    private void drawXRMarks(Canvas canvas, int start, int end) {
        KlineViewXR xr = mModel.getXR();
        if (xr == null || xr.getXrItemList() == null) {
            return;
        }
        float size = mTextSize / 2;
        initPaint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.qw_kline_xr_mark));
        for (XRItem item : xr.getXrItemList()) {
            // Indexes come from locateXR; -1 is never within start to end because start is at
            // least 0.
            int index = item.getIndex();
            if (index >= start && index <= end) {
                float x = getCenterX(index);
                Path path = new Path();
                // The apex points up from the bottom edge of the candle area, with a base size / 2
                // to each side of the bar's centre.
                path.moveTo(x, mPriceRect.bottom - size);
                path.lineTo(x - size / 2, mPriceRect.bottom);
                path.lineTo(x + size / 2, mPriceRect.bottom);
                path.close();
                canvas.drawPath(path, mPaint);
            }
        }
        initPaint();
    }

    /**
     * 蜡烛区下方标出可见区第一根和最后一根K线的日期
     */
    private void drawDates(Canvas canvas, int start, int end) {
        // This baseline falls in the date row under the candle area.
        float y = mPriceRect.bottom + mTextSize + mTextSize / 4;
        initPaint();
        mPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(mModel.getDateTimeStr(start), mPriceRect.left, y, mPaint);
        // With a single visible bar, only the left date is drawn.
        if (end > start) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mModel.getDateTimeStr(end), mPriceRect.right, y, mPaint);
        }
        initPaint();
    }

    /**
     * 成交量柱（颜色同蜡烛），withMa 时再画 VOL 的两条量均线
     */
    private void drawVolume(Canvas canvas, int start, int end, int legendIndex, boolean withMa) {
        ArrayList<StockKlineItem> datas = mModel.getStockDatas();
        boolean drawMa = withMa && mKlineVOL != null;
        // The volume axis always starts at 0, and its top is the largest visible volume, raised to
        // the top of the VOL lines when they are drawn.
        double max = mModel.getMaxVolume(start, end);
        float[] ma5 = new float[end - start + 1];
        float[] ma10 = new float[end - start + 1];
        if (drawMa) {
            for (int i = start; i <= end; i++) {
                ma5[i - start] = mKlineVOL.getMaVol5Value(i);
                ma10[i - start] = mKlineVOL.getMaVol10Value(i);
            }
            max = Math.max(max, Math.max(mKlineVOL.getVOL5TopValue(start, end), mKlineVOL.getVOL10TopValue(start, end)));
        }
        Resources res = getResources();
        float gap = Math.max(1, mCandleWidth * 0.1f);
        // When every visible volume is 0, getY would divide by zero, so the bars and lines are
        // skipped and only the legend is drawn.
        if (max > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = start; i <= end; i++) {
                StockKlineItem item = datas.get(i);
                float x = getCenterX(i);
                mPaint.setColor(res.getColor(item.getClosePrice() >= item.getOpenPrice() ? R.color.qw_chart_up : R.color.qw_chart_down));
                // With min 0 each bar grows up from the bottom of the indicator area.
                canvas.drawRect(x - mCandleWidth / 2 + gap, getY(item.getVolume(), max, 0, mIndicatorRect),
                        x + mCandleWidth / 2 - gap, mIndicatorRect.bottom, mPaint);
            }
            if (drawMa) {
                drawSeries(canvas, ma5, start, max, 0, mIndicatorRect, res.getColor(R.color.qw_kline_ma1));
                drawSeries(canvas, ma10, start, max, 0, mIndicatorRect, res.getColor(R.color.qw_kline_ma2));
            }
        }
        // The legend divides volumes by this value; with long volumes it is integer division, so
        // 12345 / 100 prints 123.
        int hand = mModel.getStocksPerHand();
        String[] texts;
        if (drawMa) {
            texts = new String[]{"VOL:" + FormatUtils.formatBigNumber(datas.get(legendIndex).getVolume() / hand),
                    "MA" + mVolParams[0] + ":" + FormatUtils.formatBigNumber(mKlineVOL.getMaVol5Value(legendIndex) / hand),
                    "MA" + mVolParams[1] + ":" + FormatUtils.formatBigNumber(mKlineVOL.getMaVol10Value(legendIndex) / hand)};
        } else {
            texts = new String[]{"成交量:" + FormatUtils.formatBigNumber(datas.get(legendIndex).getVolume() / hand)};
        }
        // Three colors are passed, but drawLegend uses one per text, so the plain volume legend
        // uses only the first.
        drawLegend(canvas, texts, new int[]{res.getColor(R.color.qw_chart_text), res.getColor(R.color.qw_kline_ma1), res.getColor(R.color.qw_kline_ma2)});
    }

    /**
     * DMI 的 PDI、MDI、ADX、ADXR 四条线，共用一个纵轴
     */
    private void drawDMI(Canvas canvas, int start, int end, int legendIndex) {
        // Four rows, one per DMI line, again with column k standing for bar start + k.
        float[][] lines = new float[4][end - start + 1];
        for (int i = start; i <= end; i++) {
            lines[0][i - start] = mKlineDMI.getPDIData(i);
            lines[1][i - start] = mKlineDMI.getMDIData(i);
            lines[2][i - start] = mKlineDMI.getADXData(i);
            lines[3][i - start] = mKlineDMI.getADXRData(i);
        }
        double max = mKlineDMI.getDMITopValue(start, end);
        double min = mKlineDMI.getDMIBottomValue(start, end);
        // Raising max keeps getY from dividing by zero when every visible value is equal.
        if (max == min) {
            max += 1;
        }
        Resources res = getResources();
        int[] colors = {res.getColor(R.color.qw_kline_ma1), res.getColor(R.color.qw_kline_ma2),
                res.getColor(R.color.qw_kline_ma3), res.getColor(R.color.qw_kline_indicator4)};
        for (int l = 0; l < lines.length; l++) {
            drawSeries(canvas, lines[l], start, max, min, mIndicatorRect, colors[l]);
        }
        drawLegend(canvas, new String[]{
                "PDI:" + FormatUtils.format(2, mKlineDMI.getPDIData(legendIndex)),
                "MDI:" + FormatUtils.format(2, mKlineDMI.getMDIData(legendIndex)),
                "ADX:" + FormatUtils.format(2, mKlineDMI.getADXData(legendIndex)),
                "ADXR:" + FormatUtils.format(2, mKlineDMI.getADXRData(legendIndex))}, colors);
    }

    /**
     * 指标区上方一行的数值
     */
    private void drawLegend(Canvas canvas, String[] texts, int[] colors) {
        initPaint();
        float x = mIndicatorRect.left;
        // This baseline falls in the row between the date row and the indicator area.
        float y = mIndicatorRect.top - mTextSize / 3;
        for (int i = 0; i < texts.length; i++) {
            mPaint.setColor(colors[i]);
            canvas.drawText(texts[i], x, y, mPaint);
            x += mPaint.measureText(texts[i]) + mTextSize;
        }
        initPaint();
    }

    /**
     * 一条折线，values[k] 对应第 start + k 根K线
     */
    private void drawSeries(Canvas canvas, float[] values, int start, double max, double min, Rect rect, int color) {
        Path path = new Path();
        for (int k = 0; k < values.length; k++) {
            // Points share the candle x positions, so each line lines up with its bar.
            float x = getCenterX(start + k);
            float y = getY(values[k], max, min, rect);
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        initPaint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setColor(color);
        canvas.drawPath(path, mPaint);
        initPaint();
    }

    private float getY(double value, double max, double min, Rect rect) {
        // Linear map with max at the top: top 30, height 360, max 12500, min 11500 put 12000 at 30
        // + 0.5 × 360 = 210.
        return (float) (rect.top + (max - value) / (max - min) * rect.height());
    }

    private void drawFocus(Canvas canvas) {
        // Guards against a focus index left past the end when the data shrank.
        if (mFocusIndex < 0 || mFocusIndex >= getSize()) {
            return;
        }
        float x = getCenterX(mFocusIndex);
        // The horizontal line marks the focused bar's close.
        float y = getY(mModel.getStockDatas().get(mFocusIndex).getClosePrice(), mPriceMax, mPriceMin, mPriceRect);
        initPaint();
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setColor(getResources().getColor(R.color.qw_chart_focus_line));
        // The vertical line runs through both the candle and indicator areas.
        canvas.drawLine(x, mPriceRect.top, x, mIndicatorRect.bottom, mPaint);
        canvas.drawLine(mPriceRect.left, y, mPriceRect.right, y, mPaint);
        initPaint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnableTouch) {
            return super.onTouchEvent(event);
        }
        if (mPaintType == PaintType.SHAPE && mShapeDrawer != null) {
            // In SHAPE mode the drawer takes every event, and scaling, scrolling and focus are
            // skipped.
            return mShapeDrawer.onDrawTouchEvent(event);
        }
        // Each event goes to the scale detector before the switch, so pinches are seen while the
        // cases below still run.
        mScaleDetector.onTouchEvent(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = event.getY();
                mLastX = x;
                mScrollRemainder = 0;
                mMoved = false;
                // A long press focuses the bar under mDownX unless movement cancels it first.
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 双指缩放，不再是轻点或长按
                mMoved = true;
                removeCallbacks(mLongPressRunnable);
                // During a pinch the parent may not take over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 接着拖动的是留下的那根手指
                mLastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // While focused, movement drags the focus line instead of scrolling.
                if (mFocusIndex >= 0) {
                    focus(x);
                    break;
                }
                // Multi-finger moves belong to the scale detector.
                if (event.getPointerCount() > 1) {
                    break;
                }
                // Moving past the slop on either axis makes this a drag and cancels the pending
                // long press.
                if (!mMoved && (Math.abs(x - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop)) {
                    mMoved = true;
                    removeCallbacks(mLongPressRunnable);
                    // Only a drag that is mostly horizontal claims the gesture; a mostly vertical
                    // one is left for the parent to intercept.
                    if (Math.abs(x - mDownX) > Math.abs(event.getY() - mDownY)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mMoved) {
                    // Moving right gives a positive dx, which reveals older bars.
                    scrollBy(x - mLastX);
                    mLastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(mLongPressRunnable);
                // Lifting ends a focus; a tap is reported only when no focus and no move happened.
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
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * 向右拖 dx 像素露出更早的K线，每满一根K线宽移动一根
     */
    private void scrollBy(float dx) {
        mScrollRemainder += dx;
        // Casting truncates toward zero: at 14 px per bar, two 10 px moves total 20, giving 1 bar
        // and 6 px carried over; −20 gives −1 and −6.
        int bars = (int) (mScrollRemainder / mCandleWidth);
        if (bars != 0) {
            mScrollRemainder -= bars * mCandleWidth;
            int start = getStart();
            // A larger offset moves the view toward older bars, within the clamp of
            // setRightOffset.
            setRightOffset(mRightOffset + bars);
            notifyLeftChanged(start);
            invalidate();
        }
    }

    private void focus(float x) {
        // The index is clamped to the visible bars, and is −1 only when there is no data.
        int index = getIndexByX(x);
        if (index < 0) {
            return;
        }
        mFocusIndex = index;
        if (mKlineEvent != null) {
            // Reported on every call, even when the index is unchanged.
            mKlineEvent.onFocus(index, mModel, this);
        }
        invalidate();
    }

    private void unFocus() {
        mFocusIndex = -1;
        if (mKlineEvent != null) {
            mKlineEvent.onUnFocus(mModel, this);
        }
        invalidate();
    }
}

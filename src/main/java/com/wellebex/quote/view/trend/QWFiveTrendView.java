/*
 * Draws a five-day trend chart on top of the touchable trend view, replacing the x-axis labelling
 * with one date per day and setting the five-day flag during initialisation.
 */
package com.wellebex.quote.view.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.wellebex.quote.R;

import java.util.List;

public class QWFiveTrendView extends QwTrendViewTouchable {
    public QWFiveTrendView(Context context) {
        super(context);
    }

    public QWFiveTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QWFiveTrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void drawXCoordinates(Canvas canvas) {
        if (mViewModel == null) return;
        List<Integer> mFiveDate = mViewModel.getFiveDate();
        if (mFiveDate == null) return;
        // The chart width is split evenly by date count, so five dates over 500 px give 100 px
        // slots with labels at left, left+100, and so on; with an empty list the loop draws
        // nothing.
        float inval = (float) (mChartWidth / (mFiveDate.size() * 1.0));
        mPaint.setStrokeWidth(getResources().getDimension(R.dimen.qii_trend_line_width));
        Paint.Style style = mPaint.getStyle();
        mPaint.setStyle(Paint.Style.FILL);
        // Labels sit a fixed 30 px below the chart rectangle.
        int timeTextY = mTrendChartRect.bottom + 30;
        for (int i = 0; i < mFiveDate.size(); i++) {
            int date = mFiveDate.get(i);
            float linex = i * inval + mTrendChartRect.left;
            canvas.drawText(String.valueOf(date), linex, timeTextY, mPaint);
        }
        // The fill style used for text is undone, and the paint is put back into stroke border
        // state for later drawing.
        mPaint.setStyle(style);
        initPaint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setAntiAlias(true);
    }

    @Override
    void init(Context context) {
        super.init(context);
        // The flag is set only after the base setup has run.
        isFive = true;
    }
}

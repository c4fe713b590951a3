/*
 * Wraps one QwKlineView as the only child this layout adds, built in init with touch input enabled
 * and axes drawn inside the chart. Every constructor calls init, so the listener, event, data and
 * appended-count setters can forward straight to that child, and invalidate redraws both views.
 */
package com.wellebex.quote.view.kline;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.wellebex.quote.view.base.IOnclickListener;

/**
 * k线widget
 */
public class KlineWidget extends RelativeLayout {

    private Context mContext;
    private QwKlineView mKlineView;

    public KlineWidget(Context context) {
        super(context);
        init(context);
    }

    public KlineWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KlineWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Public, so a second call adds another QwKlineView and leaves the setters driving only the
     * newest one.
     */
    public void init(Context context) {
        mContext = context;
        mKlineView = new QwKlineView(context);
        mKlineView.setEnableTouch(true);
        mKlineView.setDrawAxisInside(true);
        addView(mKlineView);
    }

    public void setIOnClickListener(IOnclickListener onClickListener) {
        this.mKlineView.setOnclickListener(onClickListener);
    }

    public void setIKlineEvent(QwKlineView.IKlineEvent iKlineEvent) {
        this.mKlineView.setKlineEvent(iKlineEvent);
    }

    public void setDatas(KlineViewModel klineViewModel) {
        this.mKlineView.setData(klineViewModel);
    }

    public void dataAdded(int dataAdded) {
        this.mKlineView.dataAdded(dataAdded);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The check covers an invalidate that arrives before init has assigned the child view,
        // which would otherwise throw a NullPointerException.
        if (mKlineView != null) {
            mKlineView.invalidate();
        }
    }

}

/*
 * Reports the vertical scroll offset to an optional listener. Each touch event sends the current
 * offset. When the finger lifts, a handler polls the offset every few milliseconds until two reads
 * match, so the listener also sees the momentum scroll that continues after the touch ends.
 */
package com.wellebex.quote.list.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 快速滚动ScrollView
 *
 */
public class QuoteScrollView extends ScrollView {
    /**
     * The offset last reported; the polling handler compares each new read against it to tell when
     * scrolling has stopped.
     */
    private int lastScrollY;//上次滚动的高度
    private OnScrollListener onScrollListener;

    public QuoteScrollView(Context context){
        super(context);
    }

    public QuoteScrollView(Context context, final AttributeSet attrs){
        super(context, attrs);
    }

    public QuoteScrollView(Context context, final AttributeSet attrs, final int defStyle){
        super(context, attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null){
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_UP:
            // The first poll runs 20 ms after the finger lifts; the handler then keeps
            // rescheduling itself while the offset is still changing.
            handler.sendMessageDelayed(handler.obtainMessage(), 20);
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 重写Handler
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int currentY = QuoteScrollView.this.getScrollY();
            // Rescheduled every 5 ms while the offset still differs from the last read. Once two
            // reads match (for example 300 then 300), polling stops, but the listener still
            // receives that final offset.
            if (lastScrollY != currentY) {
                lastScrollY = currentY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null)
                onScrollListener.onScroll(lastScrollY);
            super.handleMessage(msg);
        }
    };


    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}

/*
 * Exercises the K-line chart's touch handling inside a real activity window. setUp attaches the
 * view at full width and 300 px tall, records the index each onFocus reports, and reads the candle
 * width from resources. showBars loads a model of synthetic bars. longPress presses, waits past
 * the long-press timeout on the main looper, lifts, and returns the focused index. The tests
 * express touch positions as multiples of the candle width and compare them with the reported bar
 * index.
 */
package com.wellebex.quote.view.kline;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.wellebex.quote.R;
import com.wellebex.quote.model.Stock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QwKlineViewTest {

    private QwKlineView view;
    private float candleWidth;
    /**
     * Holds the index from the latest onFocus; longPress resets it to -1 first, so a press that
     * focuses nothing returns -1.
     */
    private int focused;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new QwKlineView(activity);
        view.setEnableTouch(true);
        view.setDrawAxisInside(true);
        view.setKlineEvent(new QwKlineView.IKlineEvent() {
            @Override
            public void onFocus(int index, KlineViewModel model, QwKlineView v) {
                focused = index;
            }

            @Override
            public void onUnFocus(KlineViewModel model, QwKlineView v) {
            }

            @Override
            public void onLeftDataChanged(int leftCount, KlineViewModel model, QwKlineView v) {
            }
        });
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Drains the main looper so layout has run and getWidth returns the laid-out width before
        // any test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        candleWidth = activity.getResources().getDimension(R.dimen.qw_kline_candle_width);
    }

    private void showBars(int count) {
        ArrayList<StockKlineItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            StockKlineItem item = new StockKlineItem();
            item.setDate(20240101 + i);
            item.setOpenPrice(10000 + i);
            item.setClosePrice(10010 + i);
            item.setHighPrice(10020 + i);
            item.setLowPrice(9990 + i);
            item.setVolume(1000 + i);
            items.add(item);
        }
        KlineViewModel model = new KlineViewModel(new Stock("600570", "XSHG.ESA.M"));
        model.setStockDatas(items);
        view.setData(model);
        view.dataAdded(0);
    }

    private void touch(int action, float x, long downTime) {
        // Every event is at y = 100, inside the 300 px height, and all events of one gesture share
        // downTime so the view sees them as a single touch sequence.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 100, 0));
    }

    private int longPress(float x) {
        focused = -1;
        long downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, downTime);
        // Advancing the looper clock 50 ms past the long-press timeout lets the view's pending
        // long-press callback fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        touch(MotionEvent.ACTION_UP, x, downTime);
        return focused;
    }

    @Test
    public void longPressReportsTheBarUnderTheFinger() {
        showBars(10);

        // Half a candle width is the middle of the first column and 3.5 widths the middle of the
        // fourth; with ten bars the first bar sits at the left edge, giving indexes 0 and 3.
        assertEquals(0, longPress(candleWidth * 0.5f));
        assertEquals(3, longPress(candleWidth * 3.5f));
        // 最后一根右边的空白处取最近的一根
        assertEquals(9, longPress(view.getWidth() - 2));
    }

    @Test
    public void draggingRightByFiveCandlesBringsOlderBarsUnderTheFinger() {
        showBars(200);
        // With 200 bars the right edge shows the newest, index 199, and the leftmost visible bar
        // is recorded as before for comparison after the drag.
        assertEquals(199, longPress(view.getWidth() - 2));
        int before = longPress(candleWidth * 0.5f);

        long downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 50, downTime);
        // Moving five candle widths to the right shifts the visible bars toward older data, so the
        // leftmost column then holds before - 5.
        touch(MotionEvent.ACTION_MOVE, 50 + 5 * candleWidth, downTime);
        touch(MotionEvent.ACTION_UP, 50 + 5 * candleWidth, downTime);

        assertEquals(before - 5, longPress(candleWidth * 0.5f));
    }
}

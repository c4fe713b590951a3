/*
 * Checks how the intraday chart maps a touch's x position to a minute index. setUp places the view
 * in an activity at full width and 300 px tall and records the index each onFocus reports.
 * showMinutes loads a model with count minute points. longPress presses, waits past the long-press
 * timeout, lifts, and returns the focused index, or -1 if nothing was focused.
 */
package com.wellebex.quote.view.trend;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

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
public class QwTrendViewTouchableTest {

    private QwTrendViewTouchable view;
    private int focused;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new QwTrendViewTouchable(activity);
        view.setIsDrawAxisInside(true);
        view.setTrendEvent(new QwTrendViewTouchable.ITrendEvent() {
            @Override
            public void onFocus(int index, TrendViewModel model, QwTrendViewTouchable v) {
                focused = index;
            }

            @Override
            public void onUnFocus(TrendViewModel model, QwTrendViewTouchable v) {
            }
        });
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 沪深股票从 9:30 起的 count 个分时点
     */
    private void showMinutes(int count) {
        Stock stock = new Stock("600570", "XSHG.ESA.M");
        // The pre-close of 10 and prices of 10.00 to 10.06 give the chart a nonzero price range
        // around a known base.
        stock.setPreClosePrice(10);
        ArrayList<StockTrendItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            StockTrendItem item = new StockTrendItem();
            // i % 7 * 0.01 cycles the price through 10.00 to 10.06 in steps of one cent.
            item.setPrice(10 + i % 7 * 0.01);
            item.setWavg(10);
            item.setVol(100);
            items.add(item);
        }
        StockTrendData data = new StockTrendData();
        data.setItems(items);
        TrendViewModel model = new TrendViewModel(stock);
        model.setTrends(data);
        view.setTrendViewModel(model);
    }

    private int longPress(float x) {
        focused = -1;
        long downTime = SystemClock.uptimeMillis();
        // Down and up share downTime and y = 50, so the view treats them as one gesture inside its
        // height.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 50, 0));
        return focused;
    }

    @Test
    public void touchXMapsToTheMinuteOfTheTradingDay() {
        showMinutes(241);
        // With 241 points the axis is full, so x = 1 maps to index 0 and two pixels from the right
        // edge maps to the last point, 240.
        assertEquals(0, longPress(1));
        // 图的正中是上午收市 11:30，即第 121 个点
        assertEquals(120, longPress(view.getWidth() / 2f));
        assertEquals(240, longPress(view.getWidth() - 2));
    }

    @Test
    public void touchPastTheLatestMinuteFocusesTheLatestMinute() {
        showMinutes(60);
        // With only 60 points, the middle of the chart, minute 120, lies past the data, and the
        // last available point, 59, is focused instead.
        assertEquals(59, longPress(view.getWidth() / 2f));
    }
}

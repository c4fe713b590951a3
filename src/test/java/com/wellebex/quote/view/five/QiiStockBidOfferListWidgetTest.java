/*
 * Builds the five-level order-book widget from the application context alone. It checks that the
 * price, volume and limit setters write into the inflated layout's text views. It also checks that
 * tapping an offer row delivers a message to the handler passed to setHandler.
 */
package com.wellebex.quote.view.five;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.wellebex.quote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QiiStockBidOfferListWidgetTest {

    @Test
    public void orderBookInflatesItsLayoutAndShowsEachLevel() {
        QiiStockBidOfferListWidget widget = new QiiStockBidOfferListWidget(RuntimeEnvironment.getApplication());
        // Only two bid levels and one offer volume are supplied; the second bid price lands in the
        // level-2 price view.
        widget.setBidPrices(new String[]{"10.01", "10.00"}, new int[]{1, 2});
        widget.setOfferVolumes(new String[]{"300"});
        widget.setLimitDrop("11.00", "9.00");
        assertEquals("10.00", ((TextView) widget.findViewById(R.id.quotre_bid_price2)).getText().toString());
        assertEquals("300", ((TextView) widget.findViewById(R.id.quotre_offer_volume1)).getText().toString());
        assertEquals("9.00", ((TextView) widget.findViewById(R.id.quotre_drop)).getText().toString());

        // A one-element array lets the anonymous handler add into a value the test reads
        // afterwards; summing msg.what makes the final 2 the code of the single message, or the
        // total of several.
        final int[] taps = {0};
        widget.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                taps[0] += msg.what;
            }
        });
        widget.findViewById(R.id.quotre_offer1_tr).performClick();
        // The handler's message waits in the main looper's queue until this drains it, so the
        // count is read only after handleMessage has run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(2, taps[0]);
    }
}

/*
 * Drives the index chooser end to end. The home shell's 沪深 index head is shown with its three
 * defaults, and its more button's intent is captured and used to build IndexMoreActivity while the
 * home is paused. One row is tapped there, and the stored index list is read back. The chooser is
 * then torn down and the home resumed before the head is polled for a fourth index, the one just
 * added.
 */
package com.wellebex.quote.list.activity;

import static com.wellebex.quote.QuoteScreens.idleUntil;
import static com.wellebex.quote.QuoteScreens.price;
import static com.wellebex.quote.QuoteScreens.texts;
import static com.wellebex.quote.QuoteScreens.waitForQuoteSession;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.fragment.QuoteFragment;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.SavaIndexUtils;
import com.wellebex.welcome.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Choosing the indices of the 沪深 index head: the "more" list stores the choice, the head shows it. */
@RunWith(RobolectricTestRunner.class)
public class IndexMoreActivityTest {

    @Test
    public void anIndexAddedInTheMoreListIsStoredAndShownOnTheHome() throws Exception {
        waitForQuoteSession();
        ActivityController<? extends FragmentActivity> home = StartTest.shell(0, R.id.main_quote_btn);
        final View quote = StartTest.tab(home.get(), QuoteFragment.class);
        // The index head may not exist until the 沪深 page is built, so its presence is polled
        // before it is used.
        idleUntil("the 沪深 page", () -> quote.findViewById(R.id.index_quote_view) != null);
        final View head = quote.findViewById(R.id.index_quote_view);
        idleUntil("the default indices", () -> texts(head, R.id.tv_index_price).size() == 3);

        head.findViewById(R.id.iv_index_more).performClick();
        // The intent is only recorded, so the test builds the chooser from it itself.
        Intent more = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(IndexMoreActivity.class.getName(), more.getComponent().getClassName());
        // The home is paused before the chooser is built, as when the chooser covers it.
        home.pause();
        ActivityController<IndexMoreActivity> list = Robolectric.buildActivity(IndexMoreActivity.class, more).setup();
        final RecyclerView rows = list.get().findViewById(R.id.index_more_recyclerview);
        // 7 of the 9 listed indices are in the data file; 上证180 and 上证380 are not
        idleUntil("the index list", () -> texts(rows, R.id.indexName_item).size() == 7);
        // Rows are matched by their name text rather than by position. If no 沪深300 row is found,
        // hs300 stays null and the click below throws.
        View hs300 = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("沪深300".equals(((TextView) row.findViewById(R.id.indexName_item)).getText().toString())) {
                hs300 = row;
            }
        }
        // Clicking index_image adds this index to the stored choice.
        hs300.findViewById(R.id.index_image).performClick();
        List<String> stored = new ArrayList<>();
        for (Stock stock : SavaIndexUtils.getIndex(list.get(), SavaIndexUtils.HUSHEN_INDEX_STOCK_KEY)) {
            stored.add(stock.getStockCode() + " " + stock.getCodeType());
        }
        // The stored list holds the three defaults in order, with 000300 appended at the end.
        assertEquals("[000001 XSHG.MRI, 399001 XSHE.MRI, 399006 XSHE.MRI, 000300 XSHG.MRI]", stored.toString());

        // The chooser goes through pause, stop and destroy before the home resumes.
        list.pause().stop().destroy();
        home.resume();
        // Four prices appear once the head has reloaded with the added index.
        idleUntil("the chosen index on the home", () -> texts(head, R.id.tv_index_price).size() == 4);
        assertEquals("沪深300", texts(head, R.id.tv_index_name).get(3));
        // The tolerance is 3713.57 × 0.005 ≈ 18.57.
        assertEquals(3713.57, price(texts(head, R.id.tv_index_price).get(3)), 3713.57 * 0.005);
    }
}

/*
 * Drives the search screen through one session. With the quote session up, it waits for five hot
 * words, types a keyword, and waits for two stock results above and three news rows below. It then
 * opens the more-news screen with four items, adds the first stock to the watch list and opens a
 * news result. Finally it clears the keyword, after which the lower list holds the single history
 * entry for that keyword.
 */
package com.wellebex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cfbond.cfw.R;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.login.Accounts;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.search.moreinfo.MoreInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/** Hot words, stocks from the quote server's code search, news from the app server, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aKeywordFindsStocksAndNewsAndIsRememberedOnceAResultIsOpened() throws Exception {
        Accounts.quoteSessionUp();
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The screen reuses both lists: the upper one holds hot words and later stock results, and
        // the lower one holds news results and later the search history.
        final RecyclerView upper = (RecyclerView) search.findViewById(R.id.recyclerview_hot_search);
        final RecyclerView lower = (RecyclerView) search.findViewById(R.id.recyclerview_history);
        // hot words come after the screen renews the app server's token
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Accounts.findText(upper, "新能源") != null;
            }
        });
        assertEquals(5, upper.getChildCount());

        ((EditText) search.findViewById(R.id.search_stock_edit)).setText("银行");
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // All three conditions are awaited together because the lists update separately;
                // the hot word vanishing shows the upper list has been replaced.
                return Accounts.findText(upper, "新能源") == null && upper.getChildCount() == 2
                        && lower.getChildCount() == 3;
            }
        });
        assertEquals(2, upper.getChildCount());
        assertNotNull(Accounts.findText(upper.getChildAt(0), "银行"));
        assertNotNull(Accounts.findText(lower, "降准落地 银行板块集体走强"));

        search.findViewById(R.id.history_bottom_text).performClick();
        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals(MoreInfoActivity.class.getName(), more.getComponent().getClassName());
        // The intent carries all four news items as a serializable list, one more than the three
        // rows shown, and the more screen's adapter lists the same four.
        assertEquals(4, ((List<?>) more.getSerializableExtra("infodata")).size());
        MoreInfoActivity all = Robolectric.buildActivity(MoreInfoActivity.class, more).setup().get();
        assertEquals(4, ((RecyclerView) all.findViewById(R.id.recyclerview_moreinfo)).getAdapter().getItemCount());

        // a stock row adds the stock to the watch list
        upper.getChildAt(0).findViewById(R.id.add_or_delete_stock).performClick();
        // The expected size of 1 assumes the watch list starts empty; the add takes effect by the
        // time the click returns.
        assertEquals(1, MystockUtils.getMystock(search).size());

        // Opening this news result starts the news detail screen; after the keyword is cleared,
        // the history then lists the keyword.
        Accounts.row(lower, "降准落地").performClick();
        assertEquals(HomeDetailsActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        search.findViewById(R.id.clear_edit_image).performClick();
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Accounts.findText(lower, "银行") != null;
            }
        });
        // The lower list now holds only the one history entry and none of the earlier news rows.
        assertEquals(1, lower.getChildCount());
        assertNull(Accounts.findText(lower, "降准落地"));
    }
}

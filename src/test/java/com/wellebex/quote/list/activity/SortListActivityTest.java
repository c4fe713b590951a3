/*
 * Builds the two ranking activities from intents carrying the extras their callers send, then
 * polls the first visible row's title until the expected stock or sector leads. The stock ranking
 * test taps the 最新 column header twice, first to switch the sort field and then to flip its
 * direction. The sector test opens a sector's members by tapping its row and builds that member
 * ranking from the captured intent. firstName is the shared probe, and its empty-string answer for
 * an unfilled list lets each wait keep polling.
 */
package com.wellebex.quote.list.activity;

import static com.wellebex.quote.QuoteScreens.idleUntil;
import static com.wellebex.quote.QuoteScreens.waitForQuoteSession;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.quote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rankings against the quote stub (stubs/data/market.json, prices within 0.5% of the last close):
 * the list shows the rows in the order the stub sorts them by the field asked.
 */
@RunWith(RobolectricTestRunner.class)
public class SortListActivityTest {

    static String firstName(Activity activity) {
        ListView list = activity.findViewById(R.id.listview);
        if (list.getChildCount() == 0) {
            return "";
        }
        // Reads item_title1 of child 0, which is the top row only while the list sits at its
        // start.
        return ((TextView) list.getChildAt(0).findViewById(R.id.item_title1)).getText().toString();
    }

    @Test
    public void tappingAColumnHeaderReSortsTheRankingByThatField() throws Exception {
        waitForQuoteSession();
        // as 跌幅榜's "more" opens it: the A shares by change rate, rising
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteSingleSortListActivity.class)
                .putExtra("title", "跌幅榜").putExtra("sort_maket_type", new String[]{"XSHG.ESA", "XSHE.ESA"})
                .putExtra("order_tpye", (byte) 0).putExtra("sort_field", 20038);
        // The intent carries the same extras QuoteFragmentTest sees the 跌幅榜 more button send.
        final Activity activity = Robolectric.buildActivity(QuoteSingleSortListActivity.class, intent).setup().get();
        assertEquals("跌幅榜", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // 万科A leads the rising change-rate order, so its arrival shows the first reply was
        // applied.
        idleUntil("the ranking", () -> "万科A".equals(firstName(activity)));

        ViewGroup titles = activity.findViewById(R.id.title_scroll_layout);
        // Child 0 of the header strip is the 最新 column.
        View newest = titles.getChildAt(0);
        assertEquals("最新", ((TextView) newest).getText().toString());
        newest.performClick();
        // by price, falling: 贵州茅台 (1637.76) is far above all others
        idleUntil("the ranking by price", () -> "贵州茅台".equals(firstName(activity)));
        // The first click sorts by price, falling, and marks the header with ↓.
        assertEquals("最新↓", ((TextView) newest).getText().toString());
        // A second click on the same header flips the direction to rising, marked with ↑.
        newest.performClick();
        // and rising: 工商银行 (4.63) is the cheapest
        idleUntil("the ranking by price, rising", () -> "工商银行".equals(firstName(activity)));
        assertEquals("最新↑", ((TextView) newest).getText().toString());
    }

    @Test
    public void sectorListRanksSectorsAndOpensTheMembersOfOne() throws Exception {
        waitForQuoteSession();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlockSingleSortListActivity.class)
                .putExtra("sort_type", 1).putExtra("title", "行业").putExtra("sort_maket_type", new String[]{"XBHS.HY"});
        final Activity activity = Robolectric.buildActivity(BlockSingleSortListActivity.class, intent).setup().get();
        // 电池 (宁德时代 alone, +2.9%) leads the industries
        idleUntil("the sector ranking", () -> "电池".equals(firstName(activity)));
        ListView list = activity.findViewById(R.id.listview);
        ViewGroup cells = list.getChildAt(0).findViewById(R.id.item_scroll_layout);
        // Cell 1 of a sector row shows the leading stock's name and code on two lines.
        assertEquals("宁德时代\n300750", ((TextView) cells.getChildAt(1)).getText().toString());

        // Tapping the row records the member-list intent instead of opening it.
        list.getChildAt(0).performClick();
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteSingleSortListActivity.class.getName(), members.getComponent().getClassName());
        // The sector's code and the same sort_type are passed on to the member list.
        assertEquals("BK1033", members.getStringExtra("stock_code"));
        assertEquals(1, members.getIntExtra("sort_type", 0));

        // the sector's members, ranked by the stub's 8001 answer
        final Activity ranking = Robolectric.buildActivity(QuoteSingleSortListActivity.class, members).setup().get();
        // The ranking is built from the captured intent, so it gets exactly the extras the sector
        // row sent.
        idleUntil("the members of 电池", () -> "宁德时代".equals(firstName(ranking)));
    }

    @Test
    public void sectorListWithoutAMarketTypeRanksTheIndustries() throws Exception {
        waitForQuoteSession();
        // These are the same extras without sort_maket_type, and they must still yield the
        // industry ranking led by 电池.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlockSingleSortListActivity.class)
                .putExtra("sort_type", 1).putExtra("title", "行业");
        final Activity activity = Robolectric.buildActivity(BlockSingleSortListActivity.class, intent).setup().get();
        idleUntil("the industry ranking", () -> "电池".equals(firstName(activity)));
    }
}

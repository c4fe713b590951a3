/*
 * Starts the app shell with its quote button selected, finds the QuoteFragment in it, and reads
 * the tab titles, the 沪深 page's index head and rankings, and the 港股 page. Each text lookup is
 * polled until the asynchronous replies have filled it. The first test also taps a ranking's more
 * button and inspects the intent it would start. The second test uses the other shell layout,
 * switches to its 行情 segment and the 基金 tab, and waits for six fund lists. After each test,
 * pending replies are settled so they do not spill into the next one.
 */
package com.wellebex.quote.fragment;

import static com.wellebex.quote.QuoteScreens.idleUntil;
import static com.wellebex.quote.QuoteScreens.price;
import static com.wellebex.quote.QuoteScreens.texts;
import static com.wellebex.quote.QuoteScreens.waitForQuoteSession;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.quote.R;
import com.wellebex.quote.list.activity.QuoteSingleSortListActivity;
import com.wellebex.quote.view.home.fund.FundMainCFWView;
import com.wellebex.welcome.StartTest;
import com.wellebex.widget.TabLayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The 行情 page against the quote stub (stubs/data/market.json, prices move within 0.5% of the
 * file's last close): its tabs, the 沪深 page's index head and rankings, and the 港股 page.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteFragmentTest {

    @org.junit.After
    public void settle() throws Exception {
        com.wellebex.welcome.StartTest.settleReplies();
    }

    @Test
    public void overviewShowsIndicesAndRankingsTheQuoteServerComputes() throws Exception {
        waitForQuoteSession();
        // Shell variant 0 with the quote button chosen; the P1 test below uses variant 1.
        ActivityController<? extends FragmentActivity> controller = StartTest.shell(0, R.id.main_quote_btn);
        View quote = StartTest.tab(controller.get(), QuoteFragment.class);
        final ViewPager pager = quote.findViewById(R.id.quote_viewPager);
        SlidingTabLayout tabs = quote.findViewById(R.id.quote_tab);
        String[] titles = new String[6];
        for (int i = 0; i < 6; i++) {
            titles[i] = tabs.getTitleView(i).getText().toString();
        }
        // hq_tablayout=沪深,0|港股,3|沪深港通,4|美股,6|基金,2|更多,1
        assertArrayEquals(new String[]{"沪深", "港股", "沪深港通", "美股", "基金", "更多"}, titles);

        // The pager may not have created its pages yet, so a first child is awaited before it is
        // taken as the 沪深 page.
        idleUntil("the 沪深 page", () -> pager.getChildCount() > 0);
        final View hushen = pager.getChildAt(0);
        // There are 30 name rows in all, and row 10 is the first of the falling ranking. That row
        // and the index price must both be filled before anything is asserted.
        idleUntil("the 沪深 index head and rankings", () -> texts(hushen, R.id.stock_name).size() == 30
                && !texts(hushen, R.id.stock_name).get(10).isEmpty()
                && !texts(hushen, R.id.tv_index_price).isEmpty());
        // the three default indices; 上证指数 closes at 3342.42
        assertEquals("上证指数", texts(hushen, R.id.tv_index_name).get(0));
        // The tolerance is 0.5% of the close: 3342.42 × 0.005 ≈ 16.71, so any shown price from
        // about 3325.71 to 3359.13 passes.
        assertEquals(3342.42, price(texts(hushen, R.id.tv_index_price).get(0)), 3342.42 * 0.005);
        List<String> names = texts(hushen, R.id.stock_name);
        // 涨幅榜 then 跌幅榜 over the A shares: 宁德时代 gains most (+2.9%), 万科A loses most (-6.9%, at 7.10)
        assertEquals("宁德时代", names.get(0));
        assertEquals("万科A", names.get(10));
        // Beyond the 0.5% band, another 0.005 is allowed: 7.10 × 0.005 + 0.005 = 0.0405, so a
        // shown price from 7.0595 to 7.1405 passes.
        assertEquals(7.10, price(texts(hushen, R.id.stock_new_price).get(10)), 7.10 * 0.005 + 0.005);

        // 跌幅榜's "more" opens its full ranking, rising order, sorted by the change rate
        ViewGroup lists = hushen.findViewById(R.id.hushen_expand_view);
        // Child 3 of the expanded lists holds the 跌幅榜's more button.
        lists.getChildAt(3).findViewById(R.id.load_more_img).performClick();
        // Robolectric records the started intent instead of launching it, so its extras can be
        // read directly.
        Intent more = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(QuoteSingleSortListActivity.class.getName(), more.getComponent().getClassName());
        // The default of 1 makes a missing extra fail the check, and 0 is the rising order.
        assertEquals(0, more.getByteExtra("order_tpye", (byte) 1));
        // The default of 0 makes a missing extra fail. The value must match the one
        // SortListActivityTest sends for the same ranking.
        assertEquals(20038, more.getIntExtra("sort_field", 0));

        tabs.getTitleView(1).performClick();
        // After the tab click, the current item is used rather than child 1, since a ViewPager's
        // child order need not follow page positions.
        final View hk = pager.getChildAt(pager.getCurrentItem());
        idleUntil("the 港股 index head", () -> texts(hk, R.id.tv_index_price).size() == 3);
        assertEquals("恒生指数", texts(hk, R.id.tv_index_name).get(0));
        // Same 0.5% band: 18560.04 × 0.005 ≈ 92.80.
        assertEquals(18560.04, price(texts(hk, R.id.tv_index_price).get(0)), 18560.04 * 0.005);
    }

    @Test
    public void p1FundPageListsTenFundsOfEachKind() throws Exception {
        waitForQuoteSession();
        // the P1 shell's 行情 tab: its 行情 segment holds the quote pages
        FragmentActivity shell = StartTest.shell(1, R.id.main_quote_btn).get();
        ((ViewGroup) shell.findViewById(R.id.mystock_quote_tab)).getChildAt(1).performClick();
        // The quote fragment is looked up only after the switch to the 行情 segment.
        View quote = StartTest.tab(shell, QuoteFragment.class);
        final ViewPager pager = quote.findViewById(R.id.quote_viewPager);
        ((SlidingTabLayout) quote.findViewById(R.id.quote_tab)).getTitleView(4).performClick();
        // This one-slot array lets the lambda below keep the page it finds.
        final View[] page = new View[1];
        idleUntil("the 基金 page", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Every child is scanned on each poll because the fund page's place among the
                // pager's children is not fixed. A child of another type leaves the earlier find
                // in place.
                page[0] = pager.getChildAt(i) instanceof FundMainCFWView ? pager.getChildAt(i) : page[0];
            }
            return page[0] != null;
        });
        final View funds = page[0];
        // 上证ETF, 深证ETF, 上证LOF, 深证LOF, 上证基金, 深证基金: the top ten of each by change rate
        idleUntil("the six fund lists", () -> texts(funds, R.id.stock_name).size() == 60
                && !texts(funds, R.id.stock_name).contains(""));
        // There are ten rows per list: rows 0–9 form the first list and rows 50–59 the sixth, and
        // each range must contain the named fund.
        assertTrue(texts(funds, R.id.stock_name).subList(0, 10).contains("沪深300ETF"));
        assertTrue(texts(funds, R.id.stock_name).subList(50, 60).contains("银华稳进"));
    }
}

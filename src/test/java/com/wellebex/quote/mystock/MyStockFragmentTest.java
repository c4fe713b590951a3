/*
 * Seeds the watch list in storage through MystockUtils, starts the P1 shell on its 自选 segment, and
 * polls the list and its index strip until prices replace the placeholders. The first test
 * re-sorts the list by change rate through the field header and opens the index popup. The second
 * test edits the list in EditMyStockActivity, moving a stock to the top and deleting a checked one
 * through the confirm dialog. watch and watched are the storage side of both tests, and each
 * action is checked by reading the persisted order back. Pending replies are settled after each
 * test.
 */
package com.wellebex.quote.mystock;

import static com.wellebex.quote.QuoteScreens.idleUntil;
import static com.wellebex.quote.QuoteScreens.price;
import static com.wellebex.quote.QuoteScreens.texts;
import static com.wellebex.quote.QuoteScreens.waitForQuoteSession;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.mystock.edit.EditMyStockActivity;
import com.wellebex.welcome.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The P1 watch list (自选 of the 行情 tab) against the quote stub (stubs/data/market.json, prices
 * within 0.5% of the last close), its index popup, and its editing.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStockFragmentTest {

    @org.junit.After
    public void settle() throws Exception {
        com.wellebex.welcome.StartTest.settleReplies();
    }

    /**
     * Saves the given stocks as the watch list, in the given order.
     */
    static void watch(Stock... stocks) {
        MystockUtils.saveMystockToPref(RuntimeEnvironment.getApplication(), Arrays.asList(stocks), true);
    }

    /**
     * Returns the names in stored order, read from storage rather than from any screen.
     */
    static List<String> watched() {
        List<String> out = new ArrayList<>();
        for (Stock stock : MystockUtils.getMystock(RuntimeEnvironment.getApplication())) {
            out.add(stock.getStockName());
        }
        return out;
    }

    @Test
    public void watchListShowsQuotesSortsByChangeAndPopsUpTheIndices() throws Exception {
        // Seeded before the shell is built, so the list screen starts from these two stocks.
        watch(new Stock("000002", "XSHE.ESA.M", "万科A"), new Stock("600519", "XSHG.ESA.M", "贵州茅台"));
        waitForQuoteSession();
        // the P1 shell's 行情 tab opens on its 自选 segment
        FragmentActivity activity = StartTest.shell(1, R.id.main_quote_btn).get();
        idleUntil("the watch list", () -> activity.findViewById(R.id.rv_mystock_listView) != null);
        final View list = activity.findViewById(R.id.rv_mystock_listView);
        final View index = activity.findViewById(R.id.rl_my_stock_index);
        // Waits for two price rows with no "--" placeholder among them and a filled first index
        // price.
        idleUntil("the quotes", () -> texts(list, R.id.tv_newprice).size() == 2
                && !texts(list, R.id.tv_newprice).contains("--")
                && !texts(index, R.id.tv_my_stock_index_price).get(0).isEmpty());
        assertEquals(Arrays.asList("万科A", "贵州茅台"), texts(list, R.id.tv_stock_name));
        // Before any sort, the prices follow the stored order; the band here is 0.0405, as on the
        // 沪深 page.
        assertEquals(7.10, price(texts(list, R.id.tv_newprice).get(0)), 7.10 * 0.005 + 0.005);
        // The tolerance is 1637.76 × 0.005 ≈ 8.19.
        assertEquals(1637.76, price(texts(list, R.id.tv_newprice).get(1)), 1637.76 * 0.005);
        assertEquals(3342.42, price(texts(index, R.id.tv_my_stock_index_price).get(0)), 3342.42 * 0.005);

        // 涨跌幅, falling: 贵州茅台 (about -0.4%) before 万科A (about -6.9%)
        activity.findViewById(R.id.tv_my_stock_other_field).performClick();
        // The list is polled until its order itself flips.
        idleUntil("the list by 涨跌幅", () -> texts(list, R.id.tv_stock_name).equals(Arrays.asList("贵州茅台", "万科A")));

        index.performClick();
        // The popup is found through the application's shadow, which keeps the latest popup window
        // shown.
        final View grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Waits for six index cells, each with its change filled.
        idleUntil("the index popup's quotes", () -> texts(grid, R.id.tv_index_updown_precent).size() == 6
                && !texts(grid, R.id.tv_index_updown_precent).contains("--"));
        assertEquals(Arrays.asList("上证指数", "深证成指", "创业板指", "沪深300", "中小板指", "中证500"),
                texts(grid, R.id.tv_index_name));
        // Cell 3 is 沪深300.
        assertEquals(3713.57, price(texts(grid, R.id.tv_index_price).get(3)), 3713.57 * 0.005);
    }

    @Test
    public void editingSetsAStockOnTopAndDeletesTheCheckedOnes() throws Exception {
        watch(new Stock("000002", "XSHE.ESA.M", "万科A"), new Stock("600519", "XSHG.ESA.M", "贵州茅台"),
                new Stock("000001", "XSHE.ESA.M", "平安银行"));
        // The edit screen reads the stored list itself, so no shell is needed.
        EditMyStockActivity edit = Robolectric.buildActivity(EditMyStockActivity.class).setup().get();
        ListView rows = edit.findViewById(R.id.lv_edit_mystock);
        // Robolectric runs no layout, so populateItems makes the list create its rows before their
        // children are read.
        shadowOf(rows).populateItems();
        assertEquals(Arrays.asList("万科A", "贵州茅台", "平安银行"), texts(rows, R.id.tv_stock_name));

        // Row 2, 平安银行, goes to the top, and the other two keep their order behind it.
        rows.getChildAt(2).findViewById(R.id.iv_first_top).performClick();
        assertEquals(Arrays.asList("平安银行", "万科A", "贵州茅台"), watched());

        // The rows are built again so the children follow the new order.
        shadowOf(rows).populateItems();
        // Row 1 is now 万科A, and it is the only row checked.
        rows.getChildAt(1).findViewById(R.id.cb_my_stock).performClick();
        edit.findViewById(R.id.ll_delete).performClick();
        // The delete button shows a confirm dialog, which is taken as the latest AlertDialog.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除选中的自选股？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        // Only the checked stock is gone, and the remaining order is kept.
        assertEquals(Arrays.asList("平安银行", "贵州茅台"), watched());
    }
}

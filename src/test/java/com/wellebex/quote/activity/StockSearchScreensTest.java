/*
 * Runs the two search screens under Robolectric once the quote session is up. Text typed into each
 * edit box starts a search, the test polls the result list until the expected row count appears,
 * and then it taps a row's add button. Each test ends by reading back what the app persisted: the
 * stock watch list through MystockUtils and the kept funds through SaveFundUtils. The tap is
 * therefore checked against storage rather than the screen.
 */
package com.wellebex.quote.activity;

import static com.wellebex.quote.QuoteScreens.idleUntil;
import static com.wellebex.quote.QuoteScreens.texts;
import static com.wellebex.quote.QuoteScreens.waitForQuoteSession;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.wellebex.quote.R;
import com.wellebex.quote.factory.SearchFactory;
import com.wellebex.quote.model.FundSearchBean;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.quote.utils.SaveFundUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finding a stock (quote stub, 3002) or a fund (http stub, funds.example/search) by what is typed,
 * and adding it to the watch list the app keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class StockSearchScreensTest {

    @Test
    public void aStockFoundByItsNameGoesIntoTheWatchList() throws Exception {
        waitForQuoteSession();
        // stock_serach_type=0 picks the stocks-only search
        assertEquals(HsStcokSearchActivity.class, SearchFactory.getIntances().getCurrent());
        // Setting the text alone starts the search; no search button is pressed.
        Activity search = Robolectric.buildActivity(HsStcokSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.code_edit)).setText("茅台");
        final RecyclerView rows = search.findViewById(R.id.rv_selfstock_search);
        // Waits for exactly one name row, so a partial or stale result list fails the wait instead
        // of the assertions below.
        idleUntil("the search result", () -> texts(rows, R.id.stockName).size() == 1);
        assertEquals("贵州茅台", texts(rows, R.id.stockName).get(0));
        assertEquals("600519", texts(rows, R.id.stockCode).get(0));

        // The only row's add button; afterwards the watch list must hold exactly that stock.
        rows.getChildAt(0).findViewById(R.id.add_or_delete_stock).performClick();
        List<String> watched = new ArrayList<>();
        // Name, code and code type are joined with spaces, so one list comparison checks all three
        // fields and the list's length.
        for (Stock stock : MystockUtils.getMystock(search)) {
            watched.add(stock.getStockName() + " " + stock.getStockCode() + " " + stock.getCodeType());
        }
        assertEquals(Arrays.asList("贵州茅台 600519 XSHG.ESA.M"), watched);
    }

    @Test
    public void theStockAndFundSearchFindsFundsAndKeepsTheChosenOne() throws Exception {
        waitForQuoteSession();
        // This screen searches stocks and funds together, unlike the stocks-only screen above.
        Activity search = Robolectric.buildActivity(ZZBStockFundSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_stock_edit)).setText("易方达");
        final RecyclerView funds = search.findViewById(R.id.rv_fundstock_search);
        // the three funds of stubs/data/quote-a.json whose names hold 易方达
        idleUntil("the fund result", () -> texts(funds, R.id.stockName).size() == 3);
        // The codes are listed in the order the rows are shown.
        assertEquals(Arrays.asList("110011", "005827", "110022"), texts(funds, R.id.stockCode));

        // Row 1 is the second fund, 005827. Only it is kept, so the stored list has one entry,
        // named after it.
        funds.getChildAt(1).findViewById(R.id.add_or_delete_stock).performClick();
        List<FundSearchBean> kept = SaveFundUtils.getSaveFundStock(search);
        assertEquals(1, kept.size());
        assertEquals("易方达蓝筹精选混合", kept.get(0).getName());
    }
}

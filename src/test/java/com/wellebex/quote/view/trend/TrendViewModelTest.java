/*
 * Unit-tests the intraday view model on four hand-built minute points, one of them with zero
 * price, average and volume. It covers the price and volume extremes, time labels built from HHMM
 * integers, index lookup and clearing, and the shares-per-lot rule for each market.
 */
package com.wellebex.quote.view.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.wellebex.quote.model.Stock;

import org.junit.Test;

import java.util.ArrayList;

public class TrendViewModelTest {

    private static StockTrendItem point(int time, double price, double wavg, long vol) {
        StockTrendItem item = new StockTrendItem();
        item.setTime(time);
        item.setPrice(price);
        item.setWavg(wavg);
        item.setVol(vol);
        return item;
    }

    private static TrendViewModel model(Stock stock) {
        ArrayList<StockTrendItem> items = new ArrayList<>();
        items.add(point(930, 10.0, 10.0, 500));
        items.add(point(931, 0, 0, 0));              // a minute without data
        items.add(point(1305, 10.6, 10.2, 1200));
        items.add(point(1306, 9.8, 10.1, 300));
        StockTrendData data = new StockTrendData();
        data.setItems(items);
        TrendViewModel model = new TrendViewModel(stock);
        model.setTrends(data);
        return model;
    }

    @Test
    public void extremesSkipEmptyMinutesAndIncludeTheAverageLine() {
        TrendViewModel model = model(new Stock("600570", "XSHG.ESA.M"));
        // The max and min come from the prices 10.6 and 9.8; the zero minute would drag the
        // minimum to 0 if counted, and the averages 10.0 to 10.2 lie inside that range.
        assertEquals(10.6, model.getMaxPrice(), 1e-9);
        assertEquals(9.8, model.getMinPrice(), 1e-9);
        assertEquals(1200, model.getMaxVol());
        // before the first reply the chart still asks for its range
        assertEquals(0, new TrendViewModel(new Stock("600570", "XSHG.ESA.M")).getMaxPrice(), 0);
    }

    @Test
    public void pointLookupAndTimeLabel() {
        TrendViewModel model = model(new Stock("600570", "XSHG.ESA.M"));
        // Times are HHMM integers: 930 becomes 9:30 without a leading zero, and 1305 becomes
        // 13:05.
        assertEquals("9:30", model.getTime(0));
        assertEquals("13:05", model.getTime(2));
        // Index 4 is one past the last of four points and yields null rather than an exception;
        // after clearData even index 0 yields null.
        assertNull(model.getTrendItem(4));
        model.clearData();
        assertNull(model.getTrendItem(0));
    }

    @Test
    public void stocksPerHandDefaultsTo100AndIsOneInHongKong() {
        Stock stock = new Stock("600570", "XSHG.ESA.M");
        // A stock with no hand set counts 100 shares per lot, setHand replaces that value, and the
        // XHKG code type gives 1.
        assertEquals(100, model(stock).getStocksPerHand());
        stock.setHand(200);
        assertEquals(200, model(stock).getStocksPerHand());
        assertEquals(1, model(new Stock("00700", "XHKG.ES")).getStocksPerHand());
    }
}

/*
 * Unit-tests the K-line view model on six synthetic daily bars. It covers moving averages of
 * closes, highest and lowest prices over an index range, date formatting, and how ex-rights items
 * are mapped to bar indexes when attached.
 */
package com.wellebex.quote.view.kline;

import static org.junit.Assert.assertEquals;

import com.wellebex.quote.model.Stock;

import org.junit.Test;

import java.util.ArrayList;

public class KlineViewModelTest {

    private static StockKlineItem bar(int date, double low, double high, double close) {
        StockKlineItem item = new StockKlineItem();
        item.setDate(date);
        item.setLowPrice(low);
        item.setHighPrice(high);
        item.setClosePrice(close);
        return item;
    }

    private static KlineViewModel model() {
        ArrayList<StockKlineItem> items = new ArrayList<>();
        double[] closes = {10, 11, 12, 13, 14, 15};
        for (int i = 0; i < closes.length; i++) {
            // Bar i closes at 10 + i with low close - 1 and high close + 1, except bar 2, whose
            // high is close + 5 = 17; dates run from 20190506 to 20190511.
            items.add(bar(20190506 + i, closes[i] - 1, closes[i] + (i == 2 ? 5 : 1), closes[i]));
        }
        KlineViewModel model = new KlineViewModel(new Stock("600570", "XSHG.ESA.M"));
        model.setStockDatas(items);
        return model;
    }

    @Test
    public void movingAverageOfCloses() {
        KlineViewModel model = model();
        assertEquals(13.0, model.getMA(5, 5), 1e-9);      // 11..15
        assertEquals(12.0, model.getMA(5, 4), 1e-9);      // 10..14
        assertEquals(10.5, model.getMA(5, 1), 1e-9);      // not yet 5 bars: 10, 11
    }

    @Test
    public void extremesOverAWindow() {
        KlineViewModel model = model();
        // The results match an inclusive index range: bars 0 to 3 reach 17 at bar 2, bars 3 and 4
        // have highs 14 and 15, and bars 3 to 5 have lows 12, 13 and 14.
        assertEquals(17.0, model.getMaxPrice(0, 3), 1e-9);
        assertEquals(15.0, model.getMaxPrice(3, 4), 1e-9);
        assertEquals(12.0, model.getMinPrice(3, 5), 1e-9);
    }

    @Test
    public void dateStringAndExRightsIndex() {
        KlineViewModel model = model();
        // Index 2 is the third bar, dated 20190508, and is formatted with dashes.
        assertEquals("2019-05-08", model.getDateTimeStr(2));

        XRItem onBar = new XRItem();
        onBar.setDate(20190509);
        XRItem beforeData = new XRItem();
        beforeData.setDate(20190101);
        ArrayList<XRItem> list = new ArrayList<>();
        list.add(onBar);
        list.add(beforeData);
        KlineViewXR xr = new KlineViewXR();
        xr.setXrItemList(list);
        model.setXR(xr);
        // Setting the ex-rights data writes each item's bar index onto the item itself: 20190509
        // is bar 3's date, and a date before the first bar yields -1.
        assertEquals(3, onBar.getIndex());
        assertEquals(-1, beforeData.getIndex());
    }
}

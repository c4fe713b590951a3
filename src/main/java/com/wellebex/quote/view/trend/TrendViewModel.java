/*
 * Wraps the intraday or five-day trend data and derives the chart's scale from it: the highest and
 * lowest of price and weighted average, and the largest per-minute volume. Until setTrends runs,
 * or after it is given null, every scan goes through items(), which yields an empty list. The
 * range getters then return 0 instead of failing.
 */
package com.wellebex.quote.view.trend;

import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.ViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 分时（或五日分时）模型：分时数据，以及画图要用的最高/最低价和最大成交量。
 */
public class TrendViewModel extends ViewModel {

    /**
     * Null until setTrends is called; clearData empties it in place rather than replacing it.
     */
    private StockTrendData mTrends;

    public TrendViewModel(Stock stock) {
        super(stock);
    }

    public StockTrendData getTrends() {
        return mTrends;
    }

    public void setTrends(StockTrendData trends) {
        this.mTrends = trends;
    }

    /**
     * 清空分时点（保留同一个数据对象）。
     */
    public void clearData() {
        if (mTrends != null) {
            mTrends.clearData();
        }
    }

    /**
     * 第 index 个分时点，没有数据或越界时为 null。
     */
    public StockTrendItem getTrendItem(int index) {
        if (mTrends == null || index < 0 || index >= mTrends.getItems().size()) {
            return null;
        }
        return mTrends.getItems().get(index);
    }

    /**
     * 第 index 个分时点的时间，如 "9:30"、"13:05"。
     */
    public String getTime(int index) {
        int time = mTrends.getItems().get(index).getTime();
        // Example: time 1305 gives 13 and 5 and is formatted as "13:05", while 930 gives "9:30".
        // Unlike getTrendItem this does no checks, so trends must be set and index must be in
        // range.
        return String.format(Locale.US, "%d:%02d", time / 100, time % 100);
    }

    /**
     * 五日分时的日期列表，没有数据时为 null。
     */
    public List<Integer> getFiveDate() {
        return mTrends == null ? null : mTrends.getFiveDate();
    }

    /**
     * 价格和均价中的最高值；价格为 0 的点（无数据）不参与。没有数据或没有有效点时为 0。
     */
    public double getMaxPrice() {
        double max = 0;
        boolean found = false;
        for (StockTrendItem item : items()) {
            for (double value : new double[]{item.getPrice(), item.getWavg()}) {
                // Zero means no data for that minute and is skipped. The found flag lets the first
                // non-zero value seed max: prices 10.2, 0 and 10.5 with an average of 10.3 give
                // 10.5.
                if (value != 0 && (!found || value > max)) {
                    max = value;
                    found = true;
                }
            }
        }
        return max;
    }

    /**
     * 价格和均价中的最低值；价格为 0 的点（无数据）不参与。没有数据或没有有效点时为 0。
     */
    public double getMinPrice() {
        double min = 0;
        boolean found = false;
        for (StockTrendItem item : items()) {
            for (double value : new double[]{item.getPrice(), item.getWavg()}) {
                // Without the found flag, min would start at 0 and never move, since every real
                // price is above it.
                if (value != 0 && (!found || value < min)) {
                    min = value;
                    found = true;
                }
            }
        }
        return min;
    }

    /**
     * 单个分时点的最大成交量（股），没有数据时为 0。
     */
    public long getMaxVol() {
        long max = 0;
        for (StockTrendItem item : items()) {
            max = Math.max(max, item.getVol());
        }
        return max;
    }

    /**
     * 分时点列表；刚清空、还没收到应答时（mTrends 为 null）是空列表。
     */
    private List<StockTrendItem> items() {
        return mTrends == null ? Collections.<StockTrendItem>emptyList() : mTrends.getItems();
    }
}

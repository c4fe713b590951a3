/*
 * Holds the bar list, period and ex-rights records for one Stock, and answers index-based queries
 * that QwKlineView makes while drawing. Each time the bar list or the ex-rights records are
 * replaced, locateXR re-stamps every record with the bar index it falls on, so the chart can match
 * marks to bars by index. Range queries take inclusive from/to indexes and need from to be a valid
 * index.
 */
package com.wellebex.quote.view.kline;

import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.ViewModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * K线模型：K线列表（旧在前、新在后）、周期、除权记录，以及均线和区间最高/最低的计算。
 */
public class KlineViewModel extends ViewModel {

    /**
     * 三条均线的天数，K线设置里修改（默认 5、10、30）。
     */
    public static int[] MA_PARAM = {5, 10, 30};

    /**
     * Kept in ascending date order; locateXR depends on this because it stops at the first bar
     * that is not earlier than a record.
     */
    private ArrayList<StockKlineItem> mStockDatas;

    private int mPeriod;

    /**
     * Its records carry indexes into mStockDatas, which both setters refresh through locateXR.
     */
    private KlineViewXR mXR;

    public KlineViewModel(Stock stock) {
        super(stock);
    }

    public ArrayList<StockKlineItem> getStockDatas() {
        return mStockDatas;
    }

    /**
     * 换成新列表（null 表示清空），并重新定位除权记录。
     */
    public void setStockDatas(ArrayList<StockKlineItem> stockDatas) {
        this.mStockDatas = stockDatas;
        // The same date can sit at a new position in the new list, for example after older bars
        // are put in front, so stored record indexes must be recomputed.
        locateXR();
    }

    public int getPeriod() {
        return mPeriod;
    }

    /**
     * 周期：6 日、7 周、8 月，2/3/4/5 为 5/15/30/60 分钟。
     */
    public void setPeriod(int period) {
        this.mPeriod = period;
    }

    public KlineViewXR getXR() {
        return mXR;
    }

    /**
     * 保存除权记录，并给每条记录标上它落在的K线下标（XRItem.getIndex，落不到时为 -1）。
     */
    public void setXR(KlineViewXR xr) {
        this.mXR = xr;
        // The new records need indexes against whatever bars are already loaded.
        locateXR();
    }

    /**
     * 第 index 根K线的日期，yyyy-MM-dd。
     */
    public String getDateTimeStr(int index) {
        int date = mStockDatas.get(index).getDate();
        // The date int holds year × 10000 + month × 100 + day; division and modulo split out the
        // three parts, and Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100);
    }

    /**
     * 第 index 根K线的时间，HHmm 整数（930 即 9:30）。
     */
    public int getTime(int index) {
        return mStockDatas.get(index).getTime();
    }

    /**
     * 第 index 根K线的 days 日收盘均线。不足 days 根时按已有的 index + 1 根求平均。
     */
    public double getMA(int days, int index) {
        // Example with days 5: index 2 gives from 0 and averages three closes; index 10 averages
        // indexes 6 through 10.
        int from = Math.max(0, index - days + 1);
        double sum = 0;
        for (int i = from; i <= index; i++) {
            sum += mStockDatas.get(i).getClosePrice();
        }
        return sum / (index - from + 1);
    }

    /**
     * 下标 from 到 to（含）之间的最高价。
     */
    public double getMaxPrice(int from, int to) {
        // When to is below from, only the bar at from counts; to must be below the list size.
        double max = mStockDatas.get(from).getHighPrice();
        for (int i = from + 1; i <= to; i++) {
            max = Math.max(max, mStockDatas.get(i).getHighPrice());
        }
        return max;
    }

    /**
     * 下标 from 到 to（含）之间的最低价。
     */
    public double getMinPrice(int from, int to) {
        double min = mStockDatas.get(from).getLowPrice();
        for (int i = from + 1; i <= to; i++) {
            min = Math.min(min, mStockDatas.get(i).getLowPrice());
        }
        return min;
    }

    /**
     * 下标 from 到 to（含）之间的最大成交量。
     */
    public long getMaxVolume(int from, int to) {
        // Kept as long so that large volumes are not truncated.
        long max = mStockDatas.get(from).getVolume();
        for (int i = from + 1; i <= to; i++) {
            max = Math.max(max, mStockDatas.get(i).getVolume());
        }
        return max;
    }

    /**
     * 除权日落在第一根日期不早于它的K线上；早于全部已加载K线（且不等于第一根的日期）时为 -1。
     */
    private void locateXR() {
        // Without records there is nothing to stamp.
        if (mXR == null || mXR.getXrItemList() == null) {
            return;
        }
        for (XRItem xrItem : mXR.getXrItemList()) {
            int index = -1;
            // With no bars loaded, every record gets -1.
            if (mStockDatas != null) {
                for (int i = 0; i < mStockDatas.size(); i++) {
                    int date = mStockDatas.get(i).getDate();
                    // With bar dates d0 < d1 < d2: a record between d0 and d1 lands on index 1,
                    // one equal to d0 on index 0, one earlier than d0 gets -1, and one later than
                    // d2 stays -1 because the loop ends without a match.
                    if (date >= xrItem.getDate()) {
                        // At i == 0 only an exact date match is accepted, so a record older than
                        // every loaded bar is not pinned to the first bar.
                        if (i > 0 || date == xrItem.getDate()) {
                            index = i;
                        }
                        // The search ends at the first bar not earlier than the record, whether or
                        // not that bar was accepted.
                        break;
                    }
                }
            }
            xrItem.setIndex(index);
        }
    }
}

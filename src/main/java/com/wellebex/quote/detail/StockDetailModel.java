/*
 * Fetches quote data for one stock through QuoteNetwork and turns the replies into view models
 * handed to IStockDetailCallBack. Every request shares one handler, mHandler, which tells replies
 * apart by funcNo and writes into view-model fields created once in the constructor. The trend,
 * five-day trend and K-line objects passed to the callback are therefore the same instances each
 * time. K-line state carries across calls: the period saved by loadKline decides, when the reply
 * arrives, whether ex-rights data is fetched next, and later pages are prepended to the stored
 * list.
 */
package com.wellebex.quote.detail;

import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.model.DealDetails;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.model.TickViewModel;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.view.kline.KlineViewModel;
import com.wellebex.quote.view.kline.KlineViewXR;
import com.wellebex.quote.view.kline.StockKlineItem;
import com.wellebex.quote.view.trend.StockTrendData;
import com.wellebex.quote.view.trend.TrendViewModel;

import java.util.ArrayList;
import java.util.List;

public class StockDetailModel implements IStockDetailModel {
    /**
     * Receives every result; each handler branch dereferences it, so it must not be null.
     */
    private IStockDetailCallBack callBack;
    private Stock mStock;
    private TrendViewModel mTrendViewModel;
    private TrendViewModel mTrendFiveViewModel;
    private TickViewModel mTickViewModel;
    private KlineViewModel mKlineViewModel;
    /**
     * Period of the latest loadKline call, read when a K-line reply arrives; if requests for
     * different periods overlap, every reply is judged by the latest one.
     */
    private int period;

    public StockDetailModel(Stock mStock, IStockDetailCallBack callBack) {
        this.mStock = mStock;
        this.callBack = callBack;
        init();
    }

    /**
     * Builds the view models that last as long as this model; handler replies write into them, so
     * they must exist before any request is sent.
     */
    private void init() {
        mTrendViewModel = new TrendViewModel(mStock);
        mKlineViewModel = new KlineViewModel(mStock);
        mTickViewModel = new TickViewModel(mStock);
        mTrendFiveViewModel = new TrendViewModel(mStock);
    }

    @Override
    public void loadTrend() {
        // Clearing and publishing first lets the view drop the old chart at once; the funcNo 6001
        // reply later fills this same object and publishes it again.
        mTrendViewModel.clearData();
        callBack.loadTrendCallBack(mTrendViewModel);
        QuoteNetwork.loadTrends(mStock, mHandler, null);
    }

    @Override
    public void loadFiveTrend() {
        mTrendFiveViewModel.clearData();
        callBack.loadFiveTrendCallBack(mTrendFiveViewModel);
        QuoteNetwork.loadFiveTrend(mStock, mHandler, null);
    }

    @Override
    public void loadKline(int period, boolean isClear,long date, long time, int requestCount, int direction) {
        // Setting the stored list to null makes the next reply take the first branch and become
        // the whole list instead of being prepended; the view gets the emptied model with num 0.
        if(isClear){
            mKlineViewModel.setStockDatas(null);
            callBack.loadKlineCallBack(mKlineViewModel,0);
        }
        this.period = period;
        QuoteNetwork.loadKline(mStock, date, time, period, requestCount, mHandler, null, direction);
    }

    @Override
    public void loadTick() {
        QuoteNetwork.loadStockTick(mStock, 0, 50, mHandler, null);
    }

    @Override
    public void loadSortRealTimeData(List<String> blockCodes, int sortFiled, int sortDir) {
        // The reply comes back as funcNo 5001; on error the callback receives null instead of a
        // list.
        QuoteNetwork.loadSortByTypeCode(blockCodes, sortFiled, QuoteFiles.REALTIME_FIELDS, 0, 10, sortDir, mHandler, null);
    }

    @Override
    public void loadXR(Stock stock) {
        // The reply arrives as funcNo 2005 and is stored on mKlineViewModel; the K-line branch
        // also calls this with mStock.
        QuoteNetwork.loadXR(stock,mHandler);
    }

    @Override
    public void loadBlockSortRealTimeData(Stock stock, int sortFiled, int sortDir) {
        // The reply arrives as funcNo 8001; an empty reply reaches loadSortDataCallBack with null,
        // not loadBlockSortDataCallBack.
        QuoteNetwork.loadBlockSort(stock, sortFiled, QuoteFiles.REALTIME_FIELDS, sortDir, 0, 10, mHandler, null, 0);
    }

    @Override
    public void loadReallData() {
        // The list-based QuoteNetwork call needs a list, so the one stock is wrapped in a
        // one-element list; the reply arrives as funcNo 3001.
        List<Stock> list = new ArrayList<>();
        list.add(mStock);
        QuoteNetwork.loadRealtime(list,QuoteFiles.REALTIME_FIELDS, mHandler, null);
    }

    @Override
    public void loadRealPushData() {
        // Subscribes this stock to pushed realtime updates, which arrive as funcNo 4001 and go to
        // loadRealTimePushCallBack on each push.
        List<Stock> stocks = new ArrayList<>();
        stocks.add(mStock);
        QuoteNetwork.loadListRealtimeAotoPush(stocks,QuoteFiles.REALTIME_FIELDS, mHandler, null);
    }

    /**
     * One handler serves every request. It branches on funcNo and casts data to the type that
     * request returns, so a payload of another type would throw ClassCastException; unlisted
     * funcNos are ignored.
     */
    HSQuoteHandler mHandler = new HSQuoteHandler() {
        @Override
        public void handleData(int funcNo, Object data, Object transaction) {

            // 加载分时数据
            if (funcNo == 6001) {
                StockTrendData mTrendData = (StockTrendData) data;
                mTrendViewModel.setTrends(mTrendData);
                callBack.loadTrendCallBack(mTrendViewModel);
            }
            // 加载K线数据
            else if (funcNo == 6002) {
                System.out.println("klineView=======");
                // Example: a stored list of 100 bars and a reply of 50 give 150 bars with the new
                // 50 first and num 50; if nothing was stored, the reply itself becomes the list
                // and num stays 0.
                ArrayList<StockKlineItem> newStockDatas = (ArrayList<StockKlineItem>) data;
                ArrayList<StockKlineItem> stockDatas = mKlineViewModel.getStockDatas();
                int dataAdded = 0;
                if (stockDatas == null) {
                    stockDatas = newStockDatas;
                } else {
                    dataAdded = newStockDatas.size();
                    stockDatas.addAll(0, newStockDatas);
                }
                mKlineViewModel.setStockDatas(stockDatas);
                callBack.loadKlineCallBack(mKlineViewModel,dataAdded);
                // 周期 1 到 5 不加载除权数据
                if(period != 1
                        && period != 2
                        && period != 3
                        && period != 4
                        && period != 5){
                    loadXR(mStock);
                }

            }
            // 加载实时行情
            else if (funcNo == 3001) {
                List<StockRealtime> stockRealTime = (List<StockRealtime>) data;
                callBack.loadRealTimeCallBack(stockRealTime);
            }
            // 加载成交明细
            else if (funcNo == 6005) {
                DealDetails dealDetails = (DealDetails) data;
                // A new TickViewModel is built for each reply, so every callback gets a separate
                // object.
                TickViewModel model = new TickViewModel(mStock);
                model.setDealDetailsData(dealDetails);
                callBack.loadTickCallBack(model);
            }
            // 加载分时五日数据
            else if (funcNo == 6007) {
                // Unlike the 6001 branch, this clears before setting, so data left from an earlier
                // reply is dropped whatever setTrends does.
                mTrendFiveViewModel.clearData();
                StockTrendData mTrendData = (StockTrendData) data;
                mTrendFiveViewModel.setTrends(mTrendData);
                callBack.loadFiveTrendCallBack(mTrendFiveViewModel);
            }else if(funcNo == 4001){
                // 实时行情推送
                List<StockRealtime> realtime = (List<StockRealtime>) data;
                callBack.loadRealTimePushCallBack(realtime);
            }else if(funcNo == 5001){
                // 按类型代码排序
                List<StockRealtime> realtime = (List<StockRealtime>) data;
                callBack.loadSortDataCallBack(realtime);
            }else if(funcNo == 2005){
                // 除权数据
                KlineViewXR klineViewXR = (KlineViewXR) data;
                // Stores the ex-rights data on the shared K-line model, then publishes that same
                // model.
                mKlineViewModel.setXR(klineViewXR);
                callBack.loadXRDataCallBack(mKlineViewModel);
            }else if(funcNo == 8001){
                // 板块中股票的排名
                List<StockRealtime> stockRealtimes = (List<StockRealtime>) data;
                callBack.loadBlockSortDataCallBack(stockRealtimes);
            }
        }

        @Override
        public void handleNoData(int funcNo, Object transactionNo) {
            // 加载板块中股票的排名
            if (funcNo == 8001) {
                callBack.loadSortDataCallBack(null);
            }
        }

        @Override
        public void handleError(int funcNo, Object data, Object transaction) {
            // 按类型代码排序
            if (funcNo == 5001) {
                callBack.loadSortDataCallBack(null);
            }
        }
    };
}

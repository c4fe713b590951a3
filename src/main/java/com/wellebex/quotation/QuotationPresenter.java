/*
 * Requests quote and fund data for the quotation screen and pushes results to the view. Realtime
 * and sort requests go through QuoteNetwork with a shared field list and the single
 * HSQuoteHandler, tagged with a flag string so handleData can tell index data from self-stock data
 * by funcId and tag. RequestFundData instead posts a JSON body through Retrofit with RxJava and
 * hands the parsed fund list to the view on the main thread.
 */
package com.wellebex.quotation;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.wellebex.model.SelfFundBean;
import com.wellebex.network.Retrofit.NetServer;
import com.wellebex.network.Retrofit.RetrofitWrapper;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.packet.FundSearchPacket;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QuotationPresenter implements QuotationContract.QuotationPresenter {
    /**
     * Read by mHandler. Every reply goes to the view of this presenter.
     */
    private QuotationContract.QuotationView mView;
    private static final String DAPAN_FLAG = "大盘";
    private static final String SELF_STOCK_FLAG = "自选股";
    /**
     * Replaced on each RequestFundData call; only handed to the Retrofit wrapper.
     */
    FundSearchPacket fundSearchPacket;
    // Field ids requested for each realtime quote
    private final int [] STOCK_REALTIME_FIELDS = new int[]{
            55, 48, 20100, 10018, 31, 97, 140, 20037, 20038, 8504, 91
    };

    public QuotationPresenter(QuotationContract.QuotationView quotationView) {
        mView = quotationView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void RequestDanPanData(List<Stock> stocks) {
        // The flag comes back as handleData's third argument, where it selects showDaPanView.
        QuoteNetwork.loadRealtime(stocks, STOCK_REALTIME_FIELDS, mHandler, DAPAN_FLAG);
    }

    @Override
    public void RequestSelfStockList(List<Stock> stocks) {
        QuoteNetwork.loadRealtime(stocks, STOCK_REALTIME_FIELDS, mHandler, SELF_STOCK_FLAG);
    }

    @Override
    public void RequestSortSelfStock(final List<Stock> sortStocks, final int sortFieldId, final int sortOrder) {
        // Passes 0 and the list size as range arguments and a null tag, so these replies are
        // routed by funcId alone; a null list throws here.
        QuoteNetwork.loadSortByStock(sortStocks, sortFieldId, STOCK_REALTIME_FIELDS,
                0, sortStocks.size(), sortOrder, mHandler, null);
    }

    @Override
    public void RequestFundData(String s) {

        String strArray = "";
        try {
            // Example: "a,b" splits to two pieces, Gson writes ["a","b"], and the body becomes
            // {"code":["a","b"]}. Pieces are not trimmed, so spaces around commas stay in the
            // codes.
            String array[] = s.split(",");
            strArray = new Gson().toJson(array).toString();
            strArray = "{\"code\":"+strArray+"}";
        }catch (Exception e){
            e.printStackTrace();
        }

        fundSearchPacket = new FundSearchPacket();
        RetrofitWrapper wrapper = new RetrofitWrapper(fundSearchPacket);
        NetServer mServer = wrapper.getServer();

        MediaType MIME_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MIME_TYPE_JSON, strArray);

        // Network work runs on the io scheduler and results are observed on the main thread, so
        // view calls in onNext happen on the UI thread.
        mServer.requestSelfFundData(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(String s) {
                        if (!TextUtils.isEmpty(s)){
                            try {
                                List<SelfFundBean> dataList;
                                // Parsed with fastjson as a JSON array of SelfFundBean; a parse
                                // error is printed and the view is not updated.
                                dataList= JSON.parseArray(s,SelfFundBean.class);
                                if (dataList != null){
                                    mView.showFundRview(dataList);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the view gets no requestFailed call here.
                        System.out.println("fund search e====>>" + e.toString());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Field initializers run before the constructor body, so this handler exists before any
     * request method passes it on.
     */
    HSQuoteHandler mHandler = new HSQuoteHandler() {
        @Override
        public void handleData(int funcId, Object data, Object object) {
            // Cast before the funcId check; every branch reads the data as a list of realtime
            // quotes.
            List<StockRealtime> realtimes = (List<StockRealtime>)data;
            // 3001 replies are routed by the flag passed with the request; an unknown flag shows
            // nothing.
            if (funcId == 3001){
                if (DAPAN_FLAG.equals(object)) {
                    mView.showDaPanView(realtimes);
                }else if (SELF_STOCK_FLAG.equals(object)){
                    mView.showSelfStockRView(realtimes,false);
                }
            }else if (funcId == 5001) {
                mView.showSelfStockRView(realtimes,false);
            }else if (funcId == 4001 && realtimes.size() != 0){
                List<StockRealtime> sourcerealtimes = new ArrayList<>();
                for(StockRealtime stockRtime:realtimes){
                    if((stockRtime.getCode().equals("000001") && stockRtime.getCodeType().equals("XSHG.MRI"))
                            ||(stockRtime.getCode().equals("399001") && stockRtime.getCodeType().equals("XSHE.MRI"))
                            ||(stockRtime.getCode().equals("399006") && stockRtime.getCodeType().equals("XSHE.MRI"))){
                    }else {
                        continue;
                    }
                    if (!sourcerealtimes.contains(stockRtime)){
                        sourcerealtimes.add(stockRtime);
                    }
                }
                mView.showDaPanView(sourcerealtimes);
                mView.showSelfStockRView(realtimes,true);
            }
        }

        // Errors and empty results are dropped without informing the view.
        @Override
        public void handleError(int i, Object o, Object o1) {
        }

        @Override
        public void handleNoData(int i, Object o) {
        }
    };
}

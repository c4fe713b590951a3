/*
 * Runs keyword searches for stocks and funds and reports the results to the view. A stock search
 * goes through QuoteNetwork with an anonymous HSQuoteHandler, which forwards only function 3002
 * replies to the view. A fund search posts a JSON body built from the keyword and flag "0" over
 * Retrofit with RxJava. It is subscribed on the IO scheduler and observed on the Android main
 * thread, and the reply is parsed with fastjson into FundSearchBean items. The constructor
 * registers this presenter on the view, so the view must be usable before construction.
 */
package com.wellebex.quote.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.wellebex.config.Config;
import com.wellebex.network.Retrofit.NetServer;
import com.wellebex.network.Retrofit.RetrofitWrapper;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.model.FundSearchBean;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.packet.FundSearchPacket;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 股票搜索 Presenter 层
 */
public class StockSearchPresenter implements StockSearchContract.StockSearchPresenter {

    /**
     * Set once in the constructor; every callback below dereferences it without a null check.
     */
    private StockSearchContract.StockSearchView mView;

    /**
     * Replaced on each fund search; it only configures the RetrofitWrapper and is not what
     * supplies the posted body.
     */
    FundSearchPacket fundSearchPacket;

    /**
     * Shared by all stock searches; replies for any function id other than 3002 are ignored.
     */
    HSQuoteHandler mHandler = new HSQuoteHandler() {
        @Override
        public void handleData(int funcId, Object data, Object object) {
            // 3002: 键盘精灵股票搜索
            if (funcId == 3002) {
                // A null payload is dropped silently, so the view gets neither success nor failure
                // for it.
                if (data != null) {
                    mView.requestStockSuccess((List<Stock>) data);
                }
            }
        }

        @Override
        public void handleNoData(int funcId, Object o) {
            // An empty reply is reported as a failure carrying the literal text "null".
            if (funcId == 3002) {
                mView.requestFailed("null");
            }
        }

        // On a network or server error for 3002 the view gets requestFailed with the error text.
        @Override
        public void handleError(int funcId, Object errorBean, Object object) {
            if (funcId == 3002) {
                mView.requestFailed(String.valueOf(errorBean));
            }
        }
    };

    /**
     * Registering this on the view here means the view holds its presenter before start() is
     * called.
     */
    public StockSearchPresenter(StockSearchContract.StockSearchView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // 初始化界面
        mView.onInitView();
    }

    /**
     * 根据keyword查询股票列表
     *
     * @param keyword
     */
    @Override
    public void requestStockSearch(String keyword) {
        // Project 0 searches nine market codes; any other project value adds "NEEQ" for ten. Both
        // request up to the same 100 argument.
        if (Config.getProjectInt() == 0) {
            QuoteNetwork.loadKeyboard(keyword, 100,
                    new String[]{"XSHG", "XSHE", "XBHS.HY", "XBHS.GN", "XBHS.DY", "XBHS.ZJHHY", "XHKG-I", "XHKG-M",
                            "XHKG-G"}, mHandler, null);
        } else {
            QuoteNetwork.loadKeyboard(keyword, 100,
                    new String[]{"XSHG", "XSHE", "XBHS.HY", "XBHS.GN", "XBHS.DY", "XBHS.ZJHHY", "XHKG-I", "XHKG-M",
                            "XHKG-G", "NEEQ"}, mHandler, null);
        }
    }

    @Override
    public void requestFundSearch(String keyword) {
        // Gson serializes this inner bean to {"name":keyword,"flag":"0"}; with a null keyword Gson
        // omits the name field by default.
        fundBean mFundBean = new fundBean();
        mFundBean.setName(keyword);
        mFundBean.setFlag("0");

        // 创建Json对象
        Gson gson = new Gson();
        String json = gson.toJson(mFundBean).toString();

        // These parameters mirror the JSON body but feed only the wrapper that builds the server.
        fundSearchPacket = new FundSearchPacket();
        fundSearchPacket.setInfoByParam("name",keyword);
        fundSearchPacket.setInfoByParam("flag","0");

        RetrofitWrapper wrapper = new RetrofitWrapper(fundSearchPacket);
        NetServer mServer = wrapper.getServer();

        // The request body is the Gson string built above, sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);

        // The network call runs on an IO thread and the callbacks run on the main thread, so mView
        // is touched only on the UI thread.
        mServer.getSearchFundResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // An empty or null reply produces no view callback.
                        if (!TextUtils.isEmpty(result)) {

                            try {
                                List<FundSearchBean> mList = JSON.parseArray(result, FundSearchBean.class);
                                // A parse failure is caught below and only printed, so the view
                                // sees no error for malformed replies.
                                if (mList != null) {
                                    mView.requestFundSuccess(mList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are printed only; requestFailed is not called for fund
                        // searches.
                        System.out.println("fund search e====>>" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Plain holder whose two fields become the JSON keys of the fund search body.
     */
    public class fundBean {
        String name;
        String flag;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }

}

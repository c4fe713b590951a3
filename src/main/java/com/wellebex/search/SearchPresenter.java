/*
 * Runs the search screen's network requests and routes their results back to the view. Hot
 * searches and news searches are packets sent through NetExecutor with the current token in their
 * header. Their replies come back to onSuccess, onFailed or onReqToken and are told apart by
 * comparing the action id with each stored packet's PACKET_UUID. Stock search goes through
 * QuoteNetwork and returns through mHandler instead. Because each request replaces its stored
 * packet, only replies to the latest hot or news request are matched.
 */
package com.wellebex.search;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.home.InfomationPacket;
import com.wellebex.packet.mine.HotSearchPacket;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.search.model.HotSearchBean;
import com.wellebex.search.model.InformationBean;
import com.wellebex.search.model.InformationItems;
import com.wellebex.utils.ReqType;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements SearchContract.SearchPresenter, NetResultCallBack {

    Context context;
    private SearchContract.SearchView mView;
    HotSearchPacket hotSearchPacket;
    InfomationPacket infomationPacket;

    public SearchPresenter(Context context, SearchContract.SearchView searchView) {
        this.context = context;
        mView = searchView;
        // Hands itself to the view here, so the view holds the presenter before start() is called.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // start only asks the view to build its UI, and the view then triggers the first
        // hot-search request.
        mView.onInitView();
    }

    @Override
    public void requestHotSearch() {
        // A fresh packet on each call replaces the field, so onSuccess matches only the newest
        // request's UUID.
        hotSearchPacket = new HotSearchPacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        hotSearchPacket.setHead(head);
        NetExecutor netExecutor = new NetExecutor(hotSearchPacket);
        netExecutor.registNotify(hotSearchPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void requestStockSearch(String obj) {
        String[] orgs = new String[]{"XSHG", "XSHE", "XBHS.HY", "XBHS.GN", "XBHS.DY", "XBHS.ZJHHY", "XHKG-I", "XHKG-M", "XHKG-G"};
        // Results arrive asynchronously on mHandler, not through the NetResultCallBack methods.
        QuoteNetwork.loadKeyboard(obj, 2, orgs, mHandler, null);

    }

    @Override
    public void requestInfoSearch(String obj) {
        infomationPacket = new InfomationPacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        infomationPacket.setHead(head);
        infomationPacket.setInfoByParam("search", obj);
        NetExecutor netExecutor = new NetExecutor(infomationPacket);
        netExecutor.registNotify(infomationPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    HSQuoteHandler mHandler = new HSQuoteHandler() {
        @Override
        public void handleData(int funcId, Object object, Object obj3) {
            // 3002: 键盘精灵（关键字查询）
            if (funcId == 3002 && object != null) {
                List<Stock> stockList = (List<Stock>) object;
                mView.requestStockSuccess(stockList);
            }
        }

        @Override
        public void handleError(int errCode, Object obj, Object obj2) {

        }

        @Override
        public void handleNoData(int funcId, Object obj) {
            // No data is reported as an empty list so that the view hides its stocks header.
            if (funcId == 3002) {
                List<Stock> stocks = new ArrayList<>();
                mView.requestStockSuccess(stocks);
            }
        }
    };

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        if (data != null) {
            // The two checks are separate ifs, so a reply is routed by whichever stored packet's
            // UUID it matches and parsed with fastjson into that packet's bean.
            if (actonId != null && hotSearchPacket != null && actonId.equals(hotSearchPacket.PACKET_UUID)) {

                HotSearchBean mBeans = JSON.parseObject(data, HotSearchBean.class);
                mView.requestSuccess(mBeans);
            }
            if (actonId != null && infomationPacket != null && actonId.equals(infomationPacket.PACKET_UUID)) {

                InformationBean mBean = JSON.parseObject(data, InformationBean.class);
                // The item list may be null or empty, and requestInfoSuccess handles both by
                // hiding the news section.
                List<InformationItems> list = mBean.getItems();
                mView.requestInfoSuccess(list);
            }

        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        // A failure on any packet, hot or news, ends as a toast of msg.
        mView.requestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {
        // Maps the packet that needs a token to its ReqType, so the view's refresh callback knows
        // which request to resend.
        if (actionId != null && hotSearchPacket != null && actionId.equals(hotSearchPacket.PACKET_UUID)) {
            mView.reqToken(ReqType.HOT_SEARCH_LIST);
        }
        if (actionId != null && infomationPacket != null && actionId.equals(infomationPacket.PACKET_UUID)) {
            mView.reqToken(ReqType.ZH_SEARCH_INFO);
        }
    }
}

/*
 * Requests the Shanghai/Shenzhen home page quote lists: concept sectors, industries, gainers,
 * losers and turnover. All five go through QuoteNetwork.loadSortByTypeCode with one shared
 * handler. Every non-null reply is wrapped in an InitHqDataBean and appended to the static hsData
 * list. The reply's extra object is kept so that entries can be told apart. Callers build an
 * instance, which resets hsData, then call initHuShenData and read hsData once the replies have
 * arrived. The handler and the posted Runnable both bind to the constructing thread's Looper, so
 * that thread must have one.
 */
package com.wellebex.quote.utils;

import android.os.Handler;
import android.os.Looper;

import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.model.InitHqDataBean;
import com.wellebex.quote.network.QuoteNetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求首页的行情数据公共类
 */
public class InitHqDataUtils {

    /**
     * Static, so every instance appends to the same list, and readers see whatever has arrived so
     * far.
     */
    public static List<InitHqDataBean> hsData;

    /**
     * Each construction replaces the shared list, dropping results gathered by earlier instances.
     */
    public InitHqDataUtils() {
        hsData = new ArrayList<InitHqDataBean>();
        hsData.clear();
    }

    /**
     * Created while the instance is constructed, so callbacks run on the Looper of the
     * constructing thread.
     */
    protected final HSQuoteHandler hsQuoteHandler = new HSQuoteHandler(Looper.myLooper()) {
        @Override
        public void handleData(int funcId, Object data, Object object) {
            // Entries are appended in the order replies are handled, regardless of funcId, not in
            // request order.
            if (data != null) {
                InitHqDataBean initHqDataBean = new InitHqDataBean();
                initHqDataBean.setData(data);
                initHqDataBean.setObject(object);
                hsData.add(initHqDataBean);
            }
        }

        // Errors and empty replies add nothing, so hsData can hold fewer than five entries.
        @Override
        public void handleError(int funcId, Object errorBean, Object object) {

        }

        @Override
        public void handleNoData(int funcId, Object object) {

        }
    };

    /**
     * 请求沪深数据:概念板块、行业、涨幅榜、跌幅榜、换手率
     */
    public void initHuShenData() {
        // Posting to a Handler on the current Looper defers the five requests until the current
        // message finishes.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                //概念板块
                List<String> sortTypeCodes = new ArrayList<String>();
                sortTypeCodes.add("XBHS.GN");
                // The final argument differs per request, 0 to 4, and is the value used to tell
                // the five entries apart.
                QuoteNetwork.loadSortByTypeCode(sortTypeCodes, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 6, 1, hsQuoteHandler, 0);
                //行业
                List<String> sortTypeCodes1 = new ArrayList<String>();
                sortTypeCodes1.add("XBHS.HY");
                QuoteNetwork.loadSortByTypeCode(sortTypeCodes1, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 6, 1, hsQuoteHandler, 1);
                //涨幅榜
                List<String> sh = new ArrayList<String>();
                sh.add("XSHG.ESA");
                sh.add("XSHE.ESA");
                // Both exchange lists are requested together with a count argument of 10, against
                // 6 for the two sector lists.
                QuoteNetwork.loadSortByTypeCode(sh, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, 2);
                //跌幅榜
                List<String> sh1 = new ArrayList<String>();
                sh1.add("XSHG.ESA");
                sh1.add("XSHE.ESA");
                // Identical to the gainers request except that the argument after the count is 0
                // instead of 1.
                QuoteNetwork.loadSortByTypeCode(sh1, 20038, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 0, hsQuoteHandler, 3);
                //换手率
                List<String> sh2 = new ArrayList<String>();
                sh2.add("XSHG.ESA");
                sh2.add("XSHE.ESA");
                // Uses sort code 97 instead of 20038; all other arguments match the gainers
                // request.
                QuoteNetwork.loadSortByTypeCode(sh2, 97, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, 0, 10, 1, hsQuoteHandler, 4);

            }
        });
    }
}

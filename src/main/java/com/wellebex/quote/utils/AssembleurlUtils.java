/*
 * Fills placeholder tokens in info and watch-list URLs. assembleInfoUrl substitutes stock code,
 * news type and a market tag derived from the stock's code type. It also substitutes app type and
 * an openid. assembleMystockUrl reads its template from HsConfiguration key "my_stock_url" and
 * inserts a comma-joined code list, the pid and an openid. Each call draws a fresh random UUID for
 * openid, so two calls for the same input give different URLs.
 */
package com.wellebex.quote.utils;

import android.content.Context;

import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.mystock.MyStockModel;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 外部接口地址拼接
 */

public class AssembleurlUtils {
    /**
     * 替换资讯地址中的股票代码、资讯类型、市场类型、应用类型和openid占位符
     *
     * @param context
     * @param url
     * @param stock
     * @param newsType
     * @return
     */
    public static String assembleInfoUrl(Context context, String url, Stock stock, String newsType) {
        // With a null stock the code, news type and market placeholders stay in the URL; only app
        // type and openid are filled.
        if (stock != null) {
            url = url.replace("{jy:full_stock_code}", stock.getStockCode()).replace("{newstype}", newsType);
            // Hong Kong codes get "hk", funds get "jj", and everything else has the token removed;
            // the HK check wins if both would match.
            if (QiiStockUtils.isHK(stock.getCodeType())) {
                url = url.replace("{marketType}", "hk");
            } else if (QiiStockUtils.isFund(stock.getCodeType())) {
                url = url.replace("{marketType}", "jj");
            } else {
                url = url.replace("{marketType}", "");
            }

        }
        //用户id 目前没有获取，暂时传入一个，本地代码实现
        url = url.replace("{app_type}", "android");
        // A new random UUID per call, so the openid is not stable across requests.
        String uuid = UUID.randomUUID().toString();
        return url.replace("{openid}", uuid);
    }

    public static String assembleMystockUrl(Context context, List<MyStockModel> stockEntities, String pid) {
        String url = "";
        // A null or empty list returns "" without reading the configured template.
        if (stockEntities != null && stockEntities.size() != 0) {
            url = HsConfiguration.getInstance().getConfig("my_stock_url");
            // 自选股代码以逗号分隔
            StringBuilder allCode = new StringBuilder();
            for (Iterator<MyStockModel> it = stockEntities.iterator(); it.hasNext(); ) {
                MyStockModel stockEntity = it.next();
                // A comma follows every code but the last, e.g. codes 600000, 000001 give
                // "600000,000001" with no trailing comma.
                if (it.hasNext()) {
                    allCode.append(stockEntity.getStockCode()).append(",");
                } else {
                    allCode.append(stockEntity.getStockCode());
                }
            }
            url = url.replace("{jy:full_stock_code}", allCode.toString()).replace("{pid}", pid);
            String uuid = UUID.randomUUID().toString();
            url = url.replace("{openid}", uuid);

        }
        return url;
    }
}

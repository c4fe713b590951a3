/*
 * Keeps lists of stocks in the quote shared preferences, storing each list as one string under a
 * key such as the GZ, HUSHEN or HK constants. MystockUtils converts between the string and the
 * list. Every add or delete reads the whole string, changes the list and writes it back, so each
 * change costs one full read and one full write of the stored value.
 */
package com.wellebex.quote.utils;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.quote.model.Stock;
import com.wellebex.quote.mystock.MystockUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SavaIndexUtils {

    public static final String GZ_INDEX_STOCK_KEY = "gz_index_stock_key"; // 股转系统
    public static final String GZ_INDEX_STOCK_LIST_KEY = "gz_index_stock_list_key"; // 股转系统
    public static final String HUSHEN_INDEX_STOCK_LIST_KEY = "hushen_index_stock_list_key"; // 沪深指数
    public static final String HUSHEN_INDEX_STOCK_KEY = "hushen_index_stock_key"; // 沪深指数
    public static final String HK_INDEX_STOCK_KEY = "hk_index_stock_key"; // 港股指数
    public static final String HK_INDEX_STOCK_LIST_KEY = "hk_index_stock_list_key"; // 港股指数

    public static List<Stock> getIndex(Context context, String key) {

        String value = (String) QuoteSharedPreferencesUtil.get(context, key, "");
        List<Stock> stockList = MystockUtils.buildStockListByString(value);

        return stockList;
    }

    /**
     * 获取（指数）列表记录个数
     */
    public static int getIndexSize(Context context, String key){
        // Returns -1 when the stored string yields a null list, so callers can tell that case
        // apart from an empty list's 0.
        List<Stock> stockList = getIndex(context, key);
        return stockList == null ? -1 : stockList.size();
    }

    /**
     * 指数保存
     *
     * @param isNotMutil true覆盖/false追加
     */
    public static void saveIndexToAft(Context context, String key, List<? extends Stock> stockList, boolean isNotMutil) {

        String stockString = MystockUtils.buildStockString(stockList);

        // Overwrite mode writes only the new string. Append mode joins the old and new strings
        // with '|' unless nothing non-empty is stored yet, and it keeps any stocks already
        // present.
        if (isNotMutil) {
            QuoteSharedPreferencesUtil.put(context, key, stockString);
        } else {

            String value = (String) QuoteSharedPreferencesUtil.get(context, key, "");
            if (TextUtils.isEmpty(value)) {
                QuoteSharedPreferencesUtil.put(context, key, stockString);
            } else {
                StringBuilder sbValue = new StringBuilder();
                sbValue.append(value).append("|").append(stockString);
                QuoteSharedPreferencesUtil.put(context, key, sbValue.toString());
            }
        }
    }

    /**
     * Appends one stock and rewrites the whole list. No duplicate check is made here; isExistIndex
     * is the separate test for that.
     */
    public static void saveIndexToAft(Context context, Stock stock, String key) {
        List<Stock> mystocks = getIndex(context, key);
        if (mystocks == null) {
            mystocks = new ArrayList<Stock>();
        }
        mystocks.add(stock);
        saveIndexToAft(context, key, mystocks, true);
    }

    // 删除
    public static void deleteIndex(Context context, String indexkey, List<? extends Stock> list) {
        // Each stock causes a full read and rewrite of the stored list.
        for (Stock stock : list) {
            deleteIndex(context, stock, indexkey);
        }
    }

    public static void deleteIndex(Context context, Stock stock, String indexKey) {

        List<Stock> list = getIndex(context, indexKey);
        if (list != null) {
            Iterator<Stock> iterator = list.iterator();
            while (iterator.hasNext()) {
                Stock s = iterator.next();
                // A stock matches only when both code and code type are equal, and every matching
                // entry is removed, not just the first.
                if (stock.getStockCode().equals(s.getStockCode()) && stock.getCodeType().equals(s.getCodeType())) {
                    iterator.remove();
                }
            }
        }
        // Runs even when list is null, passing null on to buildStockString.
        saveIndexToAft(context, indexKey, list, true);
    }

    public static void deleteAllIndex(Context context, String indexKey) {
        // Replaces the stored value with whatever buildStockString returns for a null list.
        saveIndexToAft(context, indexKey, null, true);
    }



    /**
     * Uses the same match rule as deleteIndex and stops at the first match. Returns false when
     * nothing is stored.
     */
    public static boolean isExistIndex(Context context, String key, Stock stock) {
        List<Stock> mystocks = getIndex(context, key);
        boolean isExist = false;
        if (mystocks != null) {
            for (Stock s : mystocks) {
                if (stock.getStockCode().equals(s.getStockCode()) && stock.getCodeType().equals(s.getCodeType())) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * Performs the same read as getIndex.
     */
    public static List<Stock> getIndexList(Context context, String key) {

        String value = (String) QuoteSharedPreferencesUtil.get(context, key, "");
        List<Stock> mystockList = MystockUtils.buildStockListByString(value);

        return mystockList;
    }

    /**
     * 指数保存 列表
     *
     * @param isNotMutil true覆盖/false追加
     */
    public static void saveIndexListToAft(Context context, String key, List<? extends Stock> stockList, boolean isNotMutil) {

        String stockString = MystockUtils.buildStockString(stockList);

        // Follows the same overwrite and append rules as the list form of saveIndexToAft.
        if (isNotMutil) {
            QuoteSharedPreferencesUtil.put(context, key, stockString);
        } else {

            String value = (String) QuoteSharedPreferencesUtil.get(context, key, "");
            if (TextUtils.isEmpty(value)) {
                QuoteSharedPreferencesUtil.put(context, key, stockString);
            } else {
                StringBuilder sbValue = new StringBuilder();
                sbValue.append(value).append("|").append(stockString);
                QuoteSharedPreferencesUtil.put(context, key, sbValue.toString());
            }
        }
    }
}

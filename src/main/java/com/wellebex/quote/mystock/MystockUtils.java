/*
 * Keeps the user's watchlist as one string in shared preferences under the key pref_mystock, and
 * converts between that string and lists of Stock. Each stock becomes a segment of comma-separated
 * fields, and segments are joined with |. Every change reads the stored list, edits it in memory
 * and writes the whole string back, so the stored order is the watchlist order. Stocks are matched
 * by stock code and code type; the name plays no part in matching.
 */
package com.wellebex.quote.mystock;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.QuoteSharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MystockUtils {

    /**
     * Never returns null: a missing or empty preference gives an empty list.
     */
    public static List<Stock> getMystock(Context context) {
        String mystockStr = (String) QuoteSharedPreferencesUtil.get(context, "pref_mystock", "");
        return buildStockListByString(mystockStr);
    }

    /**
     * With override the stored string is replaced; otherwise the new segments go in front of the
     * stored ones, with no check for duplicates.
     */
    public static void saveMystockToPref(Context context, List<? extends Stock> stocks, boolean override) {
        String stockString = buildStockString(stocks);
        if(override) QuoteSharedPreferencesUtil.put(context, "pref_mystock", stockString);
        else {
            String mystock = (String) QuoteSharedPreferencesUtil.get(context, "pref_mystock", "");
            if(TextUtils.isEmpty(mystock)) {
                QuoteSharedPreferencesUtil.put(context, "pref_mystock", stockString);
            } else {
                // If stockString is empty this leaves a leading |, which the parser skips as an
                // empty segment.
                stockString = stockString + "|" + mystock;
                QuoteSharedPreferencesUtil.put(context, "pref_mystock", stockString);
            }
        }
    }

    /**
     * Puts the stock at the top of the list and rewrites the list. An existing entry with the same
     * code and type is kept, so the stock can appear twice.
     */
    public static void saveMystockToPref(Context context, Stock stock) {
        List<Stock> stocks = getMystock(context);
        if(stocks == null) stocks = new ArrayList<>();
        stocks.add(0, stock);
        saveMystockToPref(context, stocks, true);
    }

    /**
     * Reads and rewrites the preference once for each stock in the list.
     */
    public static void deleteMystockFromPref(Context context, List<? extends Stock> stocks) {
        for(Stock stock : stocks) {
            deleteMystockFromPref(context, stock);
        }
    }

    /**
     * Removes every stored entry whose code and type equal the given stock's. The given stock's
     * code and type must be non-null, because equals is called on them.
     */
    public static void deleteMystockFromPref(Context context, Stock stock) {
        List<Stock> stocks = getMystock(context);
        if(stocks != null) {
            Iterator<Stock> iterator = stocks.iterator();
            while(iterator.hasNext()) {
                Stock next = iterator.next();
                if(stock.getStockCode().equals(next.getStockCode())
                        && stock.getCodeType().equals(next.getCodeType())) {
                    iterator.remove();
                }
            }
        }
        saveMystockToPref(context, stocks, true);
    }

    /**
     * A null list builds an empty string, so the preference is set to empty.
     */
    public static void deleteAllMystockFromPref(Context context) {
        saveMystockToPref(context, null, true);
    }

    /**
     * 判断股票是否自选股股票
     */
    public static boolean isExistMystock(Context context, Stock stock) {
        List<Stock> stocks = getMystock(context);
        if(stocks != null) {
            for (Stock tmpStock : stocks) {
                if(stock.getStockCode().equals(tmpStock.getStockCode())
                        && stock.getCodeType().equals(tmpStock.getCodeType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stocks with an empty code or type are dropped. The separator is added only when another
     * stock follows, so skipping the last stocks can leave a trailing |, which parsing ignores.
     */
    public static String buildStockString(List<? extends Stock> stocks) {
        if(stocks == null || stocks.size() == 0) return "";
        Iterator<? extends Stock> iterator = stocks.iterator();
        StringBuilder sb = new StringBuilder();
        while(iterator.hasNext()) {
            Stock stock = iterator.next();
            String stockStr = buildStockString(stock);
            if(!TextUtils.isEmpty(stockStr)) {
                sb.append(stockStr);
                if(iterator.hasNext()) sb.append("|");
            }
        }
        return sb.toString();
    }

    /**
     * Returns name,code,type, or code,type when the name is empty. It returns an empty string for
     * a null stock or one that lacks a code or type.
     */
    private static String buildStockString(Stock stock) {
        StringBuilder sb = new StringBuilder();
        if( stock != null
                && !TextUtils.isEmpty(stock.getStockCode())
                && !TextUtils.isEmpty(stock.getCodeType())) {
            if(!TextUtils.isEmpty(stock.getStockName())) {
                sb.append(stock.getStockName());
                sb.append(",");
            }
            sb.append(stock.getStockCode());
            sb.append(",");
            sb.append(stock.getCodeType());
        }
        return sb.toString();
    }


    /**
     * For example, "Acme,123,X|456,Y" gives Acme/123/X and a nameless 456/Y. Any exception empties
     * the result, so a parse failure loses the whole list rather than part of it.
     */
    public static List<Stock> buildStockListByString(String stockStrings) {
        List<Stock> stocks = new ArrayList<>();
        try {
            if(!TextUtils.isEmpty(stockStrings)) {
                String[] stockStringArray = stockStrings.split("\\|");
                for(String stockString : stockStringArray) {
                    Stock stock = new Stock();
                    if(!TextUtils.isEmpty(stockString)) {
                        String[] stockInfo = stockString.split(",");
                        int stockSize = stockInfo.length;
                        // Segments with fewer than two fields are skipped. Two fields are code and
                        // type. Three or more are name, code and type: code and type are the last
                        // two fields, and the fields before them form the name.
                        if(stockSize < 2) continue;
                        if(stockSize == 2) {
                            stock.setStockCode(stockInfo[0]);
                            stock.setCodeType(stockInfo[1]);
                        } else {
                            stock.setStockName(TextUtils.join(",", Arrays.copyOfRange(stockInfo, 0, stockSize - 2)));
                            stock.setStockCode(stockInfo[stockSize - 2]);
                            stock.setCodeType(stockInfo[stockSize - 1]);
                        }
                        stocks.add(stock);
                    }
                }
            }
        } catch (Exception e) {
            stocks.clear();
            e.printStackTrace();
        }
        return stocks;
    }
}

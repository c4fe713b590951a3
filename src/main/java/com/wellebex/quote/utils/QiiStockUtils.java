/*
 * Static helpers that classify quote code types by prefix or substring, map K-line period
 * constants to another numbering, and convert stocks to and from a two-part string joined by '-'.
 * Each classification is plain string matching on the code type, so a string with no known marker
 * falls into the default case of each check.
 */
package com.wellebex.quote.utils;

import android.text.TextUtils;

import com.wellebex.quote.model.Realtime;
import com.wellebex.quote.model.Stock;

import java.util.regex.Pattern;

public final class QiiStockUtils {

    public static final int KLINE_PERIOD_TYPE_DAY = 0;//日
    public static final int KLINE_PERIOD_TYPE_WEEK = 1;//周
    public static final int KLINE_PERIOD_TYPE_MONTH = 2;//月
    /** 5分钟 */
    public static final int KLINE_PERIOD_TYPE_MINUTE5 = 3;
    /** 15分钟 */
    public static final int KLINE_PERIOD_TYPE_MINUTE15 = 4;
    /** 30分钟 */
    public static final int KLINE_PERIOD_TYPE_MINUTE30 = 5;
    /** 60分钟 */
    public static final int KLINE_PERIOD_TYPE_MINUTE60 = 6;

    /**
     * Matches only strings made of digits. Because the pattern uses '*', an empty string also
     * matches. The pattern is compiled again on every call.
     */
    static boolean isDtkStock(String codeType) {

        Pattern pattern = Pattern.compile("[0-9]*");

        return pattern.matcher(codeType).matches();
    }

    /**
     * Purely numeric types and those starting with XSHG. or XSHE. give CN_STOCK, and XNAS., XNYS.
     * or XASE. give US_STOCK. Every other type also falls back to CN_STOCK, so only the three US
     * prefixes ever yield US_STOCK.
     */
    public static StockCategory getStockCategory(String codeType) {

        if (isDtkStock(codeType) || codeType.startsWith("XSHG.") || codeType.startsWith("XSHE.")) {

            return StockCategory.CN_STOCK;

        } else if (codeType.startsWith("XNAS.") || codeType.startsWith("XNYS.") || codeType.startsWith("XASE.")) {

            return StockCategory.US_STOCK;

        } else {

            return StockCategory.CN_STOCK;
        }
    }

    /**
     * Indexed by the KLINE_PERIOD_TYPE_* values 0 to 6 in order; for example,
     * KLINE_PERIOD_TYPE_MINUTE5 (3) maps to 2.
     */
    static int[] H5_PEROID = new int[]{6, 7, 8, 2, 3, 4, 5};

    public enum StockCategory {
        /** 中国股票：A股 */
        CN_STOCK,

        /** 美股 */
        US_STOCK
    }

    public static boolean isIndex(String type) {

        return type.contains(".MRI");
    }

    public static boolean isGZStock(String type) {

        return type.contains("NEEQ.");
    }
    public static boolean isGZJJZR(String type) {

        return type.contains(".JJZR");
    }
    public static boolean isGZZSZR(String type) {

        return type.contains(".ZSZR");
    }
    public static boolean isGZLWTS(String type) {

        return type.contains(".LWTS");
    }

    /**
     * The stock argument is not read. A period outside 0..6 throws ArrayIndexOutOfBoundsException.
     */
    public static int getKlinePeroid(Stock stock, int peroid) {
        return H5_PEROID[peroid];
    }

    public static boolean isUsStock(Stock stock) {
        return getStockCategory(stock.getCodeType()) == StockCategory.US_STOCK;
    }

    public static Stock createStock(Realtime stock) {

        Stock mStock = new Stock(stock.getCodeType(), stock.getCode());
        mStock.setStockName(stock.getName());
        return mStock;
    }

    /**
     * Splits on '-' and needs at least two parts, else returns null. For "A-B" the Stock is built
     * with code type B and code A, and any parts after the second are dropped.
     */
    public static Stock parseStock(String codeStr) {

        if ((codeStr == null) || (codeStr.length() == 0)) {
            return null;
        }

        String[] ayCode = codeStr.split("-");
        if ((ayCode == null) || (ayCode.length < 2)) {
            return null;
        }

        Stock stock = new Stock(ayCode[1], ayCode[0]);

        return stock;
    }

    public static String serializeStock(Stock stock) {

        return (stock == null) ? null : stock.getCodeType() + "-" + stock.getStockCode();
    }

    public static String serializeStock(Realtime stock) {

        return (stock == null) ? null : serializeStock(createStock(stock));
    }

    public static boolean isFund(String type) {
        return type.contains("XSHG.EU") || type.contains("XSHE.EU") ||  type.contains(".EM.");
    }

    public static boolean isBound(String type) {
        return type.contains("XSHG.D") || type.contains("XSHE.D");
    }
    public static boolean isHK(String type){
        return type.contains("XHKG");
    }

    /**
     * The category here comes from FormatUtils, not from getStockCategory above. CN_STOCK gives 手
     * and any other category gives 股.
     */
    public static String getUinte(String codeType) {
        String unit = "";
        if(FormatUtils.getStockCategory(codeType) == FormatUtils.StockCategory.CN_STOCK){
            unit = "手";
        }else {
            unit = "股";
        }
        return unit;
    }

    public static boolean isBlock(String type) {
        return !TextUtils.isEmpty(type) && (type.contains("XBHS") || type.contains("XBHK"));
    }
}

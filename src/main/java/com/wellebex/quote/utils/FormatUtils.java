/*
 * Turns quote numbers into display text. Prices get a decimal count chosen by market type. Large
 * values collapse into 万 or 亿 units, and fractions become percentages. Volumes get a unit chosen
 * by market. Every number is formatted with Locale.US, so the decimal separator is always a dot
 * whatever the device locale.
 */
package com.wellebex.quote.utils;

import com.wellebex.quote.model.Stock;

import java.util.Locale;

/**
 * 行情数字的显示格式：价格按证券类型定小数位，大数用"万"/"亿"，百分比带"%"。
 * 正数不加"+"，由调用方按涨跌自行添加。
 */
public class FormatUtils {

    private static final double WAN = 1e4;
    private static final double YI = 1e8;

    /**
     * 与 QiiStockUtils.StockCategory 是同一组取值，只是换个名字引用。
     */
    public interface StockCategory {
        QiiStockUtils.StockCategory CN_STOCK = QiiStockUtils.StockCategory.CN_STOCK;
    }

    public static QiiStockUtils.StockCategory getStockCategory(String codeType) {
        return QiiStockUtils.getStockCategory(codeType);
    }

    /**
     * 保留 decimals 位小数（四舍五入）。
     */
    public static String format(int decimals, double value) {
        // The decimal count is spliced into the pattern, so 2 gives "%.2f"; it must be zero or
        // more for the pattern to be valid.
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    public static String formatPrice(String codeType, double price) {
        // QuoteUtils picks the decimal count per market type, so the same price can print with
        // different precision in different markets.
        return format(QuoteUtils.getPricePrecision(codeType), price);
    }

    public static String formatPrice(Stock stock, double price) {
        return formatPrice(stock.getCodeType(), price);
    }

    /**
     * 涨跌额，小数位与价格相同；负数带"-"，正数不带"+"。
     */
    public static String formatPriceChange(String codeType, double change) {
        // Takes the same path as formatPrice, so a change of -0.5 at two decimals gives "-0.50".
        return formatPrice(codeType, change);
    }

    public static String formatPriceChange(Stock stock, double change) {
        return formatPrice(stock, change);
    }

    /**
     * 小数转百分比：0.0256 -> "2.56%"。
     */
    public static String formatPercent(double value) {
        // Negatives keep their sign: -0.013 gives "-1.30%".
        return format(2, value * 100) + "%";
    }

    /**
     * 大数：一万以下原样（整数不带小数，否则 2 位小数），一万起 "1.23万"，一亿起 "1.23亿"。
     */
    public static String formatBigNumber(double value) {
        double abs = Math.abs(value);
        // Tests the magnitude, so negatives get units too: -250,000,000 gives "-2.50亿".
        if (abs >= YI) {
            return format(2, value / YI) + "亿";
        }
        // 12,345 divides to 1.2345 and prints as "1.23万"; 9,999 falls through to the checks below.
        if (abs >= WAN) {
            return format(2, value / WAN) + "万";
        }
        // A whole number below ten thousand prints with no decimals, so 9999.0 gives "9999", while
        // 12.5 gives "12.50".
        if (value == Math.rint(value)) {
            return format(0, value);
        }
        return format(2, value);
    }

    /**
     * 成交量加单位：港股按股，其余按 QiiStockUtils.getUinte（A股"手"，美股"股"）。
     */
    public static String formatStockVolume(Stock stock, double volume) {
        String codeType = stock.getCodeType();
        // Hong Kong is forced to "股" before QiiStockUtils is asked for a unit; the number itself
        // is never divided by lot size.
        String unit = QiiStockUtils.isHK(codeType) ? "股" : QiiStockUtils.getUinte(codeType);
        return formatBigNumber(volume) + unit;
    }
}

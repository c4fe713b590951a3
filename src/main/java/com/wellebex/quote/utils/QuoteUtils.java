/*
 * Collects static quote helpers: one fixed price unit for turning raw integer prices into yuan, a
 * display precision chosen by code type, and max/min searches over an inclusive index range of a
 * numeric list. codeListMap is a shared mutable map that any caller can fill and read.
 */
package com.wellebex.quote.utils;

import com.wellebex.quote.model.Stock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情公共方法：价格单位、价格精度、区间最大/最小值，以及市场代码表。
 */
public class QuoteUtils {

    /**
     * 行情服务器下发的价格都是放大后的整数，除以这个单位得到元：12340 / 1000 = 12.34。
     */
    private static final float PRICE_UNIT = 1000f;

    /**
     * 市场代码表：代码类型 -> 该类型下的证券。
     */
    public static Map<String, ArrayList<Stock>> codeListMap = new HashMap<String, ArrayList<Stock>>();

    public static float getPriceUnit(Stock stock) {
        // stock must not be null; only its code type is passed on.
        return getPriceUnit(stock.getCodeType());
    }

    /**
     * 各类证券的价格单位相同。
     */
    public static float getPriceUnit(String codeType) {
        // codeType is never consulted, so any value, including null, yields 1000.
        return PRICE_UNIT;
    }

    /**
     * 价格显示的小数位数：基金、债券、港股 3 位，其余 2 位。
     */
    public static int getPricePrecision(String codeType) {
        // The first test that holds returns 3; for example, a raw fund price of 12345 divides to
        // 12.345 and keeps all three decimals.
        if (QiiStockUtils.isFund(codeType) || QiiStockUtils.isBound(codeType) || QiiStockUtils.isHK(codeType)) {
            return 3;
        }
        return 2;
    }

    /**
     * list 中下标 from 到 to（含两端）的最大值。
     */
    public static <T extends Number> T getTopValue(List<T> list, int from, int to) {
        // from must be a valid index and to below the list size. When to is less than from, the
        // loop does not run and the element at from is returned.
        T top = list.get(from);
        for (int i = from + 1; i <= to; i++) {
            // Comparing through doubleValue lets any Number subtype be used. Ties keep the earlier
            // element: for [3, 7, 7, 2] over 0..3, the 7 at index 1 is returned.
            if (list.get(i).doubleValue() > top.doubleValue()) {
                top = list.get(i);
            }
        }
        return top;
    }

    /**
     * list 中下标 from 到 to（含两端）的最小值。
     */
    public static <T extends Number> T getBottomValue(List<T> list, int from, int to) {
        T bottom = list.get(from);
        for (int i = from + 1; i <= to; i++) {
            // Strict less-than again keeps the earliest of equal minima.
            if (list.get(i).doubleValue() < bottom.doubleValue()) {
                bottom = list.get(i);
            }
        }
        return bottom;
    }
}

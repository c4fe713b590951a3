/*
 * Shared string constants: tags for stock content sections, K-line indicator and moving-average
 * setting keys, and a few other keys; it holds no logic.
 */
package com.wellebex.quote.data;

public class ConstantValue {

    /**
     * These five are static but not final, so any code can reassign them at run time and every
     * reader sees the change; the constants below cannot change.
     */
    public static String F10TAG = "f10_red";
    public static String CAPITALTAG = "capital_url";
    public static String STOCK_NOTICE = "gonggao";
    public static String STOCK_REPORT = "yanbao";
    public static String STOCK_NEWS = "news";
    /**
     * Each of these three pairs by name with one of the tags above, but the values differ, so the
     * two sets are not interchangeable.
     */
    public final static String NOTICE_PID = "gsgg";
    public final static String REPORT_PID = "report";
    public final static String NEWS_PID = "xwzx";

    /**
     * Indicator keys share the kline_index_ prefix and a numbered suffix; the numbers run from 1
     * up to 3 at most, and some indicators stop at 1 or 2.
     */
    public final static String KEY_KLINE_INDEX_VOL1 = "kline_index_volhs1";
    public final static String KEY_KLINE_INDEX_VOL2 = "kline_index_volhs2";
    public final static String KEY_KLINE_INDEX_MACD1 = "kline_index_macd1";
    public final static String KEY_KLINE_INDEX_MACD2 = "kline_index_macd2";
    public final static String KEY_KLINE_INDEX_MACD3 = "kline_index_macd3";
    public final static String KEY_KLINE_INDEX_KDJ1 = "kline_index_kdj1";
    public final static String KEY_KLINE_INDEX_KDJ2 = "kline_index_kdj2";
    public final static String KEY_KLINE_INDEX_KDJ3 = "kline_index_kdj3";
    public final static String KEY_KLINE_INDEX_RSI1 = "kline_index_rsi1";
    public final static String KEY_KLINE_INDEX_RSI2 = "kline_index_rsi2";
    public final static String KEY_KLINE_INDEX_RSI3 = "kline_index_rsi3";
    public final static String KEY_KLINE_INDEX_BOLL1 = "kline_index_boll1";
    public final static String KEY_KLINE_INDEX_BOLL2 = "kline_index_boll2";
    public final static String KEY_KLINE_INDEX_WR1 = "kline_index_wr1";
    public final static String KEY_KLINE_INDEX_WR2 = "kline_index_wr2";
    public final static String KEY_KLINE_INDEX_BIAS1 = "kline_index_bias1";
    public final static String KEY_KLINE_INDEX_BIAS2 = "kline_index_bias2";
    public final static String KEY_KLINE_INDEX_BIAS3 = "kline_index_bias3";
    /**
     * The constant name has no digit, yet its value ends in 1, so search by the value, not the
     * name.
     */
    public final static String KEY_KLINE_INDEX_VR = "kline_index_vr1";
    public final static String KEY_KLINE_INDEX_DMA1 = "kline_index_dma1";
    public final static String KEY_KLINE_INDEX_DMA2 = "kline_index_dma2";
    public final static String KEY_KLINE_INDEX_DMA3 = "kline_index_dma3";
    public final static String KEY_KLINE_INDEX_CCI1 = "kline_index_cci1";
    public final static String KEY_KLINE_INDEX_DMI1 = "kline_index_dmi1";
    public final static String KEY_KLINE_INDEX_DMI2 = "kline_index_dmi2";
    public final static String KEY_KLINE_INDEX_PSY1 = "kline_index_psy1";
    public final static String KEY_KLINE_INDEX_PSY2 = "kline_index_psy2";
    public static final String KEY_KLINE_SET_MA1 = "kline_set_ma1";
    public static final String KEY_KLINE_SET_MA2 = "kline_set_ma2";
    public static final String KEY_KLINE_SET_MA3 = "kline_set_ma3";
    public final static String KEY_KLINE_INDICATOR = "kline_indicator";
    /**
     * Unlike its neighbours, this value is camelCase rather than snake_case.
     */
    public final static String KEY_KLINE_BAR_WIDTH = "mKlineBarWidth";
    public final static String PREF_MYSTOCK_KEY = "pref_mystock";
    public final static String KEY_PING_AN_USER = "CF_USER_001_01";
    public final static String KEY_EXCLUSIVE_TYP = "exclusive_type";
}

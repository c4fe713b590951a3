/*
 * Supplies the adjustable periods for each K-line technical indicator, read from shared
 * preferences with fixed defaults, together with the label shown beside each period. One shared
 * instance comes from getIntances. Calling get with an indicator type value fills two
 * index-aligned lists, titles and params, and returns a new object holding them. Callers read the
 * result through getTitles and getParams, where title i labels param i.
 */
package com.wellebex.quote.view.kline.setting;

import android.content.Context;

import com.wellebex.quote.application.H5QuoteApplication;
import com.wellebex.quote.utils.QuoteSharedPreferencesUtil;
import com.wellebex.quote.view.kline.QwKlineView;

import java.util.ArrayList;
import java.util.List;

public class KlineIndex {

    /**
     * Lazily created shared instance; its own titles and params fields are also overwritten by
     * each get call.
     */
    private static KlineIndex intances = null;
    /**
     * Application context, taken when the object is constructed and used for every preferences
     * read.
     */
    private Context mContext = H5QuoteApplication.getApplication();
    /**
     * Periods in display order, always the same length as titles.
     */
    private List<Integer> params;
    private List<String> titles;

    private KlineIndex() {
    }

    /**
     * Stores the given lists without copying, so an object returned by get shares its lists with
     * the singleton's fields.
     */
    private KlineIndex(List<Integer> params, List<String> titles) {
        this.params = params;
        this.titles = titles;
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static KlineIndex getIntances() {
        if (intances == null) {
            intances = new KlineIndex();
        }
        return intances;
    }

    /**
     * Replaces this object's own lists with fresh empty ones before branching, fills them for the
     * matching type, then wraps those same two list objects in a new KlineIndex. After the call,
     * the singleton's getTitles and getParams return the same lists as the result. For a type that
     * matches no branch the result is null and the singleton's lists stay empty. Each preference
     * value is cast to Integer and unboxed, so a stored value of another type would fail here.
     */
    public KlineIndex get(int type) {
        params = new ArrayList<Integer>();
        titles = new ArrayList<String>();
        KlineIndex index = null;
        // Moving averages, three periods: with the defaults the result is params [5, 10, 30]
        // labelled MA1, MA2, MA3. These keys use the kline_set_ prefix rather than kline_index_,
        // so whatever saves them must use the same keys.
        if (type == QwKlineView.TechnicalIndicatorType.AVG.getValue()) {
            titles.add("MA1");
            titles.add("MA2");
            titles.add("MA3");
            int ma1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_set_ma1", 5);
            int ma2 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_set_ma2", 10);
            int ma3 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_set_ma3", 30);
            params.add(Integer.valueOf(ma1));
            params.add(Integer.valueOf(ma2));
            params.add(Integer.valueOf(ma3));
            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.MACD.getValue()) {
            titles.add("短期");
            titles.add("长期");
            titles.add("参数M");
            int macd1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_macd1", 12);
            int macd2 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_macd2", 26);
            int macd3 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_macd3", 9);

            params.add(Integer.valueOf(macd1));
            params.add(Integer.valueOf(macd2));
            params.add(Integer.valueOf(macd3));

            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.KDJ.getValue()) {
            titles.add("日");
            titles.add("日");
            titles.add("日");

            int kdj1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_kdj1", 9);
            int kdj2 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_kdj2", 3);
            int kdj3 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_kdj3", 3);

            params.add(Integer.valueOf(kdj1));
            params.add(Integer.valueOf(kdj2));
            params.add(Integer.valueOf(kdj3));

            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.RSI.getValue()) {
            titles.add("日");
            titles.add("日");
            titles.add("日");

            int rsi1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_rsi1", 6);
            int rsi2 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_rsi2", 12);
            int rsi3 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_rsi3", 24);
            params.add(Integer.valueOf(rsi1));
            params.add(Integer.valueOf(rsi2));
            params.add(Integer.valueOf(rsi3));

            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.VOL.getValue()) {
            titles.add("MA1");
            titles.add("MA2");
            int vol1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_volhs1", 5);
            int vol2 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_volhs2", 10);
            params.add(Integer.valueOf(vol1));
            params.add(Integer.valueOf(vol2));
            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.BOLL.getValue()) {
            titles.add("日");
            titles.add("宽度");
            int boll1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_boll1", 20);
            int boll2 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_boll2", 2);
            params.add(Integer.valueOf(boll1));
            params.add(Integer.valueOf(boll2));
            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.PSY.getValue()) {
            titles.add("参数N");
            titles.add("参数M");
            int psy1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_psy1", 12);
            int psy2 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_psy2", 6);
            params.add(Integer.valueOf(psy1));
            params.add(Integer.valueOf(psy2));
            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.DMI.getValue()) {
            titles.add("参数N");
            titles.add("参数M");
            int dmi1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_dmi1", 14);
            int dmi2 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_dmi2", 6);
            params.add(Integer.valueOf(dmi1));
            params.add(Integer.valueOf(dmi2));
            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.WR.getValue()) {
            titles.add("短期");
            titles.add("长期");
            int wr1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_wr1", 14);
            int wr2 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_wr2", 28);
            params.add(Integer.valueOf(wr1));
            params.add(Integer.valueOf(wr2));
            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.DMA.getValue()) {
            titles.add("短期");
            titles.add("长期");
            titles.add("参数M");
            int dma1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_dma1", 10);
            int dma2 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_dma2", 50);
            int dma3 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_dma3", 10);
            params.add(Integer.valueOf(dma1));
            params.add(Integer.valueOf(dma2));
            params.add(Integer.valueOf(dma3));
            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.BIAS.getValue()) {
            titles.add("日");
            titles.add("日");
            titles.add("日");
            int bias1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_bias1", 6);
            int bias2 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_bias2", 12);
            int bias3 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_bias3", 24);
            params.add(Integer.valueOf(bias1));
            params.add(Integer.valueOf(bias2));
            params.add(Integer.valueOf(bias3));
            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.VR.getValue()) {
            titles.add("日");
            int vr1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_vr1", 26);
            params.add(Integer.valueOf(vr1));
            index = new KlineIndex(params, titles);
        } else if (type == QwKlineView.TechnicalIndicatorType.CCI.getValue()) {
            titles.add("日");
            int cci1 = (Integer) QuoteSharedPreferencesUtil.get(mContext, "kline_index_cci1", 14);
            params.add(Integer.valueOf(cci1));
            index = new KlineIndex(params, titles);
        }
        // Null when no branch matched.
        return index;
    }

    /**
     * Returns the live list, not a copy; a later get call on the singleton points this field at a
     * new list.
     */
    public List<String> getTitles() {
        return titles;
    }

    public List<Integer> getParams() {
        return params;
    }
}

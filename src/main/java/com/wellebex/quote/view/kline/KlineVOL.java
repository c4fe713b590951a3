/*
 * Builds the two moving averages of trading volume for a K-line VOL indicator and returns them by
 * bar index. The constructor and setKlineData both run init, which rebuilds both lists in one
 * pass, so each list has one entry per bar, in bar order. The periods come from the static
 * PARAM_VALUE, which every instance shares.
 */
package com.wellebex.quote.view.kline;

import com.wellebex.quote.utils.QuoteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * vol 指标
 */
public class KlineVOL {
    private List<StockKlineItem> klineData;// k线数据
    private List<Float> maVol5;
    private List<Float> maVol10;
    /**
     * Running volume sums for the current window, or for all bars so far while fewer than a full
     * period exist.
     */
    private long volHsMA5Sum;
    private long volHsMA10Sum;

    /**
     * Index 0 is the short period and index 1 the long one; no other entry is read.
     */
    private static int PARAM_VALUE[] = {5, 10};// vol默认参数

    public KlineVOL(List<StockKlineItem> klineData) {
        this.klineData = null;
        this.klineData = klineData;
        init();
    }

    public void setKlineData(List<StockKlineItem> klineData) {
        this.klineData = klineData;
        init();
    }

    /**
     * 计算成交量的两条均线，数据不足一个周期时按已有数据求平均
     */
    public void init() {

        maVol10 = new ArrayList<Float>();
        maVol5 = new ArrayList<Float>();

        // Bar 0 seeds both averages with its own volume, so an empty list makes get(0) throw: at
        // least one bar is required.
        maVol10.add(Float.valueOf(klineData.get(0).getVolume()));
        maVol5.add(Float.valueOf(klineData.get(0).getVolume()));
        volHsMA5Sum = klineData.get(0).getVolume();
        volHsMA10Sum = klineData.get(0).getVolume();

        for (int i = 1; i < klineData.size(); i++) {
            if (i < PARAM_VALUE[0]) {
                volHsMA5Sum += klineData.get(i).getVolume();
                // Before a full window exists, the sum is averaged over the i+1 bars seen so far;
                // long division drops the fraction, so volumes 3 and 4 give 7/2 = 3.
                maVol5.add(Float.valueOf(volHsMA5Sum / (i + 1)));
            } else {
                // The window slides by adding the new bar and subtracting the bar PARAM_VALUE[0]
                // positions back.
                volHsMA5Sum += klineData.get(i).getVolume() - klineData.get(i - PARAM_VALUE[0]).getVolume();
                maVol5.add(Float.valueOf(volHsMA5Sum / PARAM_VALUE[0]));
            }
            if (i < PARAM_VALUE[1]) {
                volHsMA10Sum += klineData.get(i).getVolume();
                maVol10.add(Float.valueOf(volHsMA10Sum / (i + 1)));
            } else {
                volHsMA10Sum += klineData.get(i).getVolume() - klineData.get(i - PARAM_VALUE[1]).getVolume();
                maVol10.add(Float.valueOf(volHsMA10Sum / PARAM_VALUE[1]));
            }
        }

    }

    /**
     * 指定索引获取MA10 的值
     */
    public float getMaVol10Value(int index) {

        // Returns 0 when there is no data or the index is negative; an index at or past the size
        // still throws from List.get.
        if (maVol10 == null || maVol10.size() == 0 || index < 0) {
            return 0;
        }

        return maVol10.get(index).floatValue();

    }

    /**
     * 指定索引获取MA5 的值
     */
    public float getMaVol5Value(int index) {

        if (maVol5 == null || maVol5.size() == 0 || index < 0) {
            return 0;
        }

        return maVol5.get(index).floatValue();

    }

    public static void setParam(int[] value) {
        if(value!=null && value.length>=2){
            if(!Arrays.equals(value,PARAM_VALUE)){
                // Lists that are already built keep their old periods until init runs again.
                PARAM_VALUE = value;
            }
        }
    }

    /**
     * 获得VOL 中的MA5最大值
     */
    public float getVOL5TopValue(int from, int to) {
        return (maVol5 == null || maVol5.size() <= 0) ? 0 : QuoteUtils.getTopValue(maVol5, from, to).floatValue();
    }

    /**
     * 获得VOL 中的MA5最小值
     */
    public float getVOL5BottomValue(int from, int to) {
        return (maVol5 == null || maVol5.size() <= 0) ? 0 : QuoteUtils.getBottomValue(maVol5, from, to).floatValue();
    }

    /**
     * 获得VOL 中的MA10最大值
     */
    public float getVOL10TopValue(int from, int to) {
        return (maVol10 == null || maVol10.size() <= 0) ? 0 : QuoteUtils.getTopValue(maVol10, from, to).floatValue();
    }

    /**
     * 获得VOL 中的MA10最小值
     */
    public float getVOL10BottomValue(int from, int to) {
        return (maVol10 == null || maVol10.size() <= 0) ? 0 : QuoteUtils.getBottomValue(maVol10, from, to).floatValue();
    }


    /**
     * 获得vol的数据
     */
    public long getVolValue(int index) {
        return klineData.get(index).getVolume();
    }

}

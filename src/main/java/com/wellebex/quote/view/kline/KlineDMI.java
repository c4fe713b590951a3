/*
 * Computes the DMI indicator set (PDI, MDI, ADX and ADXR) for a list of candles, and answers
 * per-bar lookups and range extremes. The constructor and setKlineData both store the candle list
 * and run init. init rebuilds every series in one pass from the current static PARAM_VALUE, so a
 * change made through setParam takes effect only at the next init. Each series gets a zero at
 * index 0 and then one value per later candle. The per-position getters return 0 when data is
 * absent or the position is out of range, the Top/Bottom methods return 0 when there is no data,
 * and the range scans are delegated to QuoteUtils.
 */
package com.wellebex.quote.view.kline;

import com.wellebex.quote.utils.QuoteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KlineDMI {

    /**
     * init fills all eight lists together, so after a run with candles each list has exactly as
     * many entries as klineData and a candle index is also a list index; index 0 always holds 0.
     */
    private List<Float> PDIList;   /* 多头上升动向PDI*/
    private List<Float> MDIList; /* 空头下跌动向MDI*/
    private List<Float> ADXList; /* 动向平均DMI值ADX*/
    private List<Float> ADXRList;    /* 评估数值ADXR*/

    private List<Float> UPDMList;  /*上升动向UPDM*/
    private List<Float> DOWNDMList;    /*下跌动向DOWNDM*/
    private List<Float> DXList;     /*动向值DX*/
    private List<Float> TRList;     /*价格波动幅度TR*/
    /**
     * Held by reference, not copied, and read only while init runs; when set to null, init does
     * nothing and the series keep what they held before.
     */
    private List<StockKlineItem> klineData = null;
    /**
     * Both are overwritten from PARAM_VALUE at the start of every init: n is the window for
     * summing directional moves and true range, m the window for averaging DX and the lag used for
     * ADXR.
     */
    private int _DMInParam = 14;
    private int _DMImParam = 6;

    /**
     * Static, so shared by every instance; defaults to n=14 and m=6.
     */
    public static int[] PARAM_VALUE = {14, 6};

    /**
     * Runs the full calculation straight away, so the getters are usable as soon as the object
     * exists.
     */
    public KlineDMI(ArrayList<StockKlineItem> klineDatas) {
        this.klineData = klineDatas;
        init();
    }

    public void setKlineData(List<StockKlineItem> klineDatas) {
        this.klineData = klineDatas;
        init();
    }

    /**
     * Ignores null, arrays shorter than two and arrays equal to the current one; otherwise it
     * stores the caller's array itself, and only series computed by later init calls use it.
     * Entries past the second are never read.
     */
    public static void setParam(int[] value) {
        if (value != null && value.length >= 2 && !Arrays.equals(value, PARAM_VALUE)) {
            PARAM_VALUE = value;
        }
    }

    /**
     * 多头上升动向PDI
     */
    public float getPDIData(int position) {
        // Positions outside the computed series, including any position before init has filled the
        // list, yield 0.
        if (PDIList != null && position >= 0 && position < PDIList.size()) {
            return PDIList.get(position);
        }
        return 0;
    }

    public float getPDITopValue() {
        if (klineData == null || klineData.size() == 0) {
            return 0;
        }
        // Scans the whole series, from the first candle to the last.
        return getPDITopValue(0, klineData.size() - 1);
    }

    public float getPDITopValue(int begin, int end) {
        if (PDIList != null && PDIList.size() > 0) {
            return QuoteUtils.getTopValue(PDIList, begin, end).floatValue();
        }
        return 0;
    }


    public float getPDIBottomValue() {
        if (klineData == null || klineData.size() == 0) {
            return 0;
        }
        return getPDIBottomValue(0, klineData.size() - 1);
    }

    public float getPDIBottomValue(int begin, int end) {
        if (PDIList != null && PDIList.size() > 0) {
            return QuoteUtils.getBottomValue(PDIList, begin, end).floatValue();
        }
        return 0;
    }

    /**
     * 空头下跌动向MDI
     */
    public float getMDIData(int position) {
        if (MDIList != null && position >= 0 && position < MDIList.size()) {
            return MDIList.get(position);
        }
        return 0;
    }

    public float getMDITopValue() {
        if (klineData == null || klineData.size() == 0) {
            return 0;
        }
        return getMDITopValue(0, klineData.size() - 1);
    }

    public float getMDITopValue(int begin, int end) {
        if (MDIList != null && MDIList.size() > 0) {
            return QuoteUtils.getTopValue(MDIList, begin, end).floatValue();
        }
        return 0;
    }


    public float getMDIBottomValue() {
        if (klineData == null || klineData.size() == 0) {
            return 0;
        }
        return getMDIBottomValue(0, klineData.size() - 1);
    }


    public float getMDIBottomValue(int begin, int end) {
        if (MDIList != null && MDIList.size() > 0) {
            return QuoteUtils.getBottomValue(MDIList, begin, end).floatValue();
        }
        return 0;
    }


    /**
     * 动向平均DMI值ADX
     */
    public float getADXData(int position) {
        if (ADXList != null && position >= 0 && position < ADXList.size()) {
            return ADXList.get(position);
        }
        return 0;
    }

    public float getADXTopValue() {
        if (klineData == null || klineData.size() == 0) {
            return 0;
        }
        return getADXTopValue(0, klineData.size() - 1);
    }


    public float getADXTopValue(int begin, int end) {
        if (ADXList != null && ADXList.size() > 0) {
            return QuoteUtils.getTopValue(ADXList, begin, end).floatValue();
        }
        return 0;
    }


    public float getADXBottomValue() {
        if (klineData == null || klineData.size() == 0) {
            return 0;
        }
        return getADXBottomValue(0, klineData.size() - 1);
    }


    public float getADXBottomValue(int begin, int end) {
        if (ADXList != null && ADXList.size() > 0) {
            return QuoteUtils.getBottomValue(ADXList, begin, end).floatValue();
        }
        return 0;
    }


    /**
     * 评估数值ADXR
     */
    public float getADXRData(int position) {
        if (ADXRList != null && position >= 0 && position < ADXRList.size()) {
            return ADXRList.get(position);
        }
        return 0;
    }

    public float getADXRTopValue() {
        if (klineData == null || klineData.size() == 0) {
            return 0;
        }
        return getADXRTopValue(0, klineData.size() - 1);
    }

    public float getADXRTopValue(int begin, int end) {
        if (ADXRList != null && ADXRList.size() > 0) {
            return QuoteUtils.getTopValue(ADXRList, begin, end).floatValue();
        }
        return 0;
    }


    public float getADXRBottomValue() {
        if (klineData == null || klineData.size() == 0) {
            return 0;
        }
        return getADXRBottomValue(0, klineData.size() - 1);
    }


    public float getADXRBottomValue(int begin, int end) {
        if (ADXRList != null && ADXRList.size() > 0) {
            return QuoteUtils.getBottomValue(ADXRList, begin, end).floatValue();
        }
        return 0;
    }


    public float getDMITopValue() {
        if (klineData == null || klineData.size() == 0) {
            return 0;
        }
        return getDMITopValue(0, klineData.size() - 1);
    }

    public float getDMITopValue(int begin, int end) {
        // Only PDIList is checked because init fills all four displayed series together, with
        // equal lengths.
        if (PDIList != null && PDIList.size() > 0) {
            float ref1 = QuoteUtils.getTopValue(PDIList, begin, end).floatValue();
            float ref2 = QuoteUtils.getTopValue(MDIList, begin, end).floatValue();
            float ref3 = QuoteUtils.getTopValue(ADXList, begin, end).floatValue();
            float ref4 = QuoteUtils.getTopValue(ADXRList, begin, end).floatValue();
            // The largest of the four maxima is one upper bound covering every series; for example
            // maxima of 30, 25, 40 and 35 give 40.
            float ref5 = Math.max(Math.max(Math.max(ref1, ref2), ref3), ref4);
            return ref5;
        }
        return 0;
    }


    public float getDMIBottomValue() {
        if (klineData == null || klineData.size() == 0) {
            return 0;
        }
        return getDMIBottomValue(0, klineData.size() - 1);
    }


    public float getDMIBottomValue(int begin, int end) {
        if (PDIList != null && PDIList.size() > 0) {
            float ref1 = QuoteUtils.getBottomValue(PDIList, begin, end).floatValue();
            float ref2 = QuoteUtils.getBottomValue(MDIList, begin, end).floatValue();
            float ref3 = QuoteUtils.getBottomValue(ADXList, begin, end).floatValue();
            float ref4 = QuoteUtils.getBottomValue(ADXRList, begin, end).floatValue();
            // Likewise, the smallest of the four minima is one lower bound covering every series.
            float ref5 = Math.min(Math.min(Math.min(ref1, ref2), ref3), ref4);
            return ref5;
        }
        return 0;
    }

    /**
     * Rebuilds every series from klineData in a single forward pass; running sums carry the
     * sliding windows, so each step costs constant time instead of re-summing n or m values.
     */
    private void init() {
        if (klineData != null) {
            int klineSize = klineData.size();
            // Existing lists are reused and cleared rather than replaced, so a new data set
            // discards earlier results.
            if (PDIList == null) {
                PDIList = new ArrayList<Float>(klineSize);
            }
            PDIList.clear();
            if (MDIList == null) {
                MDIList = new ArrayList<Float>(klineSize);
            }
            MDIList.clear();
            if (ADXList == null) {
                ADXList = new ArrayList<Float>(klineSize);
            }
            ADXList.clear();
            if (ADXRList == null) {
                ADXRList = new ArrayList<Float>(klineSize);
            }
            ADXRList.clear();
            if (UPDMList == null) {
                UPDMList = new ArrayList<Float>(klineSize);
            }
            UPDMList.clear();
            if (DOWNDMList == null) {
                DOWNDMList = new ArrayList<Float>(klineSize);
            }
            DOWNDMList.clear();
            if (DXList == null) {
                DXList = new ArrayList<Float>(klineSize);
            }
            DXList.clear();
            if (TRList == null) {
                TRList = new ArrayList<Float>(klineSize);
            }
            TRList.clear();
            double mSUMDM = 0;
            double mMSUMDM = 0;
            double mADX = 0;
            double mTR = 0;
            // Bar 0 has no previous bar to compare with, so every series starts at 0; the loop
            // below then inserts at index i, which relies on each list holding exactly i entries
            // at that point.
            UPDMList.add(0, 0f);
            DOWNDMList.add(0, 0f);
            DXList.add(0, 0f);
            TRList.add(0, 0f);
            PDIList.add(0, 0f);
            MDIList.add(0, 0f);
            ADXList.add(0, 0f);
            ADXRList.add(0, 0f);
            // The static parameters are read here, once per calculation.
            _DMInParam = PARAM_VALUE[0];
            _DMImParam = PARAM_VALUE[1];


            for (int i = 1; i < klineSize; ++i) {

                // The upward move is today's high minus yesterday's high, and the downward move is
                // yesterday's low minus today's low; each is floored at 0.
                UPDMList.add(i, (float) (klineData.get(i).getHighPrice() - klineData.get(i - 1).getHighPrice()));
                if (UPDMList.get(i) < 0.0) {
                    UPDMList.set(i, 0F);
                }

                DOWNDMList.add(i, (float) (klineData.get(i - 1).getLowPrice() - klineData.get(i).getLowPrice()));
                if (DOWNDMList.get(i) < 0.0) {
                    DOWNDMList.set(i, 0F);
                }
                // Only the larger move survives and a tie clears both. Example: the high rises by
                // 2 and the low falls by 1, so UPDM stays 2 and DOWNDM becomes 0.
                if (UPDMList.get(i) > DOWNDMList.get(i)) {
                    DOWNDMList.set(i, 0F);
                } else if (UPDMList.get(i) < DOWNDMList.get(i)) {

                    UPDMList.set(i, 0F);
                } else {
                    DOWNDMList.set(i, 0F);
                    UPDMList.set(i, 0F);
                }

                // Sliding sum over the last n bars: before bar n the values only accumulate, and
                // from then on the bar leaving the window is subtracted. With n=14, at i=14 the
                // zero at index 0 is removed, leaving bars 1 to 14.
                if (i < _DMInParam) {
                    mSUMDM += UPDMList.get(i);
                } else {
                    mSUMDM += UPDMList.get(i) - UPDMList.get(i - _DMInParam);
                }

                if (i < _DMInParam) {
                    mMSUMDM += DOWNDMList.get(i);
                } else {
                    mMSUMDM += DOWNDMList.get(i) - DOWNDMList.get(i - _DMInParam);
                }


                float dTR = 0f;
                // True range is the largest of today's high-low span and the gaps from yesterday's
                // close to today's high and low, so a gap between bars counts in full.
                float TR1 = (float) Math.abs(klineData.get(i).getHighPrice() - klineData.get(i).getLowPrice());

                float TR2 = (float) Math.abs(klineData.get(i).getHighPrice() - klineData.get(i - 1).getClosePrice());
                float TR3 = (float) Math.abs(klineData.get(i).getLowPrice() - klineData.get(i - 1).getClosePrice());

                dTR = Math.max(Math.max(TR1, TR2), TR3);

                TRList.add(i, dTR);
                if (i < _DMInParam) {
                    mTR = mTR + TRList.get(i);
                } else {
                    mTR += TRList.get(i) - TRList.get(i - _DMInParam);
                }

                // PDI and MDI are each a summed move divided by summed true range, as a
                // percentage; a window with zero true range gives 0 for both instead of dividing
                // by zero.
                if (mTR != 0F) {
                    PDIList.add(i, (float) ((mSUMDM / mTR) * 100));
                    MDIList.add(i, (float) ((mMSUMDM / mTR) * 100d));
                } else {
                    PDIList.add(i, 0F);
                    MDIList.add(i, 0F);
                }
                float tpdi = PDIList.get(i);
                // DX measures how one-sided the movement is: PDI 30 and MDI 10 give
                // |30-10|/(30+10)*100 = 50, and when both are zero DX is 0.
                if (tpdi + MDIList.get(i) != 0) {
                    DXList.add(i, (Math.abs(PDIList.get(i) - MDIList.get(i)) / (PDIList.get(i) + MDIList.get(i)) * 100));
                } else {
                    DXList.add(i, 0f);
                }

                //平均动向DX
                if (i < _DMImParam) {
                    // During warm-up the divisor is i+1, which counts the zero at index 0, so
                    // DX[1]=40 gives a first ADX of 20; from bar m on it is a plain m-bar average.
                    mADX = mADX + DXList.get(i);
                    ADXList.add(i, (float) (mADX / (i + 1)));
                } else {
                    mADX += DXList.get(i) - DXList.get(i - _DMImParam);
                    ADXList.add(i, (float) (mADX / _DMImParam));
                }

                // ADXR averages today's ADX with the ADX m bars earlier, e.g. with m=6 bar 8 uses
                // ADX[8] and ADX[2]; before bar m it uses the previous bar's ADX instead.
                if (i < _DMImParam) {
                    ADXRList.add(i, (ADXList.get(i - 1) + ADXList.get(i)) / 2);
                } else {
                    ADXRList.add(i, (ADXList.get(i) + ADXList.get(i - _DMImParam)) / 2);
                }
            }
        }
    }
}

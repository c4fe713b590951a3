/*
 * Shows a pair of quota figures for each of four fixed cross-border codes. The constructor builds
 * the four Stock entries and asks for a one-time realtime load. The anonymous handler keeps the
 * replies in mRvData, either replacing the whole cache or swapping matching entries in place, and
 * then redraws every label from that cache. registerAutoPush and unRegisterAutoPush start and stop
 * pushed updates for the same mStocks, and those updates feed the same handler.
 */
package com.wellebex.quote.view.home.hushgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HuSGTHeadView extends LinearLayout {
    public Context mContext;
    List<Stock> mStocks;
    /**
     * Holds StockRealtime objects typed as Object; refreshView and the merge loop cast each entry
     * back.
     */
    List<Object> mRvData = new ArrayList<>();

    private TextView sseSurplusQuota, sseQuota, dsSurplusQuota, dsQuota, hHksSurplusQuota, hHksQuota,
            sHksSurplusQuota, sHksQuota;
    /**
     * At least one integer digit and exactly two decimals, so 1.5 formats as 1.50.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    public HuSGTHeadView(Context context) {
        this(context, null);
    }

    public HuSGTHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuSGTHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        // iniData relies on initView having already created mStocks, which it reads and fills.
        iniData();
    }

    protected void initView() {
        mStocks = new ArrayList<>();
        LayoutInflater.from(mContext).inflate(R.layout.hushenk_head_quote_layout, this);

        sseQuota = (TextView) findViewById(R.id.sse_quota);
        sseSurplusQuota = (TextView) findViewById(R.id.sse_surplus_quota);

        dsQuota = (TextView) findViewById(R.id.ds_quota);
        dsSurplusQuota = (TextView) findViewById(R.id.ds_surplus_quota);

        hHksQuota = (TextView) findViewById(R.id.h_hks_quota);
        hHksSurplusQuota = (TextView) findViewById(R.id.h_hks_surplus_quota);
        sHksQuota = (TextView) findViewById(R.id.s_hks_quota);
        sHksSurplusQuota = (TextView) findViewById(R.id.s_hks_surplus_quota);
    }

    private void iniData() {
        // Fills the four codes only once; when called from the constructor the list is always
        // empty here.
        if (mStocks.size() <= 0) {
            List<Stock> mLists = new ArrayList<Stock>();
            Stock stock1 = new Stock("SH2HK", "XSHG.M", "沪股通余额代码");
            Stock stock2 = new Stock("SZ2HK", "XSHE.M", "深股通余额代码");
            Stock stock3 = new Stock("HK2SH", "XSHG.M", "港沪通余额代码");
            Stock stock4 = new Stock("HK2SZ", "XSHE.M", "港深通余额代码");

            mLists.add(stock1);
            mLists.add(stock2);
            mLists.add(stock3);
            mLists.add(stock4);
            mStocks.addAll(mLists);
        }

        QuoteNetwork.loadRealtime(mStocks, QuoteFiles.REALTIME_FIELDS, mHandler, null);

    }

    @SuppressLint("HandlerLeak")
    HSQuoteHandler mHandler = new HSQuoteHandler() {
        @Override
        public void handleData(int funcId, Object data, Object object) {
            List<StockRealtime> stockRealtimes = (List<StockRealtime>) data;
            // 3001 replaces the cache wholesale; a null reply keeps the old cache but still falls
            // through to refreshView.
            if (funcId == 3001) {
                if (stockRealtimes != null) {
                    mRvData.clear();
                    mRvData.addAll(stockRealtimes);
                }
            } else if (funcId == 4001) {
                // 4001 merges into the cache. An update replaces the entry with the same code,
                // code type and name at the same index, so order is kept. An update with no match
                // is dropped, so entries only ever come from a 3001 reply.
                if (stockRealtimes.size() == 0 && mRvData.size() <= 0) {
                    return;
                }
                for (StockRealtime stockRtime : stockRealtimes) {
                    for (int i = 0; i < mRvData.size(); i++) {
                        StockRealtime mData = (StockRealtime) mRvData.get(i);
                        if (stockRtime.getCode().equals(mData.getCode()) && stockRtime.getCodeType().equals(mData.getCodeType())
                                && stockRtime.getName().equals(mData.getName())) {
                            mRvData.remove(i);
                            mRvData.add(i, stockRtime);
                        }
                    }
                }
            }
            refreshView();
        }

        @Override
        public void handleNoData(int funcId, Object object) {

        }

        @Override
        public void handleError(int funcId, Object error, Object object) {

        }
    };

    public void registerAutoPush() {
        // Uses the same handler and stock list as the one-time load, so pushed data lands in the
        // same cache.
        QuoteNetwork.loadListRealtimeAotoPush(mStocks, QuoteFiles.REALTIME_FIELDS, mHandler, null);
    }

    public void unRegisterAutoPush() {
        QuoteNetwork.loadListRealtimeAutoPushStop(mStocks, null);
    }

    private void refreshView() {
        for (Object mData : mRvData) {
            StockRealtime mStockRealtime = (StockRealtime) mData;
            double totalMoney = mStockRealtime.getTotalMoney();
            double totalVolume = mStockRealtime.getTotalVolume();
            // Difference of the two totals: for example, 52,000,000,000 minus 10,000,000,000 gives
            // 42,000,000,000. The label named as surplus gets totalVolume with the remaining-quota
            // prefix, and the other label gets this difference.
            double totalSurplus = totalMoney - totalVolume;
            if (mStockRealtime.getCode().equals("SH2HK")) {
                sseSurplusQuota.setText(textValue(totalVolume, 1));
                sseQuota.setText(textValue(totalSurplus, 0));
            } else if (mStockRealtime.getCode().equals("SZ2HK")) {
                dsSurplusQuota.setText(textValue(totalVolume, 1));
                dsQuota.setText(textValue(totalSurplus, 0));
            } else if (mStockRealtime.getCode().equals("HK2SH")) {
                hHksSurplusQuota.setText(textValue(totalVolume, 1));
                hHksQuota.setText(textValue(totalSurplus, 0));
            } else {
                sHksSurplusQuota.setText(textValue(totalVolume, 1));
                sHksQuota.setText(textValue(totalSurplus, 0));

            }

        }
    }

    private String textValue(double totalVolume, int remainType) {
        String text = dataProcessing(totalVolume);
        if (!TextUtils.isEmpty(text)) {
            // A nonzero remainType adds the remaining-quota prefix; dataProcessing always returns
            // a number plus a unit, so the empty check never skips it.
            if (remainType != 0) {
                text = "剩余额度：" + text;
            }
        }
        return text;
    }

    private String dataProcessing(double totalVolume) {
        String formatPercent = "";
        // Picks the unit by magnitude using strict comparisons and keeps the sign: 250,000,000
        // gives 2.50亿, exactly 100,000,000 falls to the next branch as 10.00千万, and 5,000 gives
        // 0.50万.
        if (Math.abs(totalVolume) > 100000000) {
            formatPercent = df.format(totalVolume / 100000000) + "亿";
        } else if (Math.abs(totalVolume) > 10000000) {
            formatPercent = df.format(totalVolume / 10000000) + "千万";
        } else if (Math.abs(totalVolume) > 1000000) {
            formatPercent = df.format(totalVolume / 1000000) + "百万";
        } else {
            formatPercent = df.format(totalVolume / 10000) + "万";
        }
        return formatPercent;
    }

}

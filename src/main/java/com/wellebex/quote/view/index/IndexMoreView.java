/*
 * Fills an index's expanded quote panel: the constructor inflates index_more_view and caches its
 * text views, setStock stores the stock used to format prices, and setRealTimeData writes one
 * realtime snapshot into those views. setStock must come before setRealTimeData, because the
 * update does nothing while either the stock or the snapshot is null. Open, high, low and change
 * are colored by comparing them with the previous close. The raw amplitude is divided by 10000
 * before percent formatting, so 250 becomes 0.025.
 */
package com.wellebex.quote.view.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.view.stock.StockMoreQuoteBase;

/**
 * 大盘指数页更多、更少数据显示View
 */

public class IndexMoreView implements StockMoreQuoteBase {

    private Context mContext;
    private View mainView;
    /**
     * Used only as the formatting context for prices; while it is null, setRealTimeData leaves
     * every view untouched.
     */
    private Stock mStock;
    private TextView openPrice;
    private TextView heightPrice;
    private TextView closePrice;
    private TextView lowPrice;
    private TextView dealAmount;
    private TextView dealMoney;
    private TextView stockRiseValue;
    private TextView amplitude;
    private TextView riseValue;
    private TextView fallValue;
    private TextView eqalueValue;

    public IndexMoreView(Context context) {
        this.mContext = context;
        // initView has to run here because getView and every setter below rely on the views it
        // caches.
        initView();
    }

    public void initView() {
        // With a null root the view is created detached and the root element's layout attributes
        // are not applied; the host gets it through getView and attaches it.
        mainView = LayoutInflater.from(mContext).inflate(R.layout.index_more_view, null);
        openPrice = (TextView) mainView.findViewById(R.id.open_price);
        heightPrice = (TextView) mainView.findViewById(R.id.hight_price);
        closePrice = (TextView) mainView.findViewById(R.id.close_price);
        lowPrice = (TextView) mainView.findViewById(R.id.low_price);
        dealAmount = (TextView) mainView.findViewById(R.id.deal_amount);
        dealMoney = (TextView) mainView.findViewById(R.id.deal_money);
        stockRiseValue = (TextView) mainView.findViewById(R.id.stock_rise_value);
        amplitude = (TextView) mainView.findViewById(R.id.amplitude);
        riseValue = (TextView) mainView.findViewById(R.id.rise_value);
        fallValue = (TextView) mainView.findViewById(R.id.fall_value);
        eqalueValue = (TextView) mainView.findViewById(R.id.equale_value);
    }

    @Override
    public View getView() {
        return mainView;
    }

    @Override
    public void setStock(Stock stock) {
        this.mStock = stock;
    }

    @Override
    public void setRealTimeData(StockRealtime realTimeData) {
        // Returning early keeps the previous values on screen rather than clearing them.
        if (mStock == null || realTimeData == null) return;

        // 今开
        openPrice.setText(FormatUtils.formatPrice(mStock, realTimeData.getOpenPrice()));
        openPrice.setTextColor(ColorUtils.getColor(realTimeData.getOpenPrice(), realTimeData.getPreClosePrice()));
        // 最高
        heightPrice.setText(FormatUtils.formatPrice(mStock, realTimeData.getHighPrice()));
        heightPrice.setTextColor(ColorUtils.getColor(realTimeData.getHighPrice(), realTimeData.getPreClosePrice()));
        // 昨收
        closePrice.setText(FormatUtils.formatPrice(mStock, realTimeData.getPreClosePrice()));
        // 最低
        lowPrice.setText(FormatUtils.formatPrice(mStock, realTimeData.getLowPrice()));
        lowPrice.setTextColor(ColorUtils.getColor(realTimeData.getLowPrice(), realTimeData.getPreClosePrice()));
        // 成交量（手），每手股数缺省为100
        int hand = realTimeData.getHand();
        // A lot size of zero falls back to 100 so the volume is never divided by zero; for
        // example, a total volume of 50000 with hand 0 shows 500 lots.
        if (hand == 0) {
            hand = 100;
        }
        dealAmount.setText(FormatUtils.formatBigNumber(realTimeData.getTotalVolume() / hand));
        // 成交金额
        dealMoney.setText(FormatUtils.formatBigNumber(realTimeData.getTotalMoney()));
        // 涨跌幅
        stockRiseValue.setText(realTimeData.getPriceChangePrecent());
        // The change percent is shown as the string supplied, but its color comes from comparing
        // the latest price with the previous close.
        stockRiseValue.setTextColor(ColorUtils.getColor(realTimeData.getNewPrice(), realTimeData.getPreClosePrice()));
        // 振幅
        amplitude.setText(FormatUtils.formatPercent(realTimeData.getAmplitude() / 10000.0d));
        // 上涨的家数
        riseValue.setText(String.valueOf(realTimeData.getRiseCount()));
        // 下跌的家数
        fallValue.setText(String.valueOf(realTimeData.getFallCount()));
        // 平盘家数
        int equalValue = realTimeData.getTotalStocks() - realTimeData.getRiseCount() - realTimeData.getFallCount();
        // Unchanged stocks are inferred rather than read: 100 total, 60 risers and 30 fallers give
        // 10 flat.
        eqalueValue.setText(String.valueOf(equalValue));

    }

    @Override
    public TextView getCloseBtn() {
        // The close button is looked up in mainView on every call instead of being cached.
        return (TextView) mainView.findViewById(R.id.index_close_btn);
    }
}

/*
 * Fills a shorter quote panel from a realtime snapshot: prices, money, turnover, volume ratio,
 * entrust rate and volumes, with no financial figures and no extra rows. The constructor inflates
 * stock_other_more_layout and caches the TextViews. setStock stores the Stock used for formatting
 * and precision, and each non-null setRealTimeData rewrites the fields. Unlike StockMoreQuoteView,
 * the lot size always comes from the snapshot and the total volume goes through formatBigNumber.
 * setStock must precede non-null data, since mStock's code type is read.
 */
package com.wellebex.quote.view.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.QuoteUtils;

/* 更多行情面板 */
public class StockOtherMoreView implements StockMoreQuoteBase{

    private TextView openPrice;
    private TextView heightPrice;
    private TextView closePrice;
    private TextView lowPrice;
    private TextView dealAmount;
    private TextView nowAmount;
    private TextView dealMoney;
    private TextView changeRadio;
    private TextView volRatio;
    private TextView entrustRate;
    private TextView businessAmountOut;
    private TextView businessAmountInt;
    private TextView close;

    private View mainView;
    private Context mContext;
    private Stock mStock;

    public StockOtherMoreView(Context context) {
        mContext = context;
        initView();
    }

    public void initView() {
        // Inflated without a parent; whoever calls getView() attaches it.
        mainView = LayoutInflater.from(mContext).inflate(R.layout.stock_other_more_layout, null);
        openPrice = (TextView) mainView.findViewById(R.id.open_price);
        heightPrice = (TextView) mainView.findViewById(R.id.hight_price);
        closePrice = (TextView) mainView.findViewById(R.id.close_price);
        lowPrice = (TextView) mainView.findViewById(R.id.low_price);
        dealAmount = (TextView) mainView.findViewById(R.id.deal_amount);
        nowAmount = (TextView) mainView.findViewById(R.id.now_amount);
        dealMoney = (TextView) mainView.findViewById(R.id.deal_money);
        changeRadio = (TextView) mainView.findViewById(R.id.change_radio);
        volRatio = (TextView) mainView.findViewById(R.id.vol_ratio);
        entrustRate = (TextView) mainView.findViewById(R.id.entrust_rate);
        businessAmountOut = (TextView) mainView.findViewById(R.id.business_amountOut);
        businessAmountInt = (TextView) mainView.findViewById(R.id.business_amountInt);
        close = (TextView) mainView.findViewById(R.id.close_btn);
    }

    /**
     * Looks the button up in mainView by other_close_btn on every call instead of caching it.
     */
    @Override
    public TextView getCloseBtn() {
        return (TextView) mainView.findViewById(R.id.other_close_btn);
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
    public void setRealTimeData(StockRealtime stockRealtime) {
        // A null snapshot leaves every field showing its previous text.
        if (stockRealtime != null) {
            openPrice.setText(FormatUtils.formatPrice(mStock, stockRealtime.getOpenPrice()));
            changeValueColor(openPrice, stockRealtime.getOpenPrice(), stockRealtime);

            heightPrice.setText(FormatUtils.formatPrice(mStock, stockRealtime.getHighPrice()));
            changeValueColor(heightPrice, stockRealtime.getHighPrice(), stockRealtime);

            closePrice.setText(FormatUtils.formatPrice(mStock, stockRealtime.getPreClosePrice()));

            lowPrice.setText(FormatUtils.formatPrice(mStock, stockRealtime.getLowPrice()));
            changeValueColor(lowPrice, stockRealtime.getLowPrice(), stockRealtime);

            dealMoney.setText(FormatUtils.formatBigNumber(stockRealtime.getTotalMoney()));
            changeRadio.setText(FormatUtils.formatPercent(stockRealtime.getTurnoverRatio()));

            // The decimal count comes from the code type's price precision, so this line needs
            // mStock to be set.
            volRatio.setText(String.valueOf(FormatUtils.format(QuoteUtils.getPricePrecision(mStock.getCodeType()), stockRealtime.getmVolRatio())));

            // The raw rate is divided by 10000 before percent formatting, so 2500 becomes 0.25,
            // while the color is chosen from the unscaled value.
            entrustRate.setText(FormatUtils.formatPercent(stockRealtime.getEntrustRate() / 10000d));
            entrustRate.setTextColor(ColorUtils.getValueColor(stockRealtime.getEntrustRate()));

            // The lot size is read from the snapshot for every market. With hand 100, a total
            // volume of 250000 reaches formatBigNumber as 2500. A zero or negative lot skips all
            // four volume fields, which keep their old text.
            if (stockRealtime.getHand() > 0) {
                businessAmountOut.setText(FormatUtils.formatBigNumber(stockRealtime.getOutside()  / stockRealtime.getHand()));
                businessAmountInt.setText(FormatUtils.formatBigNumber(stockRealtime.getInside()  / stockRealtime.getHand()));
                String ads = FormatUtils.formatBigNumber(stockRealtime.getTotalVolume()  / stockRealtime.getHand());

                dealAmount.setText(ads);
                nowAmount.setText(FormatUtils.formatBigNumber(stockRealtime.getCurrent()/stockRealtime.getHand()));

                // The colors are fixed and do not depend on the values.
                businessAmountInt.setTextColor(ColorUtils.getColor(R.color.stock_down_color));
                businessAmountOut.setTextColor(ColorUtils.getColor(R.color.title_bg_red));
            }
        }

    }

    /**
     * The third parameter is the realtime snapshot, not the Stock field of the same name; the
     * price is colored against its previous close.
     */
    private void changeValueColor(TextView targetView, double currentPrice, StockRealtime mStock) {
        int color = ColorUtils.getColor(currentPrice, mStock.getPreClosePrice());
        targetView.setTextColor(color);

    }
}

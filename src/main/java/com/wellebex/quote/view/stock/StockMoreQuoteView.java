/*
 * Fills a detail panel of quote figures for one stock from a realtime snapshot. The constructor
 * inflates the layout and caches each TextView. setStock stores the Stock that later formatting
 * and code-type checks read. Each non-null setRealTimeData call then rewrites the panel from a
 * StockRealtime. Open, high and low prices are colored against the previous close, volumes are
 * divided by a lot size that is fixed at 1 for code types QiiStockUtils.isHK accepts, and two
 * extra rows appear only for code types isGZStock accepts. setStock has to come before the first
 * non-null setRealTimeData, because that call reads mStock's code type.
 */
package com.wellebex.quote.view.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.QiiStockUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.base.IQuoteBaseView;

public class StockMoreQuoteView implements IQuoteBaseView {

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

    private TextView stockPE;

    private TextView stockPB;

    private TextView circulationAmount;

    private TextView marketValue;

    private TextView circulationValue;

    private TextView stockEPS;

    private TextView stockBPS;

    private TextView totalAmount;

    private TextView close;

    /**
     * Toggled together with gzData_2 in setRealTimeData: VISIBLE for isGZStock code types and GONE
     * for all others.
     */
    private LinearLayout gzData_1;

    private LinearLayout gzData_2;

    private TextView tradeWay;

    private TextView quoteTier;

    private TextView recentPrice;

    private View mainView;

    private Context mContext;

    /**
     * Set by setStock and read on every setRealTimeData, both for code-type checks and by
     * FormatUtils for price and volume formatting.
     */
    private Stock mStock;

    public StockMoreQuoteView(Context context) {
        mContext = context;
        initView();
    }

    public void initView() {
        // Inflated with no parent, so the view is not attached here; the owner adds getView() to
        // its own container.
        mainView = LayoutInflater.from(mContext).inflate(R.layout.stock_quote_more_layout, null);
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
        stockPE = (TextView) mainView.findViewById(R.id.stock_pe);
        stockPB = (TextView) mainView.findViewById(R.id.stock_pb);
        circulationAmount = (TextView) mainView.findViewById(R.id.circulation_amount);
        marketValue = (TextView) mainView.findViewById(R.id.market_value);
        circulationValue = (TextView) mainView.findViewById(R.id.circulation_value);
        stockEPS = (TextView) mainView.findViewById(R.id.stock_eps);
        stockBPS = (TextView) mainView.findViewById(R.id.stock_bps);
        totalAmount = (TextView) mainView.findViewById(R.id.total_amount);
        close = (TextView) mainView.findViewById(R.id.close_btn);
        gzData_1 = (LinearLayout) mainView.findViewById(R.id.gzData_1);
        gzData_2 = (LinearLayout) mainView.findViewById(R.id.gzData_2);

        tradeWay = (TextView) mainView.findViewById(R.id.trade_way);
        quoteTier = (TextView) mainView.findViewById(R.id.quote_tier);
        recentPrice = (TextView) mainView.findViewById(R.id.recent_price);

    }

    @Override
    public View getView() {
        return mainView;
    }

    @Override
    public void setStock(Stock stock) {
        // Only stores the reference; nothing on screen changes until the next setRealTimeData.
        this.mStock = stock;
    }

    @Override
    public void setRealTimeData(StockRealtime stockRealtime) {

        // A null snapshot leaves every field showing its previous text.
        if (stockRealtime != null) {
            int hand;
            // The lot size divides the raw volume fields below. For example, with hand 100 a total
            // volume of 250000 is passed to the formatter as 2500. For isHK code types it is 1, so
            // the raw values are passed through.
            if (QiiStockUtils.isHK(mStock.getCodeType())) {
                hand = 1;
            } else {
                hand = stockRealtime.getHand();
            }

            /** 股转股票显示交易方式、报价层级、最近成交价 */
            if (QiiStockUtils.isGZStock(mStock.getCodeType())) {
                gzData_1.setVisibility(View.VISIBLE);
                gzData_2.setVisibility(View.VISIBLE);
                recentPrice.setText(FormatUtils.formatPrice(mStock, stockRealtime.getNewPrice()));
                // The three checks are independent, so if more than one matched, the last one's
                // label would win. If none matches, tradeWay keeps whatever text it had before.
                if (QiiStockUtils.isGZJJZR(mStock.getCodeType())) {
                    tradeWay.setText("竞价");
                }
                if (QiiStockUtils.isGZZSZR(mStock.getCodeType())) {
                    tradeWay.setText("做市");
                }
                if (QiiStockUtils.isGZLWTS(mStock.getCodeType())) {
                    tradeWay.setText("限价");
                }
                // Only these two marker values set a tier label; any other value leaves quoteTier
                // as it was.
                if (stockRealtime.getmSpecialMarker() == 65536L) {
                    quoteTier.setText("基础");
                }
                if (stockRealtime.getmSpecialMarker() == 131072L) {
                    quoteTier.setText("创新");
                }
            } else {
                gzData_1.setVisibility(View.GONE);
                gzData_2.setVisibility(View.GONE);
            }

            // Open, high and low are colored by changeValueColor against the previous close, while
            // the previous close itself keeps the layout's default color.
            openPrice.setText(FormatUtils.formatPrice(mStock, stockRealtime.getOpenPrice()));
            changeValueColor(openPrice, stockRealtime.getOpenPrice(), stockRealtime);

            heightPrice.setText(FormatUtils.formatPrice(mStock, stockRealtime.getHighPrice()));
            changeValueColor(heightPrice, stockRealtime.getHighPrice(), stockRealtime);

            closePrice.setText(FormatUtils.formatPrice(mStock, stockRealtime.getPreClosePrice()));

            lowPrice.setText(FormatUtils.formatPrice(mStock, stockRealtime.getLowPrice()));
            changeValueColor(lowPrice, stockRealtime.getLowPrice(), stockRealtime);

            dealMoney.setText(FormatUtils.formatBigNumber(stockRealtime.getTotalMoney()));
            changeRadio.setText(FormatUtils.formatPercent(stockRealtime.getTurnoverRatio()));

            // The volume ratio is always formatted to two decimals here, whatever the stock's
            // price precision.
            volRatio.setText(String.valueOf(FormatUtils.format(2, stockRealtime.getmVolRatio())));
            // The raw entrust rate is scaled down by 10000 before percent formatting, so 2500
            // becomes 0.25. The color is picked from the unscaled value.
            entrustRate.setText(FormatUtils.formatPercent(stockRealtime.getEntrustRate() / 10000d));
            entrustRate.setTextColor(ColorUtils.getValueColor(stockRealtime.getEntrustRate()));
            // When hand is zero or negative the five volume fields are skipped and keep their
            // earlier text, so no division by a non-positive lot size happens.
            if (hand > 0) {
                businessAmountOut.setText(FormatUtils.formatBigNumber(stockRealtime.getOutside() / hand));
                businessAmountInt.setText(FormatUtils.formatBigNumber(stockRealtime.getInside() / hand));
                // These two colors are fixed and do not depend on the values shown.
                businessAmountInt.setTextColor(ColorUtils.getColor(R.color.stock_down_color));
                businessAmountOut.setTextColor(ColorUtils.getColor(R.color.title_bg_red));

                // Total volume goes through formatStockVolume, which also takes the Stock, while
                // the current volume uses Tools.convertString.
                String ads = FormatUtils.formatStockVolume(mStock, stockRealtime.getTotalVolume() / hand);

                dealAmount.setText(ads);
                nowAmount.setText(Tools.convertString(stockRealtime.getCurrent() / hand));
            }

            totalAmount.setText(FormatUtils.formatBigNumber(stockRealtime.getFinancial().getTotalShares()));

            // PE, PB, circulation shares, market value and circulation value are passed straight
            // to setText without going through FormatUtils.
            stockPE.setText(stockRealtime.getFinancial().getPE());

            stockPB.setText(stockRealtime.getFinancial().getmPB());

            circulationAmount.setText(stockRealtime.getFinancial().getCirculationShares());

            marketValue.setText(stockRealtime.getFinancial().getMarketValue());

            circulationValue.setText(stockRealtime.getFinancial().getCirculationValue());

            // EPS and BPS arrive as text and are parsed to double for price formatting. If
            // anything in this block throws, the exception is dropped and the fields not yet set
            // keep their old text, so a failing EPS also leaves BPS unchanged.
            try {
                stockEPS.setText(FormatUtils.formatPrice(mStock, Double.parseDouble(stockRealtime.getFinancial()
                        .getEPS())));
                stockBPS.setText(FormatUtils.formatPrice(mStock, Double.parseDouble(stockRealtime.getFinancial()
                        .getBPS())));
            } catch (Exception e) {
            }

        }

    }

    /**
     * The third parameter is the realtime snapshot, even though it shares its name with the Stock
     * field. The color comes from comparing the given price with that snapshot's previous close.
     */
    private void changeValueColor(TextView targetView, double currentPrice, StockRealtime mStock) {
        int color = ColorUtils.getColor(currentPrice, mStock.getPreClosePrice());
        targetView.setTextColor(color);

    }
}

/*
 * Shows the figures of one focused candle in an inflated layout: time, open, close, high and low
 * prices, volume, money amount, close-to-close percentage and turnover ratio. Every constructor
 * inflates the layout and binds the text views. setStock and setTimeType configure how prices and
 * times are rendered. setKlineData then fills the views from a KlineViewModel at a given index and
 * colours the prices against the previous candle's close.
 */
package com.wellebex.quote.view.kline;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.QuoteUtils;

public class KlineFocusView extends LinearLayout {

    private Context mContext;

    private  TextView time;
    private  TextView openPrice;
    private TextView closPrice;
    private  TextView heighPrice;
    private  TextView lowPrice;
    private  TextView volume;
    private  TextView value;
    private  TextView radio;
    private  TextView change;

    private Stock mStock;

    public KlineFocusView(Context context) {
        super(context);
        initView(context);
    }

    public KlineFocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KlineFocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates into this view itself, so the children are found through this view's findViewById;
     * all three constructors call it.
     */
    public void initView(Context context){
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.kline_focus_layout,this);
        time = (TextView)findViewById(R.id.focus_time);
        openPrice = (TextView)findViewById(R.id.focus_open_price);
        closPrice = (TextView)findViewById(R.id.focus_close_price);
        heighPrice = (TextView)findViewById(R.id.focus_heigh_price);
        lowPrice = (TextView)findViewById(R.id.focus_low_price);
        volume = (TextView)findViewById(R.id.focus_volume);
        value = (TextView)findViewById(R.id.focus_value);
        radio = (TextView)findViewById(R.id.foucs_radio);
        change = (TextView)findViewById(R.id.foucs_change);
    }

    public void setStock(Stock mStock){
        this.mStock = mStock;
    }

    /**
     * 0 shows the model's full date-time string and 1 shows a shortened date plus an hour:minute
     * clock; any other value leaves the time text unchanged.
     */
    private int timeType;

    public void setTimeType(int timeType){
        this.timeType = timeType;
    }


    /**
     * 设置K线聚焦数据
     * @param focusIndex  聚焦点
     */
    public void setKlineData(int focusIndex, KlineViewModel modelimpl){
        StockKlineItem stockFocus = modelimpl.getStockDatas().get(focusIndex);
        // Prices are divided by this unit before formatting, and both the unit and the formatting
        // take mStock, so setStock is called before this method.
        double priceUnit = QuoteUtils.getPriceUnit(mStock);
        if(stockFocus != null){
            if(timeType == 0){
                time.setText(modelimpl.getDateTimeStr(focusIndex));
            }else if(timeType == 1){
                // Drops the first five characters of the date-time string. getTime packs the clock
                // as hour*100+minute, so 930 becomes 9:30, and 905 becomes 9:05 once the minute is
                // zero-padded; the hour is not padded.
                String date = modelimpl.getDateTimeStr(focusIndex).substring(5,modelimpl.getDateTimeStr(focusIndex).length());
                String hour = String.valueOf(modelimpl.getTime(focusIndex)/100);
                int minute = modelimpl.getTime(focusIndex)%100;
                String timetext = null;
                if(minute < 10){
                    timetext = date +" " + hour + ":0" + minute;
                }else{
                    timetext = date +" " + hour + ":"+minute;
                }
                time.setText(timetext);
            }

            openPrice.setText(FormatUtils.formatPrice(mStock,stockFocus.getOpenPrice()/priceUnit));
            closPrice.setText(FormatUtils.formatPrice(mStock,stockFocus.getClosePrice()/priceUnit));
            heighPrice.setText(FormatUtils.formatPrice(mStock,stockFocus.getHighPrice()/priceUnit));
            lowPrice.setText(FormatUtils.formatPrice(mStock,stockFocus.getLowPrice()/priceUnit));
            // Volume is shown in hands, by dividing the raw volume by the model's shares-per-hand
            // count.
            volume.setText(FormatUtils.formatBigNumber(stockFocus.getVolume() / modelimpl.getStocksPerHand()));
            value.setText(FormatUtils.formatBigNumber(stockFocus.getMoney()));
            // The change view shows the candle's turnover ratio, while the radio view below shows
            // the close-to-close percentage.
            change.setText(FormatUtils.formatPercent(stockFocus.getTrunRadio()));
            // Colours need a previous close, so the first candle gets no colour update and keeps
            // its earlier colours; a null previous item leaves the colours and the radio text as
            // they were.
            if(focusIndex > 0){
                StockKlineItem stockLastFocus = modelimpl.getStockDatas().get(focusIndex - 1);
                if (stockLastFocus != null) {
                    openPrice.setTextColor(ColorUtils.getColor(stockFocus.getOpenPrice(),stockLastFocus.getClosePrice()));
                    closPrice.setTextColor(ColorUtils.getColor(stockFocus.getClosePrice(),stockLastFocus.getClosePrice()));
                    heighPrice.setTextColor(ColorUtils.getColor(stockFocus.getHighPrice(),stockLastFocus.getClosePrice()));
                    lowPrice.setTextColor(ColorUtils.getColor(stockFocus.getLowPrice(),stockLastFocus.getClosePrice()));

                    // Close-to-close change as a fraction, formatted as a percent: a close of 10.5
                    // after 10 gives 0.05.
                    double radioValue = (stockFocus.getClosePrice() - stockLastFocus.getClosePrice()) / stockLastFocus.getClosePrice();
                    radio.setText(FormatUtils.formatPercent(radioValue));
                    radio.setTextColor(ColorUtils.getColor(stockFocus.getClosePrice(),stockLastFocus.getClosePrice()));

                }
            }else{
                radio.setText("--");
            }
        }
    }
}

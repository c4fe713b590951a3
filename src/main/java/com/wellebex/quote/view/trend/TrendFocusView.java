/*
 * Shows the values of one trend point picked by index: time, price, change from the previous
 * close, average price and volume. setStock must be called first, because price formatting and
 * colours read the stock's previous close. setTrendData then fills every text view from the
 * TrendViewModel, and does nothing when the index has no item.
 */
package com.wellebex.quote.view.trend;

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

/**
 *
 * 分时详情页
 *
 */
public class TrendFocusView extends LinearLayout {

    private Context mContext;

    private Stock mStock;

    private TextView time;

    private TextView price;

    private TextView value;

    private TextView avg;

    private TextView amount;

    public TrendFocusView(Context context){
        super(context);
        initView(context);
    }

    public TrendFocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public TrendFocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context mContext){
        this.mContext = mContext;
        LayoutInflater.from(this.mContext).inflate(R.layout.trend_focus_layout,this);
        time = (TextView) findViewById(R.id.focus_time);
        price = (TextView) findViewById(R.id.focus_price);
        value = (TextView) findViewById(R.id.focus_value);
        avg = (TextView) findViewById(R.id.focus_avg_price);
        amount = (TextView) findViewById(R.id.focus_volume);
    }

    public void setStock(Stock mStock) {
        this.mStock = mStock;
    }

    public void setTrendData(int focusIndex,TrendViewModel viewModel,boolean isFive){
        StockTrendItem focusItem = viewModel.getTrendItem(focusIndex);
        if (focusItem != null) {
            if(isFive){
                // For the five-day view, the raw time is read as hours times 100 plus minutes and
                // rebuilt with a two-digit minute, so 930 becomes "9:30" and 1305 becomes "13:05".
                long timel = viewModel.getTrends().getItems().get(focusIndex).getTime();
                String timeStr = timel/100 +":";
                if(timel % 100 < 10){
                    timeStr += "0" + timel % 100;
                }else{
                   timeStr += timel % 100;
                }
                time.setText(timeStr);
            }else {
                // Outside the five-day view, the view model formats the time itself.
                time.setText(viewModel.getTime(focusIndex));
            }
            price.setText(FormatUtils.formatPrice(mStock, focusItem.getPrice()));
            price.setTextColor(ColorUtils.getColor(focusItem.getPrice(),mStock.getPreClosePrice()));
            avg.setText(FormatUtils.formatPrice(mStock,focusItem.getWavg()));
            // The change ratio is relative to the previous close: a price of 10.50 against a close
            // of 10.00 gives 0.05 before formatPercent. A previous close of 0 makes this double
            // division yield infinity or NaN rather than throw.
            double valueInt = (focusItem.getPrice() - mStock.getPreClosePrice())/ mStock.getPreClosePrice();
            value.setText(FormatUtils.formatPercent(valueInt));
            value.setTextColor(ColorUtils.getColor(focusItem.getPrice(),mStock.getPreClosePrice()));
            avg.setTextColor(ColorUtils.getColor(focusItem.getWavg(),mStock.getPreClosePrice()));

            //设置成交量
            if (focusItem.getVol() < 0) {
                amount.setText("--");
            } else {
                amount.setText(FormatUtils.formatStockVolume(mStock, focusItem.getVol() / viewModel.getStocksPerHand()));
            }
        }
    }

}

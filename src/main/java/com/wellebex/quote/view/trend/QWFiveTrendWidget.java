/*
 * Inflates a layout holding the five-day trend view and two price labels, then forwards the trend
 * model, realtime quotes and touch listener to that view. The labels show a current price and a
 * weighted average, each coloured against the stock's previous close. setmStock must be called
 * before any price is shown, because setPrice reads the stock for formatting and colour. In a
 * StockDetailLandActivity the chart switches to landscape mode with axis labels drawn outside the
 * chart.
 */
package com.wellebex.quote.view.trend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailLandActivity;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;

public class QWFiveTrendWidget extends LinearLayout {

    private QWFiveTrendView fiveTrendView;

    private Context mContext;

    private boolean isFocus;

    private TextView currentPrice;

    private TextView avgPrice;

    private Stock mStock;

    public QWFiveTrendWidget(Context context) {
        super(context);
        initView(context);
    }

    public QWFiveTrendWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QWFiveTrendWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setmStock(Stock mStock) {
        this.mStock = mStock;
    }

    /**
     * While true, realtime updates still reach the chart but leave the price labels unchanged;
     * trend model updates set them regardless.
     */
    public void isFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public void initView(Context context) {
        mContext = context;
        this.inflate(mContext, R.layout.qii_widget_five_trend, this);
        fiveTrendView = (QWFiveTrendView) findViewById(R.id.quote_trend_view);
        currentPrice = (TextView) findViewById(R.id.stock_new_price);
        avgPrice = (TextView) findViewById(R.id.stock_avg_price);
        if (mContext instanceof StockDetailLandActivity) {
            fiveTrendView.setLand(true);
            fiveTrendView.setIsDrawAxisInside(false);
        }
    }

    public void setRealtimeData(StockRealtime stockRealtime) {
        if (stockRealtime != null) {
            fiveTrendView.setRealTimeData(stockRealtime);
            if (!isFocus) {
                setPrice(stockRealtime.getNewPrice(), stockRealtime.getWeightAveragePrice());
            }
        }
    }

    public void setTrendViewModel(TrendViewModel model) {
        fiveTrendView.setTrendViewModel(model);
        //设置当前价格和均价
        if (model != null && model.getTrends() != null) {
            // The last item is the newest point, so a list of three items uses index 2.
            int size = model.getTrends().getItems().size();
            if (size > 0) {
                StockTrendItem item = model.getTrends().getItems().get(size - 1);
                setPrice(item.getPrice(), item.getWavg());
            }
        }
    }

    /**
     * Throws if no stock was set; each colour comes from comparing the value with the previous
     * close.
     */
    public void setPrice(double current, double avg) {
        currentPrice.setText(FormatUtils.formatPrice(mStock, current));
        currentPrice.setTextColor(ColorUtils.getColor(current, mStock.getPreClosePrice()));
        avgPrice.setText(FormatUtils.formatPrice(mStock, avg));
        avgPrice.setTextColor(ColorUtils.getColor(avg, mStock.getPreClosePrice()));
    }

    @Override
    public void invalidate() {
        // The chart child is invalidated as well so it redraws with the container.
        super.invalidate();
        fiveTrendView.invalidate();
    }

    public void setITrendEvent(QwTrendViewTouchable.ITrendEvent onTrendEvent) {
        fiveTrendView.setTrendEvent(onTrendEvent);
    }

}

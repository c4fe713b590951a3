/*
 * A simpler quote header that shows price, change, open, previous close, total money and turnover
 * from a real-time quote and colors the price and change text. Each load-more click builds a new
 * StockMoreQuoteView and a new dialog around it, fed with the stored stock and quote.
 * setRealTimeData also refreshes the most recently built more-quote view. setStock should precede
 * setRealTimeData, as price formatting reads the stored stock.
 */
package com.wellebex.quote.view;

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
import com.wellebex.quote.view.base.IQuoteBaseView;
import com.wellebex.quote.view.stock.StockMoreQuoteView;
import com.wellebex.widget.HsDialog.BaseDialog;

public class HeadView implements IQuoteBaseView, View.OnClickListener {

    private Context mContext;
    private View mainView;
    private TextView newPrice;
    private TextView riseValue;
    private TextView risePercent;
    private TextView openPrice;
    private TextView closePrice;
    private TextView dealMoney;
    private TextView changeRadio;

    /**
     * Holds only the last built more-quote view; views from earlier clicks stop receiving quote
     * updates once replaced here.
     */
    private IQuoteBaseView quoteMoreView;
    private StockRealtime realTimeData;
    private BaseDialog quoteMoreDialog;
    private TextView closeBtn;
    private Stock mstock;
    private LinearLayout loadMore;

    public HeadView(Context context) {
        init(context);
    }

    public void init(Context mContext) {
        this.mContext = mContext;
        mainView = LayoutInflater.from(this.mContext).inflate(
                R.layout.quote_head_view_layout, null);
        initView();
    }

    public void initView() {
        newPrice = (TextView) mainView.findViewById(R.id.stock_newprice);
        riseValue = (TextView) mainView.findViewById(R.id.rise_value);
        risePercent = (TextView) mainView.findViewById(R.id.rise_percent);
        openPrice = (TextView) mainView.findViewById(R.id.open_price);
        closePrice = (TextView) mainView.findViewById(R.id.close_price);
        dealMoney = (TextView) mainView.findViewById(R.id.deal_money);
        changeRadio = (TextView) mainView.findViewById(R.id.change_radio);
        loadMore = (LinearLayout) mainView.findViewById(R.id.quote_load_more);
        loadMore.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quote_load_more) {

            // The view and dialog are rebuilt on every click, so each opening starts from the
            // current stock and quote instead of reusing earlier state.
            quoteMoreView = new StockMoreQuoteView(mContext);
            closeBtn = (TextView) quoteMoreView.getView().findViewById(
                    R.id.close_btn);
            // The close button is looked up by id and may be absent from the inflated view, in
            // which case this class sets no close listener for that dialog.
            if (closeBtn != null)
                closeBtn.setOnClickListener(this);
            quoteMoreView.setStock(mstock);
            quoteMoreView.setRealTimeData(realTimeData);

            quoteMoreDialog = new BaseDialog(mContext,
                    quoteMoreView.getView(), null);
            quoteMoreDialog.setWindowAlpa(true);
            quoteMoreDialog.show();
        } else if (v.getId() == R.id.close_btn) {
            if (quoteMoreDialog != null) {
                quoteMoreDialog.dismiss();
            }
        }
    }

    /**
     * Only the new price and the two change fields are recolored from the new price against the
     * previous close; the open and previous close fields keep their layout color.
     */
    private void changeValueColor(StockRealtime stockRealTime) {
        // 获取颜色
        int color = ColorUtils.getColor(stockRealTime.getNewPrice(),
                stockRealTime.getPreClosePrice());
        newPrice.setTextColor(color);
        riseValue.setTextColor(color);
        risePercent.setTextColor(color);
    }

    @Override
    public View getView() {
        return mainView;
    }

    @Override
    public void setStock(Stock mStock) {
        this.mstock = mStock;
    }

    @Override
    public void setRealTimeData(StockRealtime realTimeData) {
        this.realTimeData = realTimeData;
        if (quoteMoreView != null) {
            quoteMoreView.setStock(mstock);
            quoteMoreView.setRealTimeData(this.realTimeData);
        }
        newPrice.setText(FormatUtils.formatPrice(mstock,
                realTimeData.getNewPrice()));
        riseValue.setText(realTimeData.getPriceChange());
        risePercent.setText(realTimeData.getPriceChangePrecent());
        openPrice.setText(FormatUtils.formatPrice(mstock,
                realTimeData.getOpenPrice()));
        closePrice.setText(FormatUtils.formatPrice(mstock,
                realTimeData.getPreClosePrice()));

        // The deal field here shows total money formatted as a big number, unlike HeadMainView,
        // which shows volume in hands.
        String moneyValue = FormatUtils.formatBigNumber(realTimeData
                .getTotalMoney());
        dealMoney.setText(moneyValue);
        changeRadio.setText(FormatUtils.formatPercent(realTimeData
                .getTurnoverRatio()));
        changeValueColor(realTimeData);
    }

}

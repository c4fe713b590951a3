/*
 * Builds the stock detail page's main header from an inflated layout and fills it from real-time
 * quotes. setStock must be called before setRealTimeData or a click on the load-more icon, since
 * both read the stored stock. setRealTimeData writes price, change, open, previous close, volume
 * in hands and either turnover or total money, and also pushes the data to the more-quote pop view
 * once that view exists. Clicking load-more builds the pop view and its dialog on first use and
 * reuses them afterwards.
 */
package com.wellebex.quote.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.wellebex.quote.view.factory.MoreQuoteFactory;
import com.wellebex.quote.view.stock.StockMoreQuoteBase;
import com.wellebex.quote.view.stock.StockQuotePopView;
import com.wellebex.widget.HsDialog.BaseDialog;

/**
 * 股票详情页主屏视图
 */
public class HeadMainView implements View.OnClickListener, IQuoteBaseView {
    private Context mContext;
    private View mainView;
    private TextView newPrice;
    private TextView riseValue;
    private TextView risePercent;
    private TextView openPrice;
    private TextView closePrice;
    private TextView dealMoney;
    private TextView changeRadio;
    private StockRealtime realTimeData;
    private BaseDialog quoteMoreDialog;
    private TextView closeBtn;
    private Stock mstock;
    private ImageView loadMore;
    private StockMoreQuoteBase popView;
    private TextView changeLable;
    /**
     * Label text as inflated, kept so it can be restored after an index quote replaced it with the
     * total money label.
     */
    private CharSequence defaultChangeLable;
    private LinearLayout mainLayout;

    public HeadMainView(Context context) {
        init(context);
    }

    public void init(Context mContext) {
        this.mContext = mContext;
        mainView = LayoutInflater.from(this.mContext).inflate(
                R.layout.stock_head_main_view_layout, null);
        initView();
    }

    public void initView() {
        newPrice = (TextView) mainView.findViewById(R.id.stock_newprice);
        mainLayout = (LinearLayout) mainView.findViewById(R.id.main_layout);
        riseValue = (TextView) mainView.findViewById(R.id.rise_value);
        risePercent = (TextView) mainView.findViewById(R.id.rise_percent);
        openPrice = (TextView) mainView.findViewById(R.id.open_price);
        closePrice = (TextView) mainView.findViewById(R.id.close_price);
        dealMoney = (TextView) mainView.findViewById(R.id.deal_money);
        changeRadio = (TextView) mainView.findViewById(R.id.change_radio);
        loadMore = (ImageView) mainView.findViewById(R.id.quote_load_more_iv);
        changeLable = (TextView) mainView.findViewById(R.id.change_lable);
        defaultChangeLable = changeLable.getText();
        loadMore.setOnClickListener(this);

        // A screen width of 480 or less gets smaller fonts for the change and detail fields; the
        // new price font is sized separately in setRealTimeData.
        if (Tools.getScreenWidth() <= 480) {//小屏幕缩小字号
            riseValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            risePercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            openPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            closePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            dealMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            changeRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quote_load_more_iv) {

            // The pop view is chosen from the stock's code type on the first click and then kept,
            // so a later setStock with another code type still reuses this first view.
            if (popView == null) {
                popView = MoreQuoteFactory.createQuoteMoreView(mContext,
                        mstock.getCodeType());
                popView.setStock(mstock);
                popView.getView().setBackgroundResource(R.drawable.quote_more_drawable);
            }
            // The close button gets this listener and the pop view gets the latest quote on every
            // click, not only when the pop view is first built.
            closeBtn = popView.getCloseBtn();
            closeBtn.setOnClickListener(this);
            popView.setRealTimeData(realTimeData);

            // The dialog size is fixed when it is first built: a StockQuotePopView gets 410dp
            // height, or 470dp when the quote's code type contains NEEQ, and other pop views wrap
            // their content. This reads realTimeData, so a quote must have been set before the
            // first click.
            if (quoteMoreDialog == null) {
                BaseDialog.Param param = new BaseDialog.Param();
                param.width = Tools.dpToPx(290f);
                if (popView instanceof StockQuotePopView) {
                    if (realTimeData.getCodeType().contains("NEEQ")) {//新三板
                        param.height = Tools.dpToPx(470f);
                    } else {
                        param.height = Tools.dpToPx(410f);
                    }
                } else {
                    param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                param.contentView = popView.getView();
                quoteMoreDialog = new BaseDialog(mContext, param);
            }
            quoteMoreDialog.setWindowAlpa(true);
            quoteMoreDialog.show();
        } else if (v.getId() == R.id.close_btn || v.getId() == R.id.index_close_btn || v.getId() == R.id.other_close_btn) {
            if (quoteMoreDialog != null) {
                quoteMoreDialog.dismiss();
            }
        }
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
        if (popView != null) {
            popView.setStock(mstock);
            popView.setRealTimeData(this.realTimeData);
        }
        // The price is formatted for the stock, then its length picks the font: 8 characters such
        // as 1234.567 gives 26sp, 9 gives 24sp, 10 or more gives 22sp, and an empty string or one
        // of 7 characters or fewer gets 32sp.
        String mPrice = FormatUtils.formatPrice(mstock,
                realTimeData.getNewPrice());
        // 按价格字符串长度调整字号,否则为32SP
        if (!TextUtils.isEmpty(mPrice) && mPrice.length() > 7
                && mPrice.length() < 9) {//大于七位且小于九位
            newPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
        } else if (!TextUtils.isEmpty(mPrice) && mPrice.length() == 9) {
            newPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        } else if (!TextUtils.isEmpty(mPrice) && mPrice.length() > 9) {
            newPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        } else {
            newPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
        }
        newPrice.setText(mPrice);
        riseValue.setText(realTimeData.getPriceChange());
        risePercent.setText(realTimeData.getPriceChangePrecent());
        openPrice.setText(FormatUtils.formatPrice(mstock,
                realTimeData.getOpenPrice()));
        closePrice.setText(FormatUtils.formatPrice(mstock,
                realTimeData.getPreClosePrice()));
        // 默认每手100股,港股手数是1
        int hand = realTimeData.getHand();
        // A hand of 0 falls back to 100 shares, and code types accepted by isHK always use 1
        // whatever the quote says; for example a total volume of 250000 with hand 0 shows 2500.
        if (hand == 0) {
            hand = 100;
        }
        if (QiiStockUtils.isHK(mstock.getCodeType())) {
            hand = 1;
        }
        // 成交量(按手)
        String totalVolume = FormatUtils.formatStockVolume(mstock,
                realTimeData.getTotalVolume() / hand);
        dealMoney.setText(totalVolume);


        // For code types accepted by isIndex the label and value switch to total money; otherwise
        // the saved default label is restored, which matters when the same view is reused for
        // another stock.
        if (QiiStockUtils.isIndex(mstock.getCodeType())) {//指数换手变成成交额
            changeLable.setText("成交额");
            changeRadio.setText(FormatUtils.formatBigNumber(realTimeData.getTotalMoney()));

        } else {
            changeLable.setText(defaultChangeLable);
            changeRadio.setText(FormatUtils.formatPercent(realTimeData
                    .getTurnoverRatio()));
        }


        // The whole header background takes the color ColorUtils picks from the new price against
        // the previous close.
        mainLayout.setBackgroundColor(ColorUtils.getColor(realTimeData.getNewPrice(), realTimeData.getPreClosePrice()));
    }

}

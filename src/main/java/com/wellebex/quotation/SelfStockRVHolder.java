/*
 * Binds one row of the self-selected stock list: refresh() fills name, code, price and a
 * switchable change column from either a StockRealtime or a plain Stock held in data, colours them
 * against the previous close, and wires the click handlers. The row root can be a
 * HorizontalSwipeView, in which case the holder remembers the swiped-open row in swipeView and
 * closes it on the next press or click. Clicks open the detail screen, post set-top or delete
 * messages carrying the row position over EventBus, or advance the static
 * QuotationFragment.textCount that every row reads to choose its change column.
 */
package com.wellebex.quotation;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.model.TextWillchangeMessage;
import com.wellebex.model.UpdateSelfStockMessage;
import com.wellebex.mystock.R;
import com.wellebex.quote.activity.StockDetailActivity;
import com.wellebex.quote.application.H5QuoteApplication;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.mystock.HorizontalSwipeView;
import com.wellebex.widget.AdapterView.RLayout;
import com.wellebex.widget.AdapterView.RViewHolder;

import org.greenrobot.eventbus.EventBus;

@RLayout(layoutName = "item_zxstock_list_layout")
public class SelfStockRVHolder extends RViewHolder<Object> implements HorizontalSwipeView.OnSwipeListener
        , HorizontalSwipeView.OnDownListener, View.OnClickListener {
    // 自选股列表item里面控件及数据
    TextView stockCodeNameTv;
    ImageView stockLableIconA;    // 融
    ImageView stockLableIconB;    // 通
    TextView stockIconTv;   // 指数/港股/基金标签
    TextView stockCodeTv;
    TextView codePriceTv;
    TextView textWillchangeTv;
    View llLeftcontent;
    TextView swipeNameTv;     // 滑动栏股票名字
    TextView swipeNewPriceTv;  // 最新价
    TextView swipeChangeTv;    // 涨跌
    ImageView setTopIv;      // 置顶图标
    ImageView deletedIv;     // 删除图标
    private HorizontalSwipeView swipeView;
    /**
     * Identifiers of the last bound item, kept so onClick can open the detail screen without
     * reading data again; they stay empty strings if refresh() never bound a known type.
     */
    String mStockCode = "";
    String mStockCodeType = "";

    public SelfStockRVHolder(View itemView) {
        super(itemView);
        stockCodeNameTv = (TextView) itemView.findViewById(R.id.stockCodeName);
        stockLableIconA = (ImageView) itemView.findViewById(R.id.stockLable_iconA);
        stockLableIconB = (ImageView) itemView.findViewById(R.id.stockLable_iconB);
        stockIconTv = (TextView) itemView.findViewById(R.id.stocktext_icon);
        stockCodeTv = (TextView) itemView.findViewById(R.id.stockCode);
        codePriceTv = (TextView) itemView.findViewById(R.id.codePrice);
        textWillchangeTv = (TextView) itemView.findViewById(R.id.textWillchange);
        llLeftcontent = itemView.findViewById(R.id.ll_selfstock_list_item_content);
        swipeNameTv = (TextView) itemView.findViewById(R.id.tv_swipe_name);
        swipeNewPriceTv = (TextView) itemView.findViewById(R.id.tv_swipe_new_price);
        swipeChangeTv = (TextView) itemView.findViewById(R.id.tv_swipe_change);
        setTopIv = (ImageView) itemView.findViewById(R.id.iv_first_top);
        deletedIv = (ImageView) itemView.findViewById(R.id.iv_delete_my_stock);

        // Swipe and press callbacks are registered only when the row root is a
        // HorizontalSwipeView; otherwise swipeView stays null and the close steps in onClick and
        // OnDownListener do nothing.
        if (itemView instanceof HorizontalSwipeView) {
            ((HorizontalSwipeView) itemView).setOnSwipeListener(this);
            ((HorizontalSwipeView) itemView).setOnDownListener(this);
        }
    }

    /**
     * Shared static Resources taken from the application when the class loads, so the static
     * getColor can resolve colours without a holder context.
     */
    static Resources res = H5QuoteApplication.getApplication().getResources();


    /**
     * 根据当前的实时信息来刷新界面
     */
    @Override
    public void refresh() {

        if (data instanceof StockRealtime) {

            // Both flag icons are hidden before showFlags, which only ever makes them visible, so
            // a reused row does not keep flags from an earlier stock.
            stockLableIconA.setVisibility(View.GONE);
            stockLableIconB.setVisibility(View.GONE);
            StockRealtime stockData = (StockRealtime) data;

            mStockCode = stockData.getCode();
            mStockCodeType = stockData.getCodeType();

            stockCodeNameTv.setText(stockData.getName());
            stockCodeTv.setText(stockData.getCode());
            codePriceTv.setText(Tools.convertString(stockData.getNewPrice()));


            // The static textCount picks one column for all rows: 0 shows the price change, 1
            // shows the market value, any other value shows the change percent.
            if (QuotationFragment.textCount == 0){
                textWillchangeTv.setText(stockData.getPriceChange());
            }else if (QuotationFragment.textCount == 1){
                textWillchangeTv.setText(stockData.getFinancial().getMarketValue());//市值
            }else{
                textWillchangeTv.setText(stockData.getPriceChangePrecent());
            }
            //显示特殊标记，需要用到code，所以要写在StockRealtime
            showFlags(stockData.getCodeType(), stockData.getmSpecialMarker(), stockLableIconA, stockLableIconB, false);

            // One colour from the new price against the previous close is applied to both the main
            // price and the swipe panel change text.
            int color1 = getColor(stockData.getNewPrice(), stockData.getPreClosePrice());
            codePriceTv.setTextColor(color1);
            textWillchangeTv.setTextColor(context.getResources().getColor(R.color._FFFFFF_100));
            // The background follows the sign of the change percent string whichever column
            // textCount selects, e.g. '-1.20%' gives the down background even while market value
            // is shown.
            textWillchangeTv.setBackgroundResource(getWillchangeBgByRange(stockData.getPriceChangePrecent()));
            // 点击切换显示涨跌/市值/涨跌幅
            textWillchangeTv.setOnClickListener(this);
            // 滑动栏的布局赋值
            swipeNameTv.setText(stockData.getName());
            // Unlike codePriceTv, the swipe panel shows the raw double text of the new price
            // without Tools.convertString.
            swipeNewPriceTv.setText(stockData.getNewPrice() + "");
            swipeChangeTv.setText(stockData.getPriceChange());
            swipeChangeTv.setTextColor(color1);

        } else if (data instanceof Stock) {
            // A plain Stock supplies only name and code, so the price, change and flag views are
            // not touched in this branch.
            Stock stockData = (Stock) data;

            mStockCode = stockData.getStockCode();
            mStockCodeType = stockData.getCodeType();

            stockCodeNameTv.setText(stockData.getStockName());
            stockCodeTv.setText(stockData.getStockCode());
        }

        // 设置点击事件
        llLeftcontent.setOnClickListener(this);
        setTopIv.setOnClickListener(this);
        deletedIv.setOnClickListener(this);
    }

    /**
     * 滑动状态回调
     *
     * @param view     被滑动的view
     * @param isOpened 是否处于打开状态
     */
    @Override
    public void onSwipeChanged(HorizontalSwipeView view, boolean isOpened) {
        ///将当前打开的栏信息存入swipeView
        swipeView = isOpened ? view : null;
    }

    /**
     * 按下事件
     *
     * @param view 当前滑动头
     * @return 是否结束事件 若返回true 则拦截默认处理事件
     */
    @Override
    public Boolean OnDownListener(HorizontalSwipeView view) {
        // Returns true only when this holder had an open swipe panel, which it closes and forgets,
        // so the press that closed it is not handled further.
        boolean isNeedClose = false;
        if (null != swipeView && swipeView.isOpen()) {
            swipeView.close();
            swipeView = null;
            isNeedClose = true;
        }

        return isNeedClose;
    }

    @Override
    public void onClick(View view) {
        // Any open swipe panel is folded back first, before the clicked action runs.
        if (swipeView != null && swipeView.isOpen()) {
            swipeView.close();
        }

        if (view.getId() == R.id.ll_selfstock_list_item_content) {
            // 点击后跳转个股详情
            Intent intent = new Intent(context, StockDetailActivity.class);
            // Extras keys stock_code and code_type carry the identifiers saved by refresh().
            intent.putExtra("stock_code", mStockCode);
            intent.putExtra("code_type", mStockCodeType);
            context.startActivity(intent);
        }
        else if (view.getId() == R.id.iv_first_top) {
            // 点击置顶 发送更新自选股消息
            EventBus.getDefault().post(new UpdateSelfStockMessage(position, UpdateSelfStockMessage.UpdateType.SETTOP));
        }
        else if (view.getId() == R.id.iv_delete_my_stock) {
            // 点击删除 发送更新自选股消息删除选中索引记录即可
            EventBus.getDefault().post(new UpdateSelfStockMessage(position, UpdateSelfStockMessage.UpdateType.DELETED));
        }
        else if(view.getId() == R.id.textWillchange){
            // Cycles the column through 0, 1, 2 and back to 0, e.g. 2 becomes (2 + 1) % 3 = 0; the
            // header label is then taken from textWillChang at the new index and posted as a
            // TextWillchangeMessage.
            QuotationFragment.textCount = (QuotationFragment.textCount + 1) % 3;
            QuotationFragment.textCount = QuotationFragment.textCount;
            TextWillchangeMessage.ChangeBean changeBean = new TextWillchangeMessage.ChangeBean();
            changeBean.setText(QuotationFragment.textWillChang[QuotationFragment.textCount]);
            EventBus.getDefault().post(new TextWillchangeMessage(changeBean));
        }
    }


    /**
     * 與昨收相比 得到顏色
     *
     * @param newPrice  最新價
     * @param preCPrice 昨收
     * @return 顏色值
     */
    public static int getColor(double newPrice, double preCPrice) {
        // A zero new price yields _56626C before any comparison; otherwise Double.compare picks
        // _E70012 above the previous close, _56626C when equal and _36B353 below, e.g. 10.5
        // against 10.0 gives _E70012.
        int retColor;
        if (newPrice == 0) {
            retColor = res.getColor(com.wellebex.quote.R.color._56626C);
        } else {
            int temp = Double.compare(newPrice, preCPrice);
            if (temp > 0) {
                retColor = res.getColor(com.wellebex.quote.R.color._E70012);
            } else if (temp == 0) {
                retColor = res.getColor(com.wellebex.quote.R.color._56626C);
            } else {
                retColor = res.getColor(com.wellebex.quote.R.color._36B353);
            }
        }
        return retColor;
    }

    /**
     * 根据涨跌幅获取相应的背景
     *
     * @param Zhangdiefu 涨跌幅
     * @return 背景资源id
     */
    public int getWillchangeBgByRange(String Zhangdiefu) {
        // Null or empty input keeps the neutral text_willchange_bg. A trailing % is stripped, then
        // values starting with -- or -.-, a lone - and exactly 0.00 stay neutral; any other
        // leading minus gives the down background and the rest the up background, e.g. '-2.35%'
        // becomes '-2.35' and maps to text_willchange_downbg, while '0.00%' stays neutral.
        int defbgresid = R.drawable.text_willchange_bg;
        if ((!TextUtils.isEmpty(Zhangdiefu))) {
            if (Zhangdiefu.endsWith("%")) {
                Zhangdiefu = Zhangdiefu.substring(0, Zhangdiefu.length() - 1);
            }
            if (Zhangdiefu.startsWith("--") || Zhangdiefu.startsWith("-.-") || Zhangdiefu.equals("-") || Zhangdiefu.equals("0.00")) {
                defbgresid = R.drawable.text_willchange_bg;
            } else if (Zhangdiefu.startsWith("-")) {
                defbgresid = R.drawable.text_willchange_downbg;
            } else {
                defbgresid = R.drawable.text_willchange_upbg;
            }
        }
        return defbgresid;
    }

    // 根据股票代码&特殊标注显示特殊图标
    public void showFlags(String codeType, long mSpecialMarker, ImageView titleAIv, ImageView titleBIv, boolean isPortrait) {
        // 1.显示融资融券标记
        if (Tools.getMarket(4, mSpecialMarker) || Tools.getMarket(8, mSpecialMarker)) {
            // Shown when Tools.getMarket matches the marker against 4 or 8; the icon is never
            // hidden here, so the caller resets it beforehand.
            titleAIv.setImageResource(R.drawable.flag_rong_icon);
            titleAIv.setVisibility(View.VISIBLE);
        }
        // 2.显示沪深股通标记
        if (Tools.getMarket(16, mSpecialMarker) || Tools.getMarket(16777216, mSpecialMarker)) {
            // Second flag is tested the same way against 16 or 16777216.
            titleBIv.setImageResource(R.drawable.flag_tong_icon);
            titleBIv.setVisibility(View.VISIBLE);
        }

        // 设置什么都不显示
        stockIconTv.setVisibility(View.GONE);
        // 3.显示基金标志
        if (codeType.contains("XSHG.EU") || codeType.contains("XSHE.EU") || codeType.contains(".EM.")) {
            // Checks run in the order fund, index, Hong Kong, so a code type matching several
            // patterns gets only the first label; with no match the label stays hidden from the
            // reset above. codeType must be non-null because contains is called on it.
            stockIconTv.setVisibility(View.VISIBLE);
            stockIconTv.setText("基金");
            stockIconTv.setBackgroundResource(R.drawable.shape_self_fund_icon_bg);
        }
        // 4.显示指数标记
        else if (codeType.contains(".MRI")) {
            stockIconTv.setVisibility(View.VISIBLE);
            stockIconTv.setText("指数");
            stockIconTv.setBackgroundResource(R.drawable.shape_self_index_icon_bg);
        }
        // 5.显示港股标记
        else if (codeType.contains("XHKG")) {
            stockIconTv.setVisibility(View.VISIBLE);
            stockIconTv.setText("HK");
            stockIconTv.setBackgroundResource(R.drawable.shape_self_hk_icon_bg);
        }
    }
}

/*
 * Hosts a two-tab panel: a sliding tab bar above a frame container that shows either a
 * StockMoreQuoteView or a StockBlockView. initModel fills the tab list before initView hands it to
 * the tab bar, so the list order fixes the positions 0 and 1 that onTabSelect handles. Each child
 * panel is created lazily on first display with the Stock held at that moment. The first setStock
 * call shows the quote tab, and realtime data is forwarded only to the quote panel.
 */
package com.wellebex.quote.view.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.view.base.IQuoteBaseView;
import com.wellebex.widget.TabLayout.SlidingModel;
import com.wellebex.widget.TabLayout.SlidingTabLayout;
import com.wellebex.widget.TabLayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 行情页面pop
 */
public class StockQuotePopView implements StockMoreQuoteBase, OnTabSelectListener{

    private SlidingTabLayout slidingTabLayout;

    /**
     * Tab entries in display order; each index matches the position onTabSelect receives.
     */
    private List<SlidingModel> models = new ArrayList<SlidingModel>();

    private FrameLayout container;


    private View mainView;

    private Context mContext;

    private Stock mStock;

    private IQuoteBaseView quoteMoreView;//行情数据视图

    private IQuoteBaseView stockBlockView;//关联板块

    /**
     * Makes setStock show the quote tab only once; later calls just replace mStock.
     */
    boolean isShow = false;

    public StockQuotePopView(Context context) {
        mContext = context;
        // initModel has to run first, because initView passes models to the tab bar.
        initModel();
        initView();
    }

    public void initModel(){

        SlidingModel baseQuote = new SlidingModel();
        baseQuote.setText("行情数据");
        baseQuote.setType(0);
        models.add(baseQuote);

        SlidingModel stockBlock = new SlidingModel();
        stockBlock.setText("关联板块");
        stockBlock.setType(0);
        models.add(stockBlock);

    }


    public void initView() {
        mainView = LayoutInflater.from(mContext).inflate(R.layout.quote_pop_more_view, null);
        slidingTabLayout = (SlidingTabLayout) mainView.findViewById(R.id.quote_tablayout);
        container = (FrameLayout) mainView.findViewById(R.id.more_quote_container);

        slidingTabLayout.setView(models);
        slidingTabLayout.setOnTabSelectListener(this);
    }

    @Override
    public View getView() {
        return mainView;
    }

    @Override
    public void setStock(Stock stock) {
        this.mStock = stock;
        // A child panel that already exists keeps the Stock it was given; one created later takes
        // the current mStock.
        if(!isShow){
            showQuoteBaseView();
            isShow = true;
        }
    }

    @Override
    public void setRealTimeData(StockRealtime stockRealtime) {
        // Only the quote panel receives realtime data. Data arriving before the first setStock,
        // while no panel exists, is dropped.
        if(quoteMoreView != null){
            quoteMoreView.setRealTimeData(stockRealtime);
        }
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabSelect(int position, View selectView) {
        // Clearing the container first keeps a single panel on screen; positions other than 0 and
        // 1 leave it empty.
        container.removeAllViews();
        if(position == 0){
            showQuoteBaseView();
        }else if(position == 1){
            showStockBlockView();
        }
    }

    @Override
    public void onTabReselect(int position, View reselectView) {
    }


    /*显示行情数据*/
    public void showQuoteBaseView(){
        if(quoteMoreView == null){
            quoteMoreView = new StockMoreQuoteView(mContext);
            quoteMoreView.setStock(mStock);
        }
        // An Android view can have only one parent and addView throws while the view is still
        // attached, so the old parent is emptied first.
        if(quoteMoreView.getView().getParent() != null){
            ((ViewGroup)quoteMoreView.getView().getParent()).removeAllViews();
        }
        container.addView(quoteMoreView.getView());
    }

    /*显示关联板块*/
    public void showStockBlockView(){
        if(stockBlockView == null){
            stockBlockView = new StockBlockView(mContext);
            stockBlockView.setStock(mStock);
        }
        if(stockBlockView.getView().getParent() != null){
            ((ViewGroup)stockBlockView.getView().getParent()).removeAllViews();
        }
        container.addView(stockBlockView.getView());

    }

    @Override
    public TextView getCloseBtn() {
        // Looked up in mainView by close_btn on each call.
        return (TextView) mainView.findViewById(R.id.close_btn);
    }
}

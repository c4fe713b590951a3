/*
 * Builds the detail screen for one security and wires it to a StockDetailPresenter. init reads the
 * code and code type from the intent and builds a Stock from them. It hands that Stock to the
 * bottom menu, the chart view and the presenter, then picks a tab set. Index codes that are keys
 * of indexs, and block types, get ranking tabs: selecting one calls reloadIndexSort, and the
 * result comes back through showSortRealData into a RecyclerView. Other securities get info tabs
 * that lazily add web views or a fund-flow view to one container. Quote callbacks recolour the
 * title bar and forward data to StockDetailView; pushes start in onResume and stop in onPause.
 */
package com.wellebex.quote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.config.Config;
import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.R;
import com.wellebex.quote.data.ConstantValue;
import com.wellebex.quote.detail.IStockDetailView;
import com.wellebex.quote.detail.StockDetailPresenter;
import com.wellebex.quote.detail.StockDetailView;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.model.TickViewModel;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.AssembleurlUtils;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FullyLinearLayoutManager;
import com.wellebex.quote.utils.QiiStockUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.BottomView;
import com.wellebex.quote.view.fundflow.FundFlowCircularView;
import com.wellebex.quote.view.index.IndexSortChangeViewHolder;
import com.wellebex.quote.view.index.IndexSortViewHolder;
import com.wellebex.quote.view.index.IndexSortVolRatioViewHolder;
import com.wellebex.quote.view.index.IndexSortVolViewHolder;
import com.wellebex.quote.view.kline.KlineViewModel;
import com.wellebex.quote.view.trend.TrendViewModel;
import com.wellebex.quote.web.CallBack;
import com.wellebex.quote.web.HtmlObject;
import com.wellebex.quote.web.WinnerWebView;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.TabLayout.SlidingModel;
import com.wellebex.widget.TabLayout.SlidingTabLayout;
import com.wellebex.widget.TabLayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDetailActivity extends QuoteBaseActivity implements IStockDetailView {

    /**
     * Ids of the info tabs; onTabSelect and reLoadTabView dispatch on these ids rather than on tab
     * position, so they must stay distinct from each other and from the ranking ids below.
     */
    private static final int NOTICE_ID = 1;

    private static final int REPORT_ID = 2;

    private static final int NEWS_ID = 3;

    private static final int F10_ID = 4;
    private static final int CAPITAL_ID = 16;

    /**
     * Ids of the ranking tabs shown for indices and blocks; the one last selected is kept in
     * indexCurrentId so the adapter delegate can pick the matching row holder.
     */
    private static final int INDEX_RESI = 5;

    private static final int INDEX_FALL = 6;

    private static final int INDEX_BALANCE = 7;

    private static final int INDEX_EXCHANGE = 8;

    private static final int INDEX_VOL_RATIO = 9;

    /**
     * Replaced on every init; every quote callback compares incoming rows against its code type
     * and code.
     */
    private Stock mStock;

    private StockDetailView stockDetailView;

    private StockDetailPresenter stockDetailPresenter;

    /**
     * Created lazily by reLoadTabView and added to container once each; init nulls them because
     * setContentView replaces the layout they were added to.
     */
    private WinnerWebView noticeWebView;
    private WinnerWebView reportWebView;
    private WinnerWebView newsWebView;
    private WinnerWebView f10WebView;
    private LinearLayout container;

    private FundFlowCircularView fundFlowCircularView;

    private RecyclerView indexSort;

    private BottomView bottomView;

    /**
     * Starts at the rising-ranking tab, matching the reloadIndexSort(20038,1) request that init
     * sends for index and block screens.
     */
    private int indexCurrentId = INDEX_RESI;

    /**
     * Maps an index code to the type code sent with its ranking request; static and shared by all
     * instances. init only shows ranking tabs for an index whose code is a key here, so the lookup
     * in reloadIndexSort finds a value for indices.
     */
    private static Map<String, String> indexs = new HashMap<>();

    static {
        indexs.put("000001","XSHG.ESA");
        indexs.put("399001","XSHE.ESA");
        indexs.put("399005","XSHE.ESA.SMSE");
        indexs.put("399006","XSHE.ESA.GEM");
    }

    private View quoteEmpty;

    private SlidingTabLayout infoSliding;

    /**
     * Backs infoSliding; initIndexModel and initModel clear and refill it, and onTabSelect reads
     * it by position, so it must be the same list last passed to setView.
     */
    private List<SlidingModel> models = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // All screen setup lives in init so that onNewIntent can repeat it for a new stock.
        init(intent);
    }

    /**
     * Rebuilds the whole screen from the intent; called from onCreate and again from onNewIntent,
     * so every view reference is looked up afresh after setContentView.
     */
    public void init(Intent intent) {
        setContentView(R.layout.stock_detail_activity);
        stockDetailView=(StockDetailView) findViewById(R.id.stock_detailview);
        container = (LinearLayout) findViewById(R.id.info_container);
        noticeWebView = null;
        reportWebView = null;
        newsWebView = null;
        f10WebView = null;
        fundFlowCircularView = null;
        // Clearing curView keeps reLoadTabView from hiding a view that belonged to the discarded
        // layout.
        curView = null;

        indexSort = (RecyclerView) findViewById(R.id.index_sort);
        indexSort.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        indexSort.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        quoteEmpty = findViewById(R.id.quote_empty);



        infoSliding=(SlidingTabLayout) findViewById(R.id.info_sliding);
        bottomView=(BottomView) findViewById(R.id.bv_menu);
        initView();
        String code = intent.getStringExtra("stock_code");
        String codeType = intent.getStringExtra("code_type");
        // The fixed default stock is used only when both extras are missing; if just one is
        // missing, the Stock is built with a null in that field.
        if(code == null && codeType == null) {
            mStock = new Stock("000001","XSHG.MRI");
            mStock.setStockName("示例股份");
        } else {
            mStock = new Stock(code,codeType);
        }


        // Every consumer gets mStock before the presenter is created and attached, so none of them
        // reads an older stock.
        bottomView.setStock(mStock);
        bottomView.setActivity(this);

        stockDetailView.setStock(mStock);


        infoSliding.setOnTabSelectListener(onTabSelectListener);

        stockDetailPresenter = new StockDetailPresenter(this,mStock);

        stockDetailView.setStockDetailPresenter(stockDetailPresenter);

        // Until a quote arrives the title may show only "(code)"; showRealTime later replaces it
        // with the quoted name.
        if(!TextUtils.isEmpty(mStock.getStockName())){
            quoteTitle.setText(mStock.getStockName()+"("+mStock.getStockCode()+")");
        }else{
            quoteTitle.setText("("+mStock.getStockCode()+")");
        }

        // Three layouts: an index with a mapped code gets ranking tabs and a first rising-ranking
        // request; an index without one hides the tabs and list and keeps only the chart; a block
        // gets ranking tabs too, with its own request; anything else gets info tabs with the first
        // one opened.
        if (QiiStockUtils.isIndex(mStock.getCodeType())) {
            if(indexs.containsKey(mStock.getStockCode())) {
                initIndexModel();
                container.setVisibility(View.GONE);
                reloadIndexSort(20038,1);
                infoSliding.setView(models);
            } else {
                infoSliding.setVisibility(View.GONE);
                indexSort.setVisibility(View.GONE);
            }

        } else if (QiiStockUtils.isBlock(mStock.getCodeType())) {
            initIndexModel();
            container.setVisibility(View.GONE);
            reloadIndexSort(20038,1);
            infoSliding.setView(models);
        } else {
            // initModel returns the first tab id or -1; with -1 no case in reLoadTabView matches,
            // so only the container height is reset and nothing is shown.
            reLoadTabView(initModel());
            container.setVisibility(View.VISIBLE);
            indexSort.setVisibility(View.GONE);
            infoSliding.setView(models);
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init(intent);

    }

    @Override
    public void initView() {
        super.initView();
        subTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the five ranking tabs in a fixed order; the first, INDEX_RESI, matches the default
     * indexCurrentId and the first request sent by init.
     */
    public void initIndexModel() {
        models.clear();

        SlidingModel resi = new SlidingModel();
        resi.setId(INDEX_RESI);//唯一ID，不可重复
        resi.setType(0);//普通模式
        resi.setText("涨幅");
        models.add(resi);

        SlidingModel fall = new SlidingModel();
        fall.setId(INDEX_FALL);//唯一ID，不可重复
        fall.setType(0);//普通模式
        fall.setText("跌幅");
        models.add(fall);

        SlidingModel vol = new SlidingModel();
        vol.setId(INDEX_BALANCE);//唯一ID，不可重复
        vol.setType(0);//普通模式
        vol.setText("成交额");
        models.add(vol);

        SlidingModel exchange = new SlidingModel();
        exchange.setId(INDEX_EXCHANGE);//唯一ID，不可重复
        exchange.setType(0);//普通模式
        exchange.setText("换手率");
        models.add(exchange);

        SlidingModel vloRatio = new SlidingModel();
        vloRatio.setId(INDEX_VOL_RATIO);//唯一ID，不可重复
        vloRatio.setType(0);//普通模式
        vloRatio.setText("量比");
        models.add(vloRatio);
    }

    /**
     * Builds the info tabs from the "stock_detail_info_sort" config, a comma-separated list of tab
     * labels. Each entry that equals a label adds that tab, so order follows the config,
     * duplicates add a tab twice and unknown entries are skipped. An empty or missing config
     * leaves no tabs and returns -1. Example: "新闻,F10" gives news then F10 and returns NEWS_ID.
     */
    public int initModel() {
        int returnPosition = 0;
        models.clear();
        SlidingModel capital = new SlidingModel();
        capital.setId(CAPITAL_ID);//唯一ID，不可重复
        capital.setType(0);//普通模式
        capital.setText("资金");

        SlidingModel news = new SlidingModel();
        // For fund code types the news and research-report models get no id or text, so their
        // labels in the config no longer match them and those tabs are left out.
        if (!QiiStockUtils.isFund(mStock.getCodeType())) {
            news.setId(NEWS_ID);//唯一ID，不可重复
            news.setType(0);//普通模式
            news.setText("新闻");
        }


        SlidingModel notice = new SlidingModel();
        notice.setId(NOTICE_ID);//唯一ID，不可重复
        notice.setType(0);//普通模式
        notice.setText("公告");

        SlidingModel report = new SlidingModel();
        if (!QiiStockUtils.isFund(mStock.getCodeType())) {
            report.setId(REPORT_ID);//唯一ID，不可重复
            report.setType(0);//普通模式
            report.setText("研报");
        }


        SlidingModel f10 = new SlidingModel();
        f10.setId(F10_ID);//唯一ID，不可重复
        f10.setType(0);//普通模式
        f10.setText("F10");


        String stockDetailInfoMode = HsConfiguration.getInstance().getConfig("stock_detail_info_sort");
        if(!TextUtils.isEmpty(stockDetailInfoMode)){
            String [] strs = stockDetailInfoMode.split(",");
            for(int i=0;i < strs.length;i++){
                if(strs != null && strs.length > 0 && strs[i].equals(capital.getText())){
                    models.add(capital);
                }else if(strs != null && strs.length > 0 && strs[i].equals(news.getText())){
                    models.add(news);
                }else if(strs != null && strs.length > 0 && strs[i].equals(notice.getText())){
                    models.add(notice);
                }else if(strs != null && strs.length > 0 && strs[i].equals(report.getText())){
                    models.add(report);
                }else if(strs != null && strs.length > 0 && strs[i].equals(f10.getText())){
                    models.add(f10);
                }
            }
        }
        // returnPosition is always 0 here, so the result is the id of the first tab in config
        // order.
        return models != null && models.size() > 0 ? models.get(returnPosition).getId() : -1;
    }

    /**
     * The chart callbacks below only forward to StockDetailView, which draws them.
     */
    @Override
    public void showTrend(TrendViewModel mTrendViewModel) {
        stockDetailView.showTrend(mTrendViewModel);
    }

    @Override
    public void showFiveTrend(TrendViewModel mTrendViewModel) {
        stockDetailView.showFiveTrend(mTrendViewModel);
    }

    @Override
    public void showKline(KlineViewModel klineViewModel, int index) {
        stockDetailView.showKline(klineViewModel,index);
    }


    /**
     * Blocks request their ranking through the block stock itself; indices send the type code
     * mapped from their code in indexs. sortType and sequence pass through unchanged: the rising
     * and falling tabs both send 20038 and differ only in sequence, 1 versus 0.
     */
    public void reloadIndexSort(int sortType,int sequence) {
        if (QiiStockUtils.isBlock(mStock.getCodeType())) {
            stockDetailPresenter.loadBlockSortRealTimeData(mStock, sortType, sequence);
        } else {
            List<String> typeCodes = new ArrayList<>();
            typeCodes.add(indexs.get(mStock.getStockCode()));
            stockDetailPresenter.loadSortRealTimeData(typeCodes, sortType, sequence);
        }
    }

    @Override
    public void showRealTime(List<StockRealtime> realtimes) {
        StockRealtime stockRealtime= null;
        for(int i =0 ;i<realtimes.size();i++) {
            StockRealtime temp = realtimes.get(i);
            String tempCode = temp.getCode();
            String tempCodeType = temp.getCodeType();
            if(mStock.getCodeType().equals(tempCodeType) && mStock.getStockCode().equals(tempCode)) {
                stockRealtime = temp;

                mStock.setStockName(stockRealtime.getName());
                mStock.setPreClosePrice(stockRealtime.getPreClosePrice());
                mStock.setHand(stockRealtime.getHand());

                titleMain.setBackgroundColor(ColorUtils.getColor(temp.getNewPrice(),temp.getPreClosePrice()));
                StatusBarUtil.setColor(this, ColorUtils.getColor(temp.getNewPrice(),temp.getPreClosePrice()),0xff);
                // A quote without a name shows "--" in the title instead of "null".
                if(mStock.getStockName()==null) {
                    mStock.setStockName("--");
                }

                quoteTitle.setText(mStock.getStockName()+"("+mStock.getStockCode()+")");
                stockDetailPresenter.loadTrend();
                subTitle.setText(stockRealtime.getmTradStatusStr());
                Tools.showFlags(stockRealtime.getmSpecialMarker(),specialMarkerA,specialMarkerB,true);
            }
        }
        stockDetailView.showRealTime(stockRealtime);
    }

    @Override
    public void showTcik(TickViewModel tickViewModel) {
        stockDetailView.showTcik(tickViewModel);
    }

    @Override
    public void showRealDataPush(List<StockRealtime> realtime) {
        StockRealtime stockRealtime= null;
        for(int i =0 ;i<realtime.size();i++) {
            StockRealtime temp = realtime.get(i);
            String tempCode = temp.getCode();
            String tempCodeType = temp.getCodeType();
            if(mStock.getCodeType().equals(tempCodeType) && mStock.getStockCode().equals(tempCode)) {
                stockRealtime = temp;
                break;
            }
        }

        if(stockRealtime != null) {
            titleMain.setBackgroundColor(ColorUtils.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()));
            StatusBarUtil.setColor(this, ColorUtils.getColor(stockRealtime.getNewPrice(), stockRealtime.getPreClosePrice()), 0xff);
            stockDetailView.showRealTime(stockRealtime);
            subTitle.setText(stockRealtime.getmTradStatusStr());
        }
    }

    @Override
    public void showSortRealData(List<StockRealtime> realtimeList) {
        if (realtimeList == null) {
            quoteEmpty.setVisibility(View.VISIBLE);
            indexSort.setVisibility(View.GONE);
        } else {
            quoteEmpty.setVisibility(View.GONE);
            indexSort.setVisibility(View.VISIBLE);
            RAdapter<StockRealtime> rAdapter = new RAdapter<>(this, realtimeList, delegate);
            indexSort.setAdapter(rAdapter);
        }
    }

    /**
     * Chooses the row holder from indexCurrentId: the rising and falling tabs share one holder,
     * while turnover value, turnover rate and volume ratio each have their own; any other id
     * yields null.
     */
    RAdapterDelegate delegate = new RAdapterDelegate() {
        @Override
        public Class<? extends RViewHolder> getViewHolderClass(int position) {
            return indexCurrentId == INDEX_RESI ? IndexSortViewHolder.class :
                    indexCurrentId == INDEX_RESI ? IndexSortViewHolder.class :
                            indexCurrentId == INDEX_FALL ? IndexSortViewHolder.class :
                                    indexCurrentId == INDEX_BALANCE ? IndexSortVolViewHolder.class :
                                            indexCurrentId == INDEX_EXCHANGE ? IndexSortChangeViewHolder.class :
                                                    indexCurrentId == INDEX_VOL_RATIO ? IndexSortVolRatioViewHolder.class : null;
        }
    };
    /**
     * Part of IStockDetailView; this screen does nothing with this data.
     */
    @Override
    public void showXRData(KlineViewModel model) {

    }


    /**
     * Only the (position, view) overloads do work; reselecting a tab does nothing. For ranking
     * tabs indexCurrentId is set before the request, so the delegate already picks the right
     * holder when the results arrive.
     */
    OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {

        }

        @Override
        public void onTabSelect(int position, View view) {

            if (models.get(position).getId() == CAPITAL_ID) {
                reLoadTabView(CAPITAL_ID);
            } else if (models.get(position).getId() == NOTICE_ID) {
                reLoadTabView(NOTICE_ID);
            } else if (models.get(position).getId() == REPORT_ID) {
                reLoadTabView(REPORT_ID);
            } else if (models.get(position).getId() == NEWS_ID) {
                reLoadTabView(NEWS_ID);
            } else if (models.get(position).getId() == F10_ID) {
                reLoadTabView(F10_ID);
            } else if (models.get(position).getId() == INDEX_RESI) {
                indexCurrentId = INDEX_RESI;
                reloadIndexSort(20038,1);
            } else if (models.get(position).getId() == INDEX_FALL) {
                indexCurrentId = INDEX_FALL;
                reloadIndexSort(20038,0);
            } else if (models.get(position).getId() == INDEX_BALANCE) {
                indexCurrentId = INDEX_BALANCE;
                reloadIndexSort(8504,1);
            } else if (models.get(position).getId() == INDEX_EXCHANGE) {
                indexCurrentId = INDEX_EXCHANGE;
                reloadIndexSort(97,1);
            } else if (models.get(position).getId() == INDEX_VOL_RATIO) {
                indexCurrentId = INDEX_VOL_RATIO;
                reloadIndexSort(34,1);
            }
        }

        @Override
        public void onTabReselect(int position) {

        }

        @Override
        public void onTabReselect(int position, View view) {

        }
    };



    /**
     * The single child of container currently visible; hidden before another tab's view is shown.
     */
    private View curView;
    /**
     * Each tab's view is created once, added to container and afterwards only made visible or
     * gone. The height goes back to WRAP_CONTENT first because a web page sets a fixed height
     * through its callback; without this, a tall page's height would stay when switching to a
     * shorter view.
     */
    private void reLoadTabView(int index) {
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(layoutParams);
        }

        if (curView != null) {
            curView.setVisibility(View.GONE);
        }

        switch (index) {
            case NOTICE_ID:

                if(noticeWebView == null){
                    noticeWebView = new WinnerWebView(this);
                    setWeb(noticeWebView, NOTICE_ID);
                    container.addView(noticeWebView);
                }
                noticeWebView.setVisibility(View.VISIBLE);

                curView = noticeWebView;



                break;

            case REPORT_ID:

                if(reportWebView == null){
                    reportWebView = new WinnerWebView(this);
                    setWeb(reportWebView, REPORT_ID);
                    container.addView(reportWebView);
                }
                reportWebView.setVisibility(View.VISIBLE);

                curView = reportWebView;
                break;

            case NEWS_ID:

                if(newsWebView == null){
                    newsWebView = new WinnerWebView(this);
                    setWeb(newsWebView, NEWS_ID);
                    container.addView(newsWebView);
                }
                newsWebView.setVisibility(View.VISIBLE);

                curView = newsWebView;


                break;

            case F10_ID:

                if(f10WebView == null){
                    f10WebView = new WinnerWebView(this);
                    setWeb(f10WebView, F10_ID);
                    container.addView(f10WebView);
                }
                f10WebView.setVisibility(View.VISIBLE);

                curView = f10WebView;
                break;

            case CAPITAL_ID:
                if(fundFlowCircularView == null){
                    // The fund-flow view gets the stock through its tag and sends its request only
                    // when it is first created; showing it again later does not request again.
                    View view = View.inflate(this,R.layout.quote_fundflow_layout,null);
                    fundFlowCircularView = (FundFlowCircularView)view.findViewById(R.id.circularview);
                    fundFlowCircularView.setTag(mStock);
                    fundFlowCircularView.setEnableRequest(true);
                    fundFlowCircularView.request();
                    container.addView(fundFlowCircularView);
                }
                fundFlowCircularView.setVisibility(View.VISIBLE);
                curView = fundFlowCircularView;
                break;
        }

    }

    /**
     * Registers a script interface named "egos" whose callback sizes container to the reported
     * height plus 35 dp. The resize is posted to mHandler, which was created on the main thread
     * with the activity, so the layout change runs there whatever thread calls the callback.
     */
    private void setWeb(WinnerWebView infoWebView, int index) {
        if (infoWebView != null) {
            infoWebView.setIsOpenNewPage(true);
            infoWebView.addJavascriptInterface(new HtmlObject(new CallBack() {
                @Override
                public void OnHeightChange(final int height) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                            // 高度加 35dp 后换算为 px
                            layoutParams.height = Tools.dpToPx(StockDetailActivity.this, height + 35);
                            container.setLayoutParams(layoutParams);
                        }
                    });
                }
            }), "egos");
        }
        String urlStr;
        // Project type 0 uses the fixed news-list pages; any other value uses the URLs from
        // configuration.
        if(Config.getProjectInt() == 0){
            urlStr = getZzbUrlStr(index);
        }else {
            urlStr = getUrlStr(index);
        }
        infoWebView.loadUrl(urlStr);

    }

    /**
     * Notice, report and news share one page that differs only in its type parameter: 1, 2 and 0.
     * The stock code is URI-encoded before it is appended. F10 uses the configured address; any
     * other status returns null.
     */
    private String getZzbUrlStr(int status){
        String url = null;
        switch (status){
            case NOTICE_ID:
                url = "http://news.example/h5/news_list.html?stock_code="+Uri.encode(mStock.getStockCode())+"&type=1";
                break;
            case REPORT_ID:
                url = "http://news.example/h5/news_list.html?stock_code="+Uri.encode(mStock.getStockCode())+"&type=2";
                break;
            case NEWS_ID:
                url = "http://news.example/h5/news_list.html?stock_code="+Uri.encode(mStock.getStockCode())+"&type=0";
                break;
            case F10_ID:
                String type = ConstantValue.F10TAG;
                url = HsConfiguration.getInstance().getConfig("f10_url");
                url = AssembleurlUtils.assembleInfoUrl(this,url,mStock,type);
                break;
        }
        return url;
    }

    /**
     * Builds a type string by prefixing the base constant with "hk" for Hong Kong codes, or with
     * "jj" for funds on the notice and F10 tabs. For example, a Hong Kong notice sends "hk" plus
     * STOCK_NOTICE with the "stock_urls" address. An unlisted status passes null type and url to
     * assembleInfoUrl.
     */
    private String getUrlStr(int status) {
        String type = null;
        String url = null;
        switch (status){
            case NOTICE_ID:
                if(QiiStockUtils.isHK(mStock.getCodeType())){
                    type = "hk"+ ConstantValue.STOCK_NOTICE;
                }else if(QiiStockUtils.isFund(mStock.getCodeType())){
                    type = "jj"+ConstantValue.STOCK_NOTICE;
                }else {
                    type = ConstantValue.STOCK_NOTICE;
                }
                url = HsConfiguration.getInstance().getConfig("stock_urls");
                break;
            case REPORT_ID:
                if(QiiStockUtils.isHK(mStock.getCodeType())){
                    type = "hk"+ConstantValue.STOCK_REPORT;
                }else {
                    type = ConstantValue.STOCK_REPORT;
                }
                url = HsConfiguration.getInstance().getConfig("stock_urls");
                break;
            case NEWS_ID:
                if(QiiStockUtils.isHK(mStock.getCodeType())){
                    type = "hk"+ConstantValue.STOCK_NEWS;
                }else {
                    type = ConstantValue.STOCK_NEWS;
                }
                url = HsConfiguration.getInstance().getConfig("stock_urls");
                break;
            case F10_ID:
                if(QiiStockUtils.isHK(mStock.getCodeType())){
                    type = "hk"+ConstantValue.F10TAG;
                }else if(QiiStockUtils.isFund(mStock.getCodeType())){
                    type = "jj"+ConstantValue.F10TAG;
                }else {
                    type = ConstantValue.F10TAG;
                }
                url = HsConfiguration.getInstance().getConfig("f10_url");
                break;
            default:
                break;
        }

        return AssembleurlUtils.assembleInfoUrl(this,url,mStock,type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<Stock> temp = new ArrayList<>();
        temp.add(mStock);

        if(stockDetailPresenter!=null) {
            stockDetailPresenter.loadPushData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ArrayList<Stock> temp = new ArrayList<>();
        temp.add(mStock);
        QuoteNetwork.loadListRealtimeAutoPushStop(temp,null);
    }

    /**
     * Handles no messages; it only serves to post the container-height changes from setWeb.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == 1) {
            int landType = data.getIntExtra("landType", 0);
            stockDetailView.onResume(landType);
        }

    }
}

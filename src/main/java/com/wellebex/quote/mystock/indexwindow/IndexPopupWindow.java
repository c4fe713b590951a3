/*
 * Shows a grid of six fixed market indexes and keeps their quotes live while visible. The
 * constructor builds the grid around an IndexAdapter and seeds it with placeholder rows, which
 * fixes the rows and their order. showAtLocation dims the background and requests one realtime
 * load. The main-looper handler turns each result into IndexModel rows and, after that first load,
 * starts auto-push, so later updates flow through the same path. dismiss undims, stops the push
 * and reports back through the visibility listener.
 */
package com.wellebex.quote.mystock.indexwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.wellebex.quote.R;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class IndexPopupWindow extends PopupWindow {
    private final Context context;
    /**
     * Set through setListener; showAtLocation and dismiss call it without a null check, so it must
     * be set before either runs.
     */
    private PopupWindowVisibleListener listener;
    private final IndexAdapter indexAdapter;

    /**
     * The same list drives the initial request, the push subscription and the push stop, so all
     * three cover identical codes.
     */
    private final List<Stock> indexList = new ArrayList<>();

    public IndexPopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置view
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_mystock_index,null);
        GridView gridView = (GridView) view;
        indexAdapter = new IndexAdapter(context,this);
        gridView.setAdapter(indexAdapter);
        setContentView(gridView);
        //设置PopupWindow获取焦点
        setFocusable(true);
        //设置外围可以触摸
        setOutsideTouchable(true);
        //设置透明背景
        setBackgroundDrawable(new BitmapDrawable());

        // Runs after the adapter is created, since setIndexModels forwards to it.
        initData();
    }

    //处理指数行情数据
    private void handleData(List<StockRealtime> stockRealtimeList) {

        // Builds fresh models from each quote; the adapter matches them against its placeholder
        // rows, so quotes for codes outside the seeded list are not shown.
        List<IndexModel> indexModels = new ArrayList<>();
        for(StockRealtime stockRealtime : stockRealtimeList) {
            IndexModel indexModel = new IndexModel();
            indexModel.setStockCode(stockRealtime.getCode());
            indexModel.setStockName(stockRealtime.getName());
            indexModel.setCodeType(stockRealtime.getCodeType());
            indexModel.setNewPrice(stockRealtime.getNewPrice());
            indexModel.setFormatUpdown(stockRealtime.getPriceChange());
            indexModel.setFormatUpdownPrecent(stockRealtime.getPriceChangePrecent());
            // The formatted strings are displayed as they are, while the parsed numbers drive
            // coloring; a "--" change parses to 0 and gives the neutral color.
            indexModel.setUpDown(getSourceData(stockRealtime.getPriceChange()));
            indexModel.setUpDownPercent(getSourceData(stockRealtime.getPriceChangePrecent()));
            indexModels.add(indexModel);
        }
       setIndexModels(indexModels);
    }

    private void initData() {
        //初始化指数列表
        indexList.add(new Stock("000001","XSHG.MRI","上证指数"));
        indexList.add(new Stock("399001","XSHE.MRI","深圳成指"));
        indexList.add(new Stock("399006","XSHE.MRI","创业板指"));
        indexList.add(new Stock("000300","XSHG.MRI","沪深300"));
        indexList.add(new Stock("399005","XSHE.MRI","中小板指"));
        indexList.add(new Stock("000905","XSHG.MRI","中证500"));

        // Placeholders have zero price and change and "--" text, so tiles render neutral before
        // data arrives; being the adapter's first fill, they set the rows that later updates
        // replace.
        List<IndexModel> indexModelList = new ArrayList<>();
        for(Stock stock : indexList) {
            IndexModel indexModel = new IndexModel();
            indexModel.setStockCode(stock.getStockCode());
            indexModel.setStockName(stock.getStockName());
            indexModel.setCodeType(stock.getCodeType());
            indexModel.setNewPrice(0);
            indexModel.setFormatUpdown("--");
            indexModel.setFormatUpdownPrecent("--");
            indexModel.setUpDown(0);
            indexModel.setUpDownPercent(0);
            indexModelList.add(indexModel);
        }
        setIndexModels(indexModelList);
    }

    @Override
    public void dismiss() {
        // Undoes the 0.5 dimming applied in showAtLocation.
        Tools.backgroundAlpha(context, 1f);
        // Stops the push started after the first 3001 result, using the same index list.
        QuoteNetwork.loadListRealtimeAutoPushStop(indexList,null);
        listener.onVisible(false);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Tools.backgroundAlpha(context, 0.5f);
        listener.onVisible(true);
        //请求指数行情数据
        QuoteNetwork.loadRealtime(indexList, QuoteFiles.REALTIME_FIELDS,quoteHandler,null);
        super.showAtLocation(parent, gravity, x, y);

    }

    /**
     * Bound to the main looper so handleData and the adapter refresh run on the UI thread.
     */
    private final HSQuoteHandler quoteHandler = new HSQuoteHandler(Looper.getMainLooper()) {
        @Override
        public void handleData(int funcid, Object obj, Object parms) {
            // 3001: 指数行情请求结果
            if(funcid == 3001){
                //处理股票指数数据
                IndexPopupWindow.this.handleData((List<StockRealtime>) obj);
                //启动自动推送
                QuoteNetwork.loadListRealtimeAotoPush(indexList, QuoteFiles.REALTIME_FIELDS,quoteHandler,null);

            } else if (funcid == 4001) {
                // 4001: 指数行情推送
                IndexPopupWindow.this.handleData((List<StockRealtime>) obj);
            }
        }

        @Override
        public void handleError(int funcid, Object obj, Object parms) {

        }

        @Override
        public void handleNoData(int funcid,Object parms) {

        }
    };

    /**
     * Notifying after the update makes the grid redraw with whatever rows the adapter kept.
     */
    public void setIndexModels(List<IndexModel> indexModels) {
        indexAdapter.setIndexModels(indexModels);
        indexAdapter.notifyDataSetChanged();
    }

    public double getSourceData(String data) {
        // Empty input or input containing "--" returns zero, matching the placeholder values.
        // "-0.80%" gives -0.8. Other non-numeric text throws
        // NumberFormatException.
        double sData = 0;
        String updated = data;
        if(!TextUtils.isEmpty(data) && !data.contains("--")) {
            if(data.contains("%")) {
                // Every percent sign is removed, so "1.25%" parses as 1.25.
                updated = data.replace("%","");
            }
            sData = Double.valueOf(updated);
        }

        return sData;
    }

    public interface PopupWindowVisibleListener {
        void onVisible(boolean visible);
    }

    /**
     * Must be called before the window is shown, since showAtLocation calls the listener straight
     * away.
     */
    public void setListener(PopupWindowVisibleListener listener) {
        this.listener = listener;
    }
}

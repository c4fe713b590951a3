/*
 * Shows, in a two-column grid, the blocks a stock belongs to, each with its change and its leading
 * stock. setStock requests the block list through a shared handler. The 8002 result keeps the last
 * six blocks in reverse order, and fillStock turns them into request stocks for a realtime query
 * on the same handler. The 3001 result merges realtime fields into the stored models and installs
 * a fresh adapter. stockBlockModels carries state between the two callbacks, so the 3001 branch
 * needs an earlier 8002 result.
 */
package com.wellebex.quote.view.stock;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.wellebex.quote.R;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockBlockModel;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.GridDividerItemDecoration;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.base.IQuoteBaseView;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情股票所属板块
 */

public class StockBlockView implements IQuoteBaseView {
    private Stock mStock;
    private View mainView;
    private Context mContext;
    private FrameLayout emptyView;
    /**
     * Grid list with two columns and 1 dp dividers, set up once in initView.
     */
    private RecyclerView stockBlockView;
    /**
     * Holds the models from the latest block response after trimming and reversing; both fillStock
     * and the 3001 branch read it.
     */
    private List<StockBlockModel> stockBlockModels;
    /**
     * Every row type maps to StockBlockViewHolder, whatever view type is asked for.
     */
    RAdapterDelegate delegate = new RAdapterDelegate() {
        @Override
        public Class<? extends RViewHolder> getViewHolderClass(int i) {
            return StockBlockViewHolder.class;
        }
    };
    public StockBlockView(Context context) {
        initView(context);
    }

    public void initView(Context context) {
        mContext = context;
        // Inflated without a parent, so the root's layout params apply only once a caller adds the
        // view to a container.
        mainView = LayoutInflater.from(context).inflate(R.layout.stock_block_view,null);
        emptyView = (FrameLayout) mainView.findViewById(R.id.quote_empty);
        stockBlockView = (RecyclerView) mainView.findViewById(R.id.stock_block);
        GridLayoutManager layoutManage = new GridLayoutManager(context,2);
        GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(Tools.dpToPx(1f),ColorUtils.getColor(R.color.back_color));
        stockBlockView.addItemDecoration(dividerItemDecoration);
        stockBlockView.setLayoutManager(layoutManage);
    }

    @Override
    public View getView() {
        return mainView;
    }

    @Override
    public void setStock(Stock stock) {
        this.mStock = stock;
        //板块返回后再请求板块的实时数据
        QuoteNetwork.loadStockBlocks(stock,hsQuoteHandler,null);
    }

    @Override
    public void setRealTimeData(StockRealtime sr) {

    }

    HSQuoteHandler hsQuoteHandler = new HSQuoteHandler() {
        @Override
        public void handleData(int funId, Object data, Object args) {
            if(funId == 8002) {
                //获取了所属板块
                stockBlockModels = (List<StockBlockModel>) data;
                //只取最后6个板块，并倒序
                List<StockBlockModel> fillter = new ArrayList<StockBlockModel>();
                // Example: nine blocks b0..b8 are cut to b3..b8 and then become b8..b3. Four
                // blocks are all kept and become b3..b0.
                if(stockBlockModels.size() > 6) {
                    stockBlockModels =  stockBlockModels.subList(stockBlockModels.size() - 6,stockBlockModels.size());
                }
                for (int i = stockBlockModels.size() - 1; i >= 0 ; i--) {
                    fillter.add(stockBlockModels.get(i));
                }
                // The reversed copy is a new list, so it no longer depends on the subList view of
                // the response.
                stockBlockModels = fillter;
                List<Stock> mStocks = fillStock();
                // Requests realtime data for the block codes, routing the reply to this same
                // handler.
                QuoteNetwork.loadRealtime(mStocks,QuoteFiles.REALTIME_FIELDS,hsQuoteHandler,null);
            } else if(funId == 3001){
                // Each stored model is matched against each realtime entry by both code and code
                // type. A model with no match keeps its earlier fields.
                for(int i = 0 ; i < stockBlockModels.size() ; i ++) {
                    List<StockRealtime> stockRealtimes = (List<StockRealtime>) data;
                    for(int j=0 ; j < stockRealtimes.size() ; j ++) {
                        StockBlockModel temp = stockBlockModels.get(i);
                        StockRealtime stockRealtime = stockRealtimes.get(j);
                        if(temp.getBlockCode().equals(stockRealtime.getCode()) && temp.getBlockType().equals(stockRealtime.getCodeType())) {
                            //领涨股有可能为空
                            StockRealtime riseStock = stockRealtime.getRiseLeadingStock();
                            temp.setBlockIncrease(stockRealtime.getIncrease());
                            temp.setBlockRadio(stockRealtime.getPriceChangePrecent());
                            if(riseStock == null){
                                // Skipping here leaves the leading-stock fields and the block
                                // count unset for this block; its increase and ratio are already
                                // written.
                                continue;
                            }
                            temp.setRiseCode(riseStock.getCode());
                            temp.setRiseName(riseStock.getName());
                            temp.setRiseCodeValue(FormatUtils.formatPrice(riseStock.getCodeType(),riseStock.getNewPrice()));
                            temp.setRiseIncrease(riseStock.getIncrease());
                            temp.setRiseCodePercent(riseStock.getPriceChangePrecent());
                            temp.setBlockCount(stockRealtime.getTotalStocks());
                        }
                    }
                }
                // A new adapter is built for each realtime result instead of refreshing the
                // existing one.
                RAdapter<StockBlockModel> rAdapter = new RAdapter<>(mContext,stockBlockModels,delegate);
                stockBlockView.setAdapter(rAdapter);
            }
        }

        @Override
        public void handleError(int funId, Object data, Object args) {
            // Only an error on the block request shows the empty view; errors on other requests
            // leave the grid as it is.
            if(funId == 8002) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void handleNoData(int funId, Object args) {
            // An empty result from any request shows the empty view.
            emptyView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Builds one request Stock per model, in display order, using the block type as the code type
     * and the block code as the stock code. An empty model list gives an empty request list, and
     * calling this before any 8002 result throws on the null list.
     */
    public List<Stock> fillStock() {
        List<Stock> stocks = new ArrayList<Stock>();
        for(int i = 0 ; i< stockBlockModels.size() ; i++) {
            //用板块代码构造请求实时数据的Stock
            Stock mStock = new Stock();
            mStock.setCodeType(stockBlockModels.get(i).getBlockType());
            mStock.setStockCode(stockBlockModels.get(i).getBlockCode());
            stocks.add(mStock);
        }
        return stocks;
    }
}

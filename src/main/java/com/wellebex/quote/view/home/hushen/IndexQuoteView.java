/*
 * Adapts the shared index strip to the Shanghai and Shenzhen market. Initial setup shows or hides
 * the "more" area according to a configuration flag. requestData reads the saved index list and,
 * if none is found, stores three default indices first. It then requests realtime quotes for them
 * through the inherited handler and sets the paging dots from the number of indices.
 */
package com.wellebex.quote.view.home.hushen;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.R;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.SavaIndexUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.home.base.BaseIndexQuoteView;

import java.util.ArrayList;
import java.util.List;

public class IndexQuoteView extends BaseIndexQuoteView {

    public IndexQuoteView(Context context) {
       this(context,null);
    }
    public IndexQuoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        //是否显示加载更多
        boolean isShowIndexMoreLayout = HsConfiguration.getInstance().getConfigBoolean("hq_home_index_more");
        // A configuration flag decides whether the "more" row and the paging area are shown at
        // all.
        if (isShowIndexMoreLayout) {
            IndexMoreLayout.setVisibility(View.VISIBLE);
            mLLayout.setVisibility(View.VISIBLE);
        } else {
            IndexMoreLayout.setVisibility(View.GONE);
            mLLayout.setVisibility(View.GONE);
            // When they are hidden, the root view gets a fixed height of 85 dp instead.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dpToPx(85.0F));
            indexRootView.setLayoutParams(params);
        }
    }

    @Override
    public void registerAutoPush() {
        super.registerAutoPush();
    }

    @Override
    public void requestData() {
        stocks.clear();
        // Replaces the inherited list with the indices saved under this key.
        stocks = SavaIndexUtils.getIndex(mContext, "hushen_index_stock_key");
        // When nothing is saved, three default indices are stored under the same key and then
        // shown, so later reads find a saved list.
        if (stocks == null || stocks.size() == 0) {
            List<Stock> mLists = new ArrayList<>();
            Stock stock1 = new Stock("000001", "XSHG.MRI", "上证指数");
            Stock stock2 = new Stock("399001", "XSHE.MRI", "深证成指");
            Stock stock3 = new Stock("399006", "XSHE.MRI", "创业板指");
            mLists.add(stock1);
            mLists.add(stock2);
            mLists.add(stock3);
            SavaIndexUtils.saveIndexToAft(mContext, "hushen_index_stock_key", mLists, false);
            stocks.addAll(mLists);
        }
        // Requests realtime quotes only when there is at least one index; replies go to the
        // inherited handler.
        if (stocks != null && stocks.size() > 0) {
            QuoteNetwork.loadRealtime(stocks, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS,
                    handler, null);
        }

        // More than three indices need a second page, so the second dot and the paging row appear.
        // Otherwise the row is invisible but still takes its space, and the first dot is marked as
        // selected.
        if(stocks.size() > 3){
            pointView2.setVisibility(View.VISIBLE);
            mLLayout.setVisibility(View.VISIBLE);
        }else{
            mLLayout.setVisibility(View.INVISIBLE);
            pointView2.setVisibility(View.GONE);
            pointView1.setBackgroundResource(R.drawable.shape_point_seleted);
        }
    }
}

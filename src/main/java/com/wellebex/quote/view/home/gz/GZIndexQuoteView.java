/*
 * Shows a strip of index quotes read from the list saved under gz_index_stock_key and requests
 * their realtime data. The first time that list is null or empty, it seeds three default indexes.
 * initView hides the more-indexes layout and mLLayout and fixes the root height at 85dp.
 */
package com.wellebex.quote.view.home.gz;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.quote.R;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.SavaIndexUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.home.base.BaseIndexQuoteView;

import java.util.ArrayList;
import java.util.List;

public class GZIndexQuoteView extends BaseIndexQuoteView {

    public GZIndexQuoteView(Context context) {
        this(context, null);
    }

    public GZIndexQuoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        IndexMoreLayout.setVisibility(View.GONE);
        mLLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dpToPx(85f));
        indexRootView.setLayoutParams(params);
    }

    @Override
    public void registerAutoPush() {
        super.registerAutoPush();
    }

    @Override
    public void requestData() {
        if (indexMoreIv != null) {
            indexMoreIv.setVisibility(View.GONE);
        }
        // stocks must be non-null on entry because it is cleared before being replaced by the
        // saved list, which may itself be null.
        stocks.clear();
        stocks = SavaIndexUtils.getIndex(mContext, "gz_index_stock_key");
        // For a null or empty saved list, the three defaults are saved under the same key and
        // added to stocks, so later calls read them back instead of seeding again.
        if (stocks == null || stocks.size() == 0) {
            List<Stock> mLists = new ArrayList<>();
            Stock stock1 = new Stock("899001", "NEEQ.MRI", "三板成指");
            Stock stock2 = new Stock("899002", "NEEQ.MRI", "三板做市");
            Stock stock3 = new Stock("399006", "XSHE.MRI", "创业板指");
            mLists.add(stock1);
            mLists.add(stock2);
            mLists.add(stock3);
            SavaIndexUtils.saveIndexToAft(mContext, "gz_index_stock_key", mLists, false);
            if (stocks == null) {
                stocks = new ArrayList<>();
            }
            stocks.addAll(mLists);
        }
        if (stocks != null && stocks.size() > 0) {
            QuoteNetwork.loadRealtime(stocks, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, handler, null);
        }
        // Page dots: more than three indexes shows the second dot; with three or fewer the first
        // dot is marked selected and the second hidden, so the three defaults hide the second dot.
        if (stocks.size() > 3) {
            pointView2.setVisibility(View.VISIBLE);
        } else {
            pointView1.setBackgroundResource(R.drawable.shape_point_seleted);
            pointView2.setVisibility(View.GONE);
        }
    }
}

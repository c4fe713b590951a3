/*
 * Shows a strip of index quotes taken from the list saved under "hk_index_stock_key", falling back
 * to three default indexes when nothing is saved. requestData reloads that list, asks QuoteNetwork
 * for realtime quotes for it, and sets the page indicators by how many indexes there are.
 */
package com.wellebex.quote.view.home.hk;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.config.Config;
import com.wellebex.quote.R;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.SavaIndexUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.home.base.BaseIndexQuoteView;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股指数
 */
public class HKIndexQuoteView extends BaseIndexQuoteView {


	public HKIndexQuoteView(Context context) {
		this(context, null);
	}

	public HKIndexQuoteView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		super.initView();
		// With project value 0, only the more icon is hidden, and the page layout is made
		// invisible but still takes space. Any other value hides the more layout and the page
		// layout entirely and fixes the root view's height at 85 dp.
		if(Config.getProjectInt() == 0){
			indexMoreIv.setVisibility(View.GONE);
			mLLayout.setVisibility(View.INVISIBLE);
		}else{
			IndexMoreLayout.setVisibility(View.GONE);
			mLLayout.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,Tools.dpToPx(85.0F));
			indexRootView.setLayoutParams(params);
		}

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
		stocks.clear();
		// stocks is emptied and then replaced by the saved list, which may be null or empty.
		stocks = SavaIndexUtils.getIndex(mContext, "hk_index_stock_key");
		// On a first run nothing is saved, so three default indexes are written under the same key
		// and also used for this request. The next call then finds them stored.
		if(stocks == null || stocks.size()==0){
			List<Stock> mLists = new ArrayList<Stock>();
			Stock stock0 = new Stock("HSI","XHKG-I.MRI","恒生指数");
			Stock stock1 = new Stock("HZ5014","XHKG-I.MRI","恒生国企指数");
			Stock stock2 = new Stock("HZ5015","XHKG-I.MRI","恒生中资指数");
			mLists.add(stock0);
			mLists.add(stock1);
			mLists.add(stock2);
			SavaIndexUtils.saveIndexToAft(mContext,"hk_index_stock_key",mLists,false);
			if (stocks == null) {
				stocks = new ArrayList<>();
			}
			stocks.addAll(mLists);
		}
		if (stocks != null && stocks.size() > 0) {
			QuoteNetwork.loadRealtime(stocks, QuoteFiles.HUSHEN_MAIN_REALTIME_FIELDS, handler, null);
		}
		// More than three indexes need a second page, so the second point and the page layout are
		// shown. With three or fewer, the first point is drawn as selected and the layout stays
		// invisible.
		if(stocks.size() > 3){
			pointView2.setVisibility(View.VISIBLE);
			mLLayout.setVisibility(View.VISIBLE);
		}else {
			pointView2.setVisibility(View.GONE);
			pointView1.setBackgroundResource(R.drawable.shape_point_seleted);
			mLLayout.setVisibility(View.INVISIBLE);
		}
	}
}

/*
 * Shows live quotes for an ordered list of stock indices. On each resume it reloads the saved
 * list, or seeds and saves a default list of nine. It then requests a realtime snapshot and starts
 * push updates, both answered through mHandler, and onPause stops that push. A snapshot replaces
 * all rows, while a push swaps matching rows in place. IndexUpdateMessage events from EventBus
 * move one row within the order, and the new order is saved under the same key that refreshView
 * reads. EventBus registration spans onCreate to onDestroy.
 */
package com.wellebex.quote.list.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.quote.R;
import com.wellebex.quote.activity.QuoteBaseActivity;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.factory.SearchFactory;
import com.wellebex.quote.holder.IndexMoreRVHolder;
import com.wellebex.quote.model.IndexUpdateMessage;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.SavaIndexUtils;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexMoreActivity extends QuoteBaseActivity{

	RecyclerView mRecyclerView;
	/**
	 * Rows shown by the adapter. Only StockRealtime objects are put here, and the handler and
	 * event code cast them back.
	 */
	List<Object> mRvData = new ArrayList<Object>();
	private RAdapter<Object> mAdapter;

	/**
	 * Stocks requested for the snapshot and push. Rebuilt on each refresh and reused by onPause so
	 * the same stocks have their push stopped.
	 */
	List<Stock> mStocks = new ArrayList<>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_more_layout_activity);
		// Registered before any event can arrive. The matching unregister is in onDestroy.
		EventBus.getDefault().register(this);
		initTitle();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshView();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops the push that refreshView started, using the same mStocks list.
		pushStock(mStocks,false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mStocks.size() > 0) {
			mStocks.clear();
		}
		EventBus.getDefault().unregister(this);
	}

	private void initTitle() {
		TextView titleView = (TextView) findViewById(R.id.title_text);
		/**
		 * 设置背景色
		 */
		if (Config.getProjectInt() == 1) {
			((RelativeLayout) findViewById(R.id.quote_single_rl)).setBackgroundColor(getResources().getColor(R.color.white));
			((ImageView) findViewById(R.id.back_btn)).setColorFilter(getResources().getColor(R.color.black));
			((ImageView) findViewById(R.id.search_btn)).setColorFilter(getResources().getColor(R.color.black));
			titleView.setTextColor(getResources().getColor(R.color.black));
		}

		// The search button gets the listener but is hidden right after, so on this screen only
		// the finish branch is reachable by clicks.
		findViewById(R.id.back_btn).setOnClickListener(mOnClickListener);
		findViewById(R.id.search_btn).setOnClickListener(mOnClickListener);
		findViewById(R.id.search_btn).setVisibility(View.GONE);

		// Falls back to R.string.index when the "title" extra is null or empty.
		String titleStr = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(titleStr)) {
			titleStr = getResources().getString(R.string.index);
		}
		titleView.setText(titleStr);
	}

	/**
	 * title按钮点击响应
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.search_btn) {
				// Opens whichever activity class SearchFactory currently returns.
				startActivity(new Intent(IndexMoreActivity.this, SearchFactory.getIntances().getCurrent()));
			} else {
				finish();
			}
		}
	};

	@Override
	public void initView() {
		mRecyclerView = (RecyclerView) findViewById(R.id.index_more_recyclerview);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// mRvData starts empty. Rows appear only after the handler fills it and notifies the
		// adapter.
		mAdapter =  new RAdapter<>(this, mRvData, delegate);
		mRecyclerView.setAdapter(mAdapter);
	}

	private void refreshView(){

		// Cleared first so repeated resumes rebuild the list instead of appending duplicates.
		mStocks.clear();

		// A saved list, when present and non-empty, takes precedence over the defaults below.
		List<Stock> mGetData = SavaIndexUtils.getIndexList(this,"hushen_index_stock_list_key");

		if (mGetData != null && mGetData.size() > 0) {
			mStocks.addAll(mGetData);
		}else{
			// 默认指数列表
			List<Stock> mLists = new ArrayList<>();
			// Default indices, each built from code, market code type and display name, used only
			// when nothing is saved yet.
			Stock stock1 = new Stock("000001","XSHG.MRI","上证指数");
			Stock stock2 = new Stock("399001","XSHE.MRI","深证成指");
			Stock stock3 = new Stock("399006","XSHE.MRI","创业板指");
			Stock stock4 = new Stock("000300","XSHG.MRI","沪深300");
			Stock stock5 = new Stock("000016","XSHG.MRI","上证50");
			Stock stock6 = new Stock("000905","XSHG.MRI","中证500");
			Stock stock7 = new Stock("399005","XSHE.MRI","中小板指");
			Stock stock8 = new Stock("000010","XSHG.MRI","上证180");
			Stock stock9 = new Stock("000009","XSHG.MRI","上证380");

			mLists.add(stock1);
			mLists.add(stock2);
			mLists.add(stock3);
			mLists.add(stock4);
			mLists.add(stock5);
			mLists.add(stock6);
			mLists.add(stock7);
			mLists.add(stock8);
			mLists.add(stock9);

			mStocks.addAll(mLists);
			// Persisted so later refreshes and reorder events start from this same list.
			SavaIndexUtils.saveIndexListToAft(this,"hushen_index_stock_list_key",mLists,false);
		}

		// Snapshot request. Its reply reaches mHandler with funcId 3001 and fills the rows.
		QuoteNetwork.loadRealtime(mStocks, QuoteFiles.REALTIME_FIELDS,mHandler,null);

		// Starts push updates. pushStock skips this when the list is empty.
		pushStock(mStocks,true);

	}

	private void pushStock(List<Stock> stockList, boolean needPush) {

		// false stops push for the given stocks. true starts it, but only for a non-empty list.
		if (!needPush) {
			QuoteNetwork.loadListRealtimeAutoPushStop(stockList, null);
		} else {
			if (stockList.size() > 0) {
				QuoteNetwork.loadListRealtimeAotoPush(stockList, QuoteFiles.REALTIME_FIELDS, mHandler, null);
			}
		}
	}

	HSQuoteHandler mHandler = new HSQuoteHandler() {
		@SuppressWarnings({"unchecked"})
		@Override
		public void handleData(int funcId, Object data, Object object) {
			// The cast happens before funcId is checked, so every reply routed here is treated as
			// a StockRealtime list or null.
			List<StockRealtime> stockRealtimes = (List<StockRealtime>) data;

			// 3001: 实时行情
			if (funcId == 3001 && stockRealtimes != null) {

				// A snapshot replaces every row, so the display order becomes the response's
				// order.
				mRvData.clear();
				mRvData.addAll(stockRealtimes);
				mAdapter.notifyDataSetChanged();
			}

			// 4001: 主推行情
			if (funcId == 4001 && stockRealtimes != null && (stockRealtimes.size() != 0 || mRvData.size() > 0)) {

				// Each pushed quote replaces the row whose code, code type and name all match, at
				// the same index, so order is kept. For example, a push for the row at index 4
				// removes it and inserts the new quote at 4. A pushed quote with no matching row
				// is dropped.
				for (StockRealtime stockRtime : stockRealtimes) {
					for (int i=0 ; i<mRvData.size() ; i++){
						StockRealtime mData = (StockRealtime)mRvData.get(i);
						if (stockRtime.getCode().equals(mData.getCode()) && stockRtime.getCodeType().equals(mData.getCodeType())
								&& stockRtime.getName().equals(mData.getName())){
							mRvData.remove(i);
							mRvData.add(i,stockRtime);
						}
					}
				}
				// One notify after all swaps, rather than one per changed row.
				mAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void handleNoData(int funcId, Object object) {

		}

		@Override
		public void handleError(int funcId, Object error, Object object) {

		}
	};

	private RAdapterDelegate<Object> delegate = new RAdapterDelegate<Object>() {

		@Override
		public Class<? extends RViewHolder<Object>> getViewHolderClass(int position) {
			// Every row, at any position, uses the same holder type.
			return IndexMoreRVHolder.class;
		}
	};

	/**
	 * Reorders a copy, curRvData, then swaps it into mRvData in one step and notifies once. A null
	 * event does nothing.
	 */
	@Subscribe
	public void onUpdateEvent(IndexUpdateMessage bean) {
		if (bean != null) {
			Stock stock = bean.getStock();

			List<Stock> list = new ArrayList<>();

			List<Object> curRvData = new ArrayList<>();
			curRvData.addAll(mRvData);

			switch (bean.getType()) {
				case ADD: {

					// ADD moves the matching row to index indexSize - 1. For example, indexSize 3
					// moves it to index 2. A size of -1 returns at once, with no redraw and no
					// save.
					int indexSize = SavaIndexUtils.getIndexSize(this, "hushen_index_stock_key");

					if (indexSize == -1) {
						return;
					}

					for (int i = 0; i < curRvData.size(); i++) {
						StockRealtime sr = (StockRealtime) curRvData.get(i);
						if (sr.getName().equals(stock.getStockName()) && sr.getCode().equals(stock.getStockCode()) && sr.getCodeType().equals(stock.getCodeType())) {
							curRvData.remove(i);
							curRvData.add(indexSize - 1, sr);
						}
					}

					break;
				}
				case DELETED: {

					// DELETED moves the matching row to the end of the list, keeping it displayed.
					for (int i = 0; i < curRvData.size(); i++) {
						StockRealtime sr = (StockRealtime) curRvData.get(i);
						if (sr.getName().equals(stock.getStockName()) && sr.getCode().equals(stock.getStockCode()) && sr.getCodeType().equals(stock.getCodeType())) {
							curRvData.remove(i);
							curRvData.add(sr);
						}
					}
					break;
				}
				default:
					break;
			}

			// Cleared and refilled in place, so the same list object stays in use.
			mRvData.clear();
			mRvData.addAll(curRvData);
			mAdapter.notifyDataSetChanged();

			// Rebuilds a Stock list from the displayed rows so the saved order matches the screen.
			// refreshView reads it back under the same key.
			for (Object obj: mRvData) {
				StockRealtime stockRealtime = (StockRealtime)obj;
				Stock sk = new Stock();
				sk.setStockName(stockRealtime.getName());
				sk.setStockCode(stockRealtime.getCode());
				sk.setCodeType(stockRealtime.getCodeType());
				list.add(sk);
			}
			SavaIndexUtils.saveIndexListToAft(this,"hushen_index_stock_list_key",list,true);
		}
	}

}

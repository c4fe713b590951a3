/*
 * Shows the user's saved watchlist as a sortable list of live quotes, with a header row for one
 * fixed index. When resumed or shown, requestData paints cached rows, appends the index if the
 * saved list lacks it, and asks QuoteNetwork for one realtime snapshot plus continuous pushes.
 * When paused or hidden, it stops the pushes. Replies reach handleQuoteData: snapshots rebuild
 * myStockModels, pushes go straight to the adapter, and both refresh the index header. Sort state
 * lives in myStockStatus, which header clicks here change and the adapter reads.
 */
package com.wellebex.quote.mystock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.quote.R;
import com.wellebex.quote.base.BaseQuoteFragment;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.factory.SearchFactory;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.mystock.edit.EditMyStockActivity;
import com.wellebex.quote.mystock.indexwindow.IndexPopupWindow;
import com.wellebex.quote.network.QuoteNetwork;
import com.wellebex.quote.utils.AssembleurlUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.winner.buss.WebViewGeneralActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyStockFragment extends BaseQuoteFragment implements MyStockAdapter.FieldChangeListener, IndexPopupWindow.PopupWindowVisibleListener {
    /**
     * Shared with the adapter in initView, so a header click that changes it here takes effect on
     * the adapter's next updateList.
     */
    private final MyStockStatus myStockStatus = new MyStockStatus();
    private RecyclerView rvMyStockListView;
    private MyStockAdapter myStockAdapter;
    /**
     * Rows built from the latest snapshot reply. Its size gates header sorting, and it is handed
     * to the adapter and saved to preferences.
     */
    private List<MyStockModel> myStockModels = new ArrayList<MyStockModel>();
    private TextView tvMyStockEdit;
    private RelativeLayout rlMyStockIndex;
    private TextView tvMyStockIndexName;
    private TextView tvMyStockIndexPrice;
    private TextView tvMyStockIndexUpdown;
    private TextView tvMyStockIndexUpdownPrecent;
    private Button btnMyStockNews;
    private Button btnMyStockNotice;
    private Button btnMyStockReport;
    private TextView tvMyStockNewprice;
    private TextView tvMyStockOtherField;
    private LinearLayout llMyStockEmpty;
    /**
     * Only the code and code type of this model are read in this class; the header's displayed
     * name comes from the quote reply instead.
     */
    private final MyStockModel indexModel = new MyStockModel("000001", "上证指数", "XSHG.MRI");
    private IndexPopupWindow indexPopupWindow;
    /**
     * True while the list is being dragged or is settling; it is passed along with each push so
     * the adapter knows whether the user is scrolling.
     */
    private boolean isScroll;

    public static MyStockFragment newInstance() {
        Bundle args = new Bundle();
        MyStockFragment fragment = new MyStockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int inflaterLayout() {
        return R.layout.fragment_mystock;
    }

    @Override
    protected void initView() {
        rlMyStockIndex = (RelativeLayout) rootView.findViewById(R.id.rl_my_stock_index);
        tvMyStockIndexName = (TextView) rootView.findViewById(R.id.tv_my_stock_index_name);
        tvMyStockIndexPrice = (TextView) rootView.findViewById(R.id.tv_my_stock_index_price);
        tvMyStockIndexUpdown = (TextView) rootView.findViewById(R.id.tv_my_stock_index_updown);
        tvMyStockIndexUpdownPrecent = (TextView) rootView.findViewById(R.id.tv_my_stock_index_updownprecent);
        btnMyStockNews = (Button) rootView.findViewById(R.id.btn_my_stock_news);
        btnMyStockNotice = (Button) rootView.findViewById(R.id.btn_my_stock_notice);
        btnMyStockReport = (Button) rootView.findViewById(R.id.btn_my_stock_report);
        rvMyStockListView = (RecyclerView) rootView.findViewById(R.id.rv_mystock_listView);
        rvMyStockListView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the same MyStockStatus instance that the header clicks change.
        rvMyStockListView.setAdapter(myStockAdapter = new MyStockAdapter(mContext, myStockStatus));
        tvMyStockEdit = (TextView) rootView.findViewById(R.id.tv_my_stock_edit);
        tvMyStockNewprice = (TextView) rootView.findViewById(R.id.tv_my_stock_newprice);
        tvMyStockOtherField = (TextView) rootView.findViewById(R.id.tv_my_stock_other_field);
        llMyStockEmpty = (LinearLayout) rootView.findViewById(R.id.ll_my_stock_empty);
        // Each header's tag is the SortField that MyStockStatus.getSortField returns once that
        // header is active. The second header starts on percentage change, and onFieldChange may
        // swap it.
        tvMyStockNewprice.setTag(R.id.tag_mystock_sortfield, SortField.NEW_PRICE);
        tvMyStockOtherField.setTag(R.id.tag_mystock_sortfield, SortField.UP_DOWN_PERCENT);
        tvMyStockOtherField.setText(R.string.quote_up_down_percent);
    }


    @Override
    protected void initListener() {
        super.initListener();
        rlMyStockIndex.setOnClickListener(this);
        btnMyStockNews.setOnClickListener(this);
        btnMyStockNotice.setOnClickListener(this);
        btnMyStockReport.setOnClickListener(this);
        tvMyStockEdit.setOnClickListener(this);
        tvMyStockNewprice.setOnClickListener(this);
        tvMyStockOtherField.setOnClickListener(this);
        myStockAdapter.setFieldChangeListener(this);
        llMyStockEmpty.setOnClickListener(this);
        rvMyStockListView.addOnScrollListener(new RecyclerView.OnScrollListener() {//RecyclerView滑动监听
            // Only the scroll flag changes here; handleMystockFromNet reads it when forwarding
            // pushes.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://滑动结束
                        isScroll = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING://拖动滑动
                        isScroll = true;
                        break;
                }
            }
        });
    }

    /**
     * Header ids are checked in turn, and any click not matched here falls through to the base
     * class.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_my_stock_index) {
            // Created on the first click and reused afterwards; registering this fragment makes
            // onVisible pause pushes while the window is open.
            if (indexPopupWindow == null) {
                indexPopupWindow = new IndexPopupWindow(getContext());
                indexPopupWindow.setListener(this);
            }
            //用于设置指数弹窗的显示在屏幕位置的Y坐标（即控件下方）
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            // x is 0 and y is the header's on-screen top coordinate, with no gravity applied.
            indexPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1]);
        }
        //自选新闻
        else if (v.getId() == R.id.btn_my_stock_news) {
            gotoWebActivity("xwzx", "自选新闻");
        }
        //自选公告
        else if (v.getId() == R.id.btn_my_stock_notice) {
            gotoWebActivity("gsgg", "自选公告");
        }
        //自选研报
        else if (v.getId() == R.id.btn_my_stock_report) {
            gotoWebActivity("report", "自选研报");
        }
        //编辑自选
        else if (v.getId() == R.id.tv_my_stock_edit) {
            Intent intent = new Intent(mContext, EditMyStockActivity.class);
            mContext.startActivity(intent);
        }
        //最新价
        else if (v.getId() == R.id.tv_my_stock_newprice) {
            // Sorting is ignored until a snapshot has produced at least one row. Repeat clicks on
            // the same header cycle its status, and clicking the other header restarts at DOWN.
            if (myStockModels.size() > 0) {
                myStockStatus.changeSortStatus((TextView) v);
                myStockAdapter.updateList();
            }
        }
        //涨跌\涨跌|幅
        else if (v.getId() == R.id.tv_my_stock_other_field) {
            if (myStockModels.size() > 0) {
                myStockStatus.changeSortStatus((TextView) v);
                myStockAdapter.updateList();
            }
        }

        //添加自选
        else if (v.getId() == R.id.ll_my_stock_empty) {
            // The empty-state tap opens whichever search activity class SearchFactory currently
            // returns.
            Intent intent = new Intent(getContext(), SearchFactory.getIntances().getCurrent());
            getContext().startActivity(intent);
        } else {
            super.onClick(v);
        }
    }

    /**
     * 跳转到web页面
     *
     * @param pid
     */
    private void gotoWebActivity(String pid, String title) {
        // Built from saved preferences rather than myStockModels, so it works before any quote
        // arrives; only name, code type and code are copied.
        List<Stock> StockModels = MystockUtils.getMystock(getContext());
        List<MyStockModel> WebMyStockModels = new ArrayList<MyStockModel>();
        Iterator<Stock> iterator = StockModels.iterator();
        while (iterator.hasNext()) {
            Stock stock = iterator.next();
            MyStockModel stockModel = new MyStockModel();
            stockModel.setStockName(stock.getStockName());
            stockModel.setCodeType(stock.getCodeType());
            stockModel.setStockCode(stock.getStockCode());

            WebMyStockModels.add(stockModel);
        }
        // With no saved stocks the user gets a toast and no page opens.
        if (WebMyStockModels.size() == 0) {
            HSToast.showToast(getContext(), "请先添加自选", Toast.LENGTH_SHORT);
        } else {
            //跳转到web页面
            String url = AssembleurlUtils.assembleMystockUrl(getContext(), WebMyStockModels, pid);
            // The page receives the assembled url and the caption passed in as extras; pid selects
            // which section the url points at.
            Intent intent = new Intent(getActivity(), WebViewGeneralActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title_name", title);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the snapshot and push subscription each time the fragment returns to the
        // foreground; onPause stops it again.
        requestData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        requestData(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible restarts the subscription with a fresh snapshot, and being hidden stops
        // it.
        requestData(!hidden);
    }

    /**
     * Called by the adapter. It switches the second header between absolute and percentage change,
     * updating both its text and its SortField tag so an active sort on that header now orders by
     * the new field, then redraws.
     */
    @Override
    public void onFieldChange(ChangeField changeField) {
        switch (changeField) {
            case UP_DOWN:
                tvMyStockOtherField.setText(R.string.quote_up_down);
                tvMyStockOtherField.setTag(R.id.tag_mystock_sortfield, SortField.UP_DOWN);
                break;
            case UP_DOWN_PERCENT:
                tvMyStockOtherField.setText(R.string.quote_up_down_percent);
                tvMyStockOtherField.setTag(R.id.tag_mystock_sortfield, SortField.UP_DOWN_PERCENT);
                break;
        }
        myStockAdapter.updateList();
    }

    /**
     * While the index popup is shown pushes are stopped; when it is dismissed they restart with a
     * fresh snapshot.
     */
    @Override
    public void onVisible(boolean visible) {
        requestData(!visible);
    }

    /**
     * false only unsubscribes the saved list. true shows cached rows at once, then requests one
     * snapshot and subscribes to pushes. The empty view follows the saved list size taken before
     * the index is appended, so an empty watchlist shows the empty view while the index is still
     * fetched for the header.
     */
    private void requestData(boolean needPush) {
        List<Stock> stockList = MystockUtils.getMystock(getContext());
        if (!needPush) {
            QuoteNetwork.loadListRealtimeAutoPushStop(stockList, null);
        } else {
            int myStockSize = stockList.size();
            myStockAdapter.initNoNetData(stockList);
            rvMyStockListView.setVisibility(myStockSize > 0 ? View.VISIBLE : View.GONE);
            llMyStockEmpty.setVisibility(myStockSize <= 0 ? View.VISIBLE : View.GONE);

            //自选中没有指数时，追加指数以获取指数行情
            if (!containsIndexStock(stockList)) {
                // Appended only to fetch the header quote; handleMystockFromNet drops this row
                // again unless the user saved it.
                stockList.add(new Stock(indexModel.getStockCode(), indexModel.getCodeType()));
            }

            // The snapshot fills the list first, then the subscription delivers later updates.
            // Both use quoteHandler, whose replies arrive in handleQuoteData.
            QuoteNetwork.loadRealtime(stockList, QuoteFiles.REALTIME_FIELDS, quoteHandler, null);
            QuoteNetwork.loadListRealtimeAotoPush(stockList, QuoteFiles.REALTIME_FIELDS, quoteHandler, null);
        }
    }

    /**
     * A match needs both code and code type to be equal; an empty list returns false.
     */
    private boolean containsIndexStock(List<Stock> stockList) {
        for (Stock stock : stockList) {
            if (stock.getStockCode().equals(indexModel.getStockCode()) && stock.getCodeType().equals(indexModel.getCodeType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A 3001 reply rebuilds the whole list, while a 4001 reply is passed to the adapter as a push.
     * Every id, including these two, is also forwarded to the base class afterwards.
     */
    @Override
    protected void handleQuoteData(int funcId, Object data, int requestId) {
        //自选股的结果单返回、自选数据Push返回
        if (funcId == 3001) {
            handleMystockFromNet((List<StockRealtime>) data, false);
        } else if (funcId == 4001) {
            handleMystockFromNet((List<StockRealtime>) data, true);
        }
        super.handleQuoteData(funcId, data, requestId);
    }

    /**
     * 处理指数的行情
     *
     * @param stockRealtimeList
     */
    private void handeIndexData(List<StockRealtime> stockRealtimeList) {
        // Updates the header from the first reply entry whose code type and code match the index;
        // if the index is absent, the header keeps its previous values.
        for (StockRealtime stockRealtime : stockRealtimeList) {
            if (stockRealtime.getCodeType().equals(indexModel.getCodeType()) && stockRealtime.getCode().equals(indexModel.getStockCode())) {
                tvMyStockIndexName.setText(stockRealtime.getName());
                tvMyStockIndexPrice.setText(FormatUtils.formatPrice(indexModel.getCodeType(), stockRealtime.getNewPrice()));
                String priceChange = stockRealtime.getPriceChange();
                // The "--" test must come first because "--" also contains "-". For example, "--"
                // gets the default color, "-12.30" the down color and "12.30" the up color.
                if (priceChange.contains("--")) {
                    tvMyStockIndexPrice.setTextColor(getResources().getColor(R.color.stock_default_color));
                    tvMyStockIndexUpdown.setTextColor(getResources().getColor(R.color.stock_default_color));
                    tvMyStockIndexUpdownPrecent.setTextColor(getResources().getColor(R.color.stock_default_color));
                } else if (priceChange.contains("-")) {
                    tvMyStockIndexPrice.setTextColor(getResources().getColor(R.color.stock_down_color));
                    tvMyStockIndexUpdown.setTextColor((getResources().getColor(R.color.stock_down_color)));
                    tvMyStockIndexUpdownPrecent.setTextColor(getResources().getColor(R.color.stock_down_color));
                } else {
                    tvMyStockIndexPrice.setTextColor(getResources().getColor(R.color.stock_up_color));
                    tvMyStockIndexUpdown.setTextColor((getResources().getColor(R.color.stock_up_color)));
                    tvMyStockIndexUpdownPrecent.setTextColor((getResources().getColor(R.color.stock_up_color)));
                }
                tvMyStockIndexUpdown.setText(FormatUtils.formatPriceChange(stockRealtime.getCodeType(), stockRealtime.getmDoublePriceChange()));
                tvMyStockIndexUpdownPrecent.setText(stockRealtime.getPriceChangePrecent());
                break;
            }
        }
    }

    /**
     * 处理自选股的行情
     *
     * @param data
     */
    private void handleMystockFromNet(List<StockRealtime> data, boolean isPush) {
        // The header is refreshed from snapshots and pushes alike.
        handeIndexData(data);

        if (isPush) {
            // Pushes go straight to the adapter, leaving myStockModels and the saved preferences
            // unchanged.
            myStockAdapter.setPushData(data, isScroll);
        } else {
            // A snapshot replaces the whole list, and rows keep the order of the reply.
            myStockModels.clear();
            List<Stock> mystock = MystockUtils.getMystock(getActivity());
            MyStockModel myStockModel = null;

            for (StockRealtime stockRealtime : data) {
                myStockModel = new MyStockModel();
                myStockModel.setStockName(stockRealtime.getName());
                myStockModel.setStockCode(stockRealtime.getCode());
                myStockModel.setCodeType(stockRealtime.getCodeType());
                myStockModel.setNewPrice(stockRealtime.getNewPrice());
                // Numeric values feed the sort comparator, while the original strings are kept for
                // display.
                myStockModel.setUpDown(getSourceData(stockRealtime.getPriceChange()));
                myStockModel.setFormatUpdown(stockRealtime.getPriceChange());
                myStockModel.setUpDownPercent(getSourceData(stockRealtime.getPriceChangePrecent()));
                myStockModel.setFormatUpdownPrecent(stockRealtime.getPriceChangePrecent());
                myStockModel.setSpecialMarker(stockRealtime.getmSpecialMarker());
                myStockModel.setTradeStatusStr(stockRealtime.getmTradStatusStr());
                myStockModel.setTotalStocks(stockRealtime.getTotalStocks());
                // equals compares code and code type, so this catches the index row appended by
                // requestData and keeps it only if the user saved it.
                if (!myStockModel.equals(indexModel)) {
                    myStockModels.add(myStockModel);
                } else {
                    if (containsIndexStock(mystock)) {
                        myStockModels.add(myStockModel);
                    }
                }
            }

            if (myStockModels.size() == 0) {
                rvMyStockListView.setVisibility(View.GONE);
                llMyStockEmpty.setVisibility(View.VISIBLE);
            } else {
                rvMyStockListView.setVisibility(View.VISIBLE);
                llMyStockEmpty.setVisibility(View.GONE);
            }
            // The rebuilt rows, without any appended index, are saved first and then handed to the
            // adapter.
            MystockUtils.saveMystockToPref(getActivity(), myStockModels, true);
            myStockAdapter.setMyStockModels(myStockModels);
        }
    }

    //解析源字符串中，正常为double
    public double getSourceData(String data) {
        // Empty text or "--" returns 0, so such rows count as unchanged.
        if (TextUtils.isEmpty(data) || data.contains("--")) {
            return 0;
        }

        // A percent sign is removed before parsing, so "+1.25%" becomes "+1.25" and then 1.25. Any
        // other non-numeric text makes Double.valueOf throw NumberFormatException.
        String regex = "%";
        String tempData = data;
        if (data.contains(regex)) {
            tempData = data.replace(regex, "");

        }
        return Double.valueOf(tempData);
    }

}

/*
 * Drives the search screen: an empty search box shows hot searches and saved keyword history,
 * while typed text shows matching stocks and news results in the same two lists. Text changes in
 * the title's edit box are the single trigger. The watcher swaps the header labels and asks the
 * presenter for data, and the presenter calls back into the request*Success methods, which replace
 * the backing lists and notify the adapters. Each RecyclerView holds mixed element types, and its
 * delegate picks the view holder from the element's class. A static reference to the live instance
 * backs the static finishAct and getInStance.
 */
package com.wellebex.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cfbond.cfw.R;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.utils.SaveStockUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.search.holder.HistoryRvHolder;
import com.wellebex.search.holder.HotSearchRvHolder;
import com.wellebex.search.holder.InformationHolder;
import com.wellebex.search.holder.StockSearchRvHolder;
import com.wellebex.search.model.HotSearchBean;
import com.wellebex.search.model.InformationItems;
import com.wellebex.search.moreinfo.MoreInfoActivity;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.HsReqTokenUtils;
import com.wellebex.utils.ReqTokenCallBack;
import com.wellebex.utils.ReqType;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.winner.um.StatisticsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends HsAbstractActivity implements SearchContract.SearchView, View.OnClickListener {


    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_title_search;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_content_layout;
    }

    @Override
    protected void onHsCreate() {
        // Stored so the static finishAct can reach the running screen; it is set to null again in
        // onDestroy.
        inStance = this;
        // The presenter constructor calls setPresenter on this view, so mPresenter is already set
        // when start() runs. start() in turn calls onInitView.
        new SearchPresenter(this, this);
        mPresenter.start();
    }

    @Override
    protected void onHsTitleCreate() {

    }

    private RAdapterDelegate<Object> hotSearchDelegate = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int position) {
            // mHotSearchData holds HotSearchBean.BeanItems while the box is empty and Stock
            // results while text is typed, so the holder is chosen per position from the element's
            // class.
            if (mHotSearchData.get(position) instanceof HotSearchBean.BeanItems) {
                return HotSearchRvHolder.class;
            } else {
                return StockSearchRvHolder.class;
            }
        }
    };
    private RAdapterDelegate<Object> mHistoryDelegate = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int position) {
            // mHistoryData holds saved keyword strings when the box is empty and InformationItems
            // when a search is active.
            if (mHistoryData.get(position) instanceof InformationItems) {
                return InformationHolder.class;
            } else {
                return HistoryRvHolder.class;
            }
        }
    };

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Shown again on every change because requestStockSuccess hides it when a search finds
            // no stocks.
            mHotSearchHeader.setVisibility(View.VISIBLE);
            // Non-empty text relabels the two sections as stocks and news and fires both searches,
            // so every keystroke issues fresh requests. The bottom label's text also acts as the
            // mode flag that onClick reads.
            if (s != null && s.length() > 0) {
                ClearEditImage.setVisibility(View.VISIBLE);
                mHotSearchHeader.setText("股票");
                mHistoryHeader.setText("资讯");
                mHistoryBottom.setText("更多相关资讯");
                if (mPresenter != null) {
                    mPresenter.requestStockSearch(s.toString());
                    mPresenter.requestInfoSearch(s.toString());
                }
            } else {
                // Empty text restores the hot-search and recent-search labels, with the bottom
                // reading "clear search history". It then reloads hot searches and rebuilds the
                // history list, which is cleared first because getDataHistory only appends.
                ClearEditImage.setVisibility(View.INVISIBLE);
                mHotSearchHeader.setText("热门搜索");
                mHistoryHeader.setText("最近搜索");
                mHistoryBottom.setText(strText);
                if (mPresenter != null) {
                    mPresenter.requestHotSearch();
                    mHistoryData.clear();
                    getDataHistory();
                    mHistoryAdapter.notifyDataSetChanged();
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Static handle on the live screen, set in onHsCreate and nulled in onDestroy.
     */
    static SearchActivity inStance;


    @Override
    public void setPresenter(SearchContract.SearchPresenter presenter) {
        // A null presenter is ignored, and any earlier one is kept.
        if (presenter != null) {
            mPresenter = presenter;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "SearchActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "SearchActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inStance = null;
        mInfoData.clear();
    }

    RecyclerView mHotSearchRv, mHistoryRv;
    TextView mHotSearchHeader, mHistoryHeader, mHistoryBottom;
    EditText searchEdit;
    private RAdapter<Object> mHotAdapter, mHistoryAdapter;
    private List<Object> mHotSearchData = new ArrayList<>();
    private List<Object> mHistoryData = new ArrayList<>();
    private List<Object> mInfoData = new ArrayList<>();
    /**
     * strText is both the bottom label in history mode and the value onClick compares against to
     * choose between clearing history and opening more results.
     */
    ImageView mBack, ClearEditImage;
    String strText = "清空搜索历史";

    @Override
    public void onInitView() {
        // The back icon, clear icon and search box live in the title layout; the lists and headers
        // live in the content layout.
        mBack = (ImageView) title.findViewById(R.id.back_iv);
        ClearEditImage = (ImageView) title.findViewById(R.id.clear_edit_image);
        searchEdit = (EditText) title.findViewById(R.id.search_stock_edit);

        searchEdit.addTextChangedListener(watcher);

        ClearEditImage.setOnClickListener(this);
        mBack.setOnClickListener(this);
        //热门搜索
        mHotSearchHeader = (TextView) content.findViewById(R.id.hotsearch_header_text);

        mHotSearchRv = (RecyclerView) content.findViewById(R.id.recyclerview_hot_search);
        mHotSearchRv.setLayoutManager(new LinearLayoutManager(this));

        mHotAdapter = new RAdapter<>(this, mHotSearchData, hotSearchDelegate);
        mHotSearchRv.setAdapter(mHotAdapter);

        //最近搜索历史
        mHistoryHeader = (TextView) content.findViewById(R.id.history_header_text);

        mHistoryRv = (RecyclerView) content.findViewById(R.id.recyclerview_history);
        mHistoryBottom = (TextView) content.findViewById(R.id.history_bottom_text);
        mHistoryBottom.setOnClickListener(this);
        mHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        mHistoryAdapter = new RAdapter<Object>(this, mHistoryData, mHistoryDelegate);
        // History is loaded into mHistoryData before the adapter is attached, so the first layout
        // already shows saved keywords.
        getDataHistory();
        mHistoryRv.setAdapter(mHistoryAdapter);
        if (mPresenter != null) {
            mPresenter.requestHotSearch();
        }
    }

    private void getDataHistory() {
        // Appends saved keywords without clearing mHistoryData, so callers clear it first when
        // reloading. A null or empty list hides the history header and bottom label.
        List<String> list = SaveStockUtils.getKeyWordLists();
        if (list != null && list.size() > 0) {
            mHistoryHeader.setVisibility(View.VISIBLE);
            mHistoryBottom.setVisibility(View.VISIBLE);
            mHistoryData.addAll(list);
        } else {
            mHistoryHeader.setVisibility(View.GONE);
            mHistoryBottom.setVisibility(View.GONE);
        }
    }

    SearchContract.SearchPresenter mPresenter;


    @Override
    public void requestSuccess(Object obj) {
        if (obj != null) {
            // An empty item list still clears the current entries, while a null obj leaves the
            // list unchanged.
            HotSearchBean mBeans = (HotSearchBean) obj;
            List<HotSearchBean.BeanItems> beanItems = new ArrayList<>();
            if (mBeans.getItems() != null && mBeans.getItems().size() > 0) {
                for (HotSearchBean.BeanItems bean : mBeans.getItems()) {
                    beanItems.add(bean);
                }
            }
            mHotSearchData.clear();
            mHotSearchData.addAll(beanItems);
            mHotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFailed(String obj) {
        HSToast.showToast(this, obj, Toast.LENGTH_SHORT);
    }

    @Override
    public void requestStockSuccess(List<Stock> stocks) {
        // Results that arrive after the box was cleared are dropped, so they don't replace the
        // hot-search list.
        if (searchEdit == null || TextUtils.isEmpty(searchEdit.getText().toString())) {
            return;
        }
        if (stocks != null) {
            // An empty result hides the stocks header; the next text change shows it again.
            if (stocks.size() == 0)
                mHotSearchHeader.setVisibility(View.GONE);
        }
        mHotSearchData.clear();
        mHotSearchData.addAll(stocks);
        mHotAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestInfoSuccess(List<InformationItems> list) {
        if (searchEdit == null || TextUtils.isEmpty(searchEdit.getText().toString())) {
            return;
        }
        // mInfoData keeps the full result set for MoreInfoActivity, while mHistoryData shows at
        // most three. With five results, mInfoData holds five and the list shows the first three.
        mInfoData.clear();
        mHistoryData.clear();
        if (list != null && list.size() > 0) {
            mInfoData.addAll(list);
            mHistoryHeader.setVisibility(View.VISIBLE);
            mHistoryBottom.setVisibility(View.VISIBLE);
            if (list.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    mHistoryData.add(list.get(i));
                }
            } else {
                mHistoryData.addAll(list);
            }
        } else {
            mHistoryHeader.setVisibility(View.GONE);
            mHistoryBottom.setVisibility(View.GONE);
        }


        mHistoryAdapter.notifyDataSetChanged();
    }

    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType reqType) {
            // Runs after a token refresh started by reqToken and reissues the request that needed
            // the token. The news search is skipped if the box has been emptied in the meantime.
            if (reqType != null) {
                switch (reqType) {
                    case HOT_SEARCH_LIST://热门搜索
                        if (mPresenter != null)
                            mPresenter.requestHotSearch();
                        break;
                    case ZH_SEARCH_INFO://搜索资讯
                        if (mPresenter != null && searchEdit != null && !TextUtils.isEmpty(searchEdit.getText().toString())) {
                            mPresenter.requestInfoSearch(searchEdit.getText().toString());
                        }
                        break;
                }
            }
        }
    };

    @Override
    public void reqToken(ReqType reqType) {
        // A new helper is built for each refresh and tagged with the request type that
        // reqTokenCallBack uses to retry.
        HsReqTokenUtils reqTokenUtils = new HsReqTokenUtils(this, reqTokenCallBack, reqType);
        reqTokenUtils.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.history_bottom_text:
                // In history mode the label equals strText, and the click wipes the saved
                // keywords. In search mode it opens MoreInfoActivity with the full news list,
                // passed as a Serializable ArrayList.
                if (mHistoryBottom.getText().toString().equals(strText)) {
                    SaveStockUtils.deleteKeyWordHistory();
                    mHistoryHeader.setVisibility(View.GONE);
                    mHistoryBottom.setVisibility(View.GONE);
                    mHistoryData.clear();
                    mHistoryAdapter.notifyDataSetChanged();
                } else {
                    if (mHistoryData != null && mHistoryData.size() > 0) {
                        Intent intent = new Intent(SearchActivity.this, MoreInfoActivity.class);
                        intent.putExtra("infodata", (Serializable) mInfoData);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.clear_edit_image:
                // Emptying the box fires the watcher, which switches the screen back to hot
                // searches and history.
                searchEdit.setText("");
                break;
        }
    }

    private void setHeightRView(int nFact, RecyclerView recyclerView, int height, int max) {
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Sizes the list to nFact rows of height dp each, capped at max rows: nFact 5, max 3 and
        // height 50 give dpToPx(150).
        if (nFact > max) {
            params.height = Tools.dpToPx(height * max);
        } else {
            params.height = Tools.dpToPx(height * nFact);
        }
        recyclerView.setLayoutParams(params);
    }

    public static void finishAct() {
        // Does nothing when no screen is alive.
        if (inStance != null) {
            inStance.finish();
        }
    }

    public static SearchActivity getInStance() {
        if (inStance == null) {
            inStance = new SearchActivity();
        }
        return inStance;
    }

    public void toGoHotSearch(String keyWords) {
        if (searchEdit != null) {
            // Setting the text fires the watcher, so a tapped keyword runs a search; the cursor is
            // then moved to the end.
            searchEdit.setText(keyWords);
            searchEdit.setSelection(searchEdit.getText().length());
        }
    }

    public void saveKeyWordTo() {
        // Stores the current box text through SaveStockUtils, the same store getDataHistory reads
        // to build the recent-search list.
        SaveStockUtils.saveKeyWordSearchHistory(this, searchEdit.getText().toString());
    }
}

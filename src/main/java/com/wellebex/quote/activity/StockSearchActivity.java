/*
 * Runs a search screen for stocks and funds with two stacked lists, each fed from its own list of
 * Objects through its own adapter. A presenter created in onCreate does the searching. Typed text
 * goes to it from the text watcher, and results come back through requestStockSuccess and
 * requestFundSuccess, which replace the rows. With empty text the lists show the history read from
 * SaveStockUtils and SaveFundUtils instead, and the history label acts as a button that wipes both
 * stores. Each list's height is set by hand from its row count.
 */
package com.wellebex.quote.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.holder.FundSearchRvHolder;
import com.wellebex.quote.holder.SelfStockSearchRvHolder;
import com.wellebex.quote.model.FundSearchBean;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.presenter.StockSearchContract;
import com.wellebex.quote.presenter.StockSearchPresenter;
import com.wellebex.quote.utils.SaveFundUtils;
import com.wellebex.quote.utils.SaveStockUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HsKeyBoard.KeyboardTouchListener;
import com.wellebex.widget.HsKeyBoard.KeyboardUtil;
import com.wellebex.winner.um.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class StockSearchActivity extends AppCompatActivity implements StockSearchContract.StockSearchView,View.OnClickListener {

    EditText searchEdit;
    ImageView clearEditIv;
    RecyclerView mRecyclerView;
    ImageView mBack;
    LinearLayout rootView;
    TextView StockNameText;
    TextView FundNameText;
    View fundFengeLine;
    TextView mDeleteHistory;
    StockSearchContract.StockSearchPresenter mPresenter;
    RecyclerView mFundRecyclerView;
    /**
     * Rows of the stock list; the code always clears and refills this same list in place, then
     * notifies the adapter, and never assigns a new list.
     */
    private List<Object> mData = new ArrayList<>();
    private List<Object> mFundData = new ArrayList<>();
    private RAdapter<Object> mAdapter,mFundAdapter;
    /**
     * Holds the live activity from onCreate until onDestroy so the static finishAct can reach it;
     * it is null when no screen is open.
     */
    static StockSearchActivity inStance;
    KeyboardUtil keyboardUtil;
    ScrollView scrollView;
    /**
     * Every row of the stock list uses the same holder class, whatever its position.
     */
    private RAdapterDelegate<Object> mDelegate = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int position) {
            return SelfStockSearchRvHolder.class;
        }
    };

    private RAdapterDelegate<Object> mFundDelegate = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int position) {
            return FundSearchRvHolder.class;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfstock_search_layout);
        inStance = this;
        // the presenter registers itself through setPresenter
        new StockSearchPresenter(this);
        // Must follow the constructor, because mPresenter is only set once the presenter has
        // called setPresenter; before that it is null.
        mPresenter.start();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the umOnPause call in onPause under the same page name.
        StatisticsUtils.umOnResume(this, "StockSearchActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "StockSearchActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference here keeps finishAct from calling finish on a destroyed
        // screen.
        inStance = null;
    }

    @Override
    public void setPresenter(StockSearchContract.StockSearchPresenter presenter) {
        // A null presenter is ignored and the previous one is kept.
        if (presenter != null)
            mPresenter = presenter;
    }

    /**
     * Uses rootView, scrollView and searchEdit, which are only assigned in onInitView, so it must
     * run after that.
     */
    private void initMoveKeyBoard(){
        keyboardUtil = new KeyboardUtil(this, rootView, scrollView);
        keyboardUtil.setSystemView(true);
        searchEdit.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 8, -1));
        keyboardUtil.showKeyBoardLayout(searchEdit, 8, -1);
    }

    @Override
    public void onInitView() {

        mBack = (ImageView) this.findViewById(R.id.back_iv);
        clearEditIv = (ImageView) this.findViewById(R.id.clear_edit_image);
        searchEdit = (EditText) this.findViewById(R.id.search_stock_edit);
        searchEdit.addTextChangedListener(watcher);
        clearEditIv.setOnClickListener(this);
        mBack.setOnClickListener(this);
        rootView = (LinearLayout) this.findViewById(R.id.rootview_search);
        scrollView = (ScrollView) this.findViewById(R.id.sv_main);
        StockNameText = (TextView) this.findViewById(R.id.zh_stock_name);
        mDeleteHistory = (TextView) this.findViewById(R.id.history_text);
        mDeleteHistory.setOnClickListener(this);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.rv_selfstock_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<Stock> stocks = SaveStockUtils.getSaveSelfStcokHistory(this);
        if(stocks!=null && stocks.size()>0){
            // Saved history shows at most 4 rows: 6 saved stocks give 54 × 4 = 216 dp, and 2 give
            // 108 dp.
            setHeightRView(stocks.size(),mRecyclerView,54,4);
            mDeleteHistory.setVisibility(View.VISIBLE);
            StockNameText.setVisibility(View.VISIBLE);
            mData.addAll(stocks);
        }else{
            mDeleteHistory.setVisibility(View.GONE);
            StockNameText.setVisibility(View.GONE);
        }
        mAdapter = new RAdapter<Object>(this, mData, mDelegate);
        mRecyclerView.setAdapter(mAdapter);

        FundNameText = (TextView) this.findViewById(R.id.zh_fund_name);
        fundFengeLine = this.findViewById(R.id.fund_fenge_line);
        mFundRecyclerView = (RecyclerView) this.findViewById(R.id.rv_fundstock_search);
        mFundRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<FundSearchBean> funds = SaveFundUtils.getSaveFundStockHistroy(this);
        // This block runs after the stock block and sets the delete button again. With stock
        // history but no fund history, the button stays visible.
        if(funds!=null && funds.size()>0){
            // Fund history is capped at 3 rows, so 5 saved funds give 54 × 3 = 162 dp.
            setHeightRView(funds.size(),mFundRecyclerView,54,3);
            mDeleteHistory.setVisibility(View.VISIBLE);
            FundNameText.setVisibility(View.VISIBLE);
            fundFengeLine.setVisibility(View.VISIBLE);
            mFundData.addAll(funds);
        }else{
            if(mData.isEmpty()){
                mDeleteHistory.setVisibility(View.GONE);
            }
            FundNameText.setVisibility(View.GONE);
            fundFengeLine.setVisibility(View.GONE);
        }
        mFundAdapter = new RAdapter<Object>(this, mFundData, mFundDelegate);
        mFundRecyclerView.setAdapter(mFundAdapter);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Every non-empty change sends both searches. The lists are only refilled when the
            // presenter calls back into the success methods, so the old rows stay on screen until
            // then.
            if (s != null && s.length() > 0) {
                StockNameText.setVisibility(View.VISIBLE);
                FundNameText.setVisibility(View.VISIBLE);
                fundFengeLine.setVisibility(View.VISIBLE);
                mPresenter.requestStockSearch(s.toString());
                mPresenter.requestFundSearch(s.toString());

            } else {
                // empty input: show the saved search history again
                mData.clear();
                List<Stock> stocks = SaveStockUtils.getSaveSelfStcokHistory(StockSearchActivity.this);
                // History is read from storage again on each clear, so entries saved since the
                // screen opened show up.
                setHeightRView(stocks.size(),mRecyclerView, 54,4);
                if(stocks!=null && stocks.size()>0){
                    mDeleteHistory.setVisibility(View.VISIBLE);
                    StockNameText.setVisibility(View.VISIBLE);
                    mData.addAll(stocks);
                }else{
                    mDeleteHistory.setVisibility(View.GONE);
                    StockNameText.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                mFundData.clear();
                List<FundSearchBean> funds = SaveFundUtils.getSaveFundStockHistroy(StockSearchActivity.this);
                setHeightRView(funds.size(),mFundRecyclerView,54,3);
                if(funds!=null && funds.size()>0){
                    mDeleteHistory.setVisibility(View.VISIBLE);
                    FundNameText.setVisibility(View.VISIBLE);
                    fundFengeLine.setVisibility(View.VISIBLE);
                    mFundData.addAll(funds);
                }else{
                    // mData was just refilled from the stock history above, so the label is hidden
                    // only when both histories are empty.
                    if(mData.isEmpty()){
                        mDeleteHistory.setVisibility(View.GONE);
                    }
                    FundNameText.setVisibility(View.GONE);
                    fundFengeLine.setVisibility(View.GONE);
                }
                mFundAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void requestFailed(String message) {

    }

    @Override
    public void requestStockSuccess(List<Stock> stocks) {
        // Non-empty results hide the history delete label; an empty result leaves it as it was.
        if(stocks!=null && stocks.size()>0){
            mDeleteHistory.setVisibility(View.GONE);
        }
        // Results allow one more visible row than history: 8 matches give 54 × 5 = 270 dp.
        setHeightRView(stocks.size(),mRecyclerView,54,5);
        mData.clear();
        mData.addAll(stocks);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestFundSuccess(List<FundSearchBean> beans) {
        // Fund results keep the 3-row cap used for fund history.
        setHeightRView(beans.size(),mFundRecyclerView,54,3);
        mFundData.clear();
        mFundData.addAll(beans);
        mFundAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.back_iv){
            finish();
        }else if(id == R.id.clear_edit_image){
            // Setting empty text fires the watcher, which reloads both history lists.
            searchEdit.setText("");
        }else if(id == R.id.history_text){
            // Wipes both stores and both lists, collapsing each list to zero height (0 rows × 54
            // dp).
            setHeightRView(0, mRecyclerView, 54, 5);
            SaveStockUtils.deleteSelfStockHistory(StockSearchActivity.this);
            mDeleteHistory.setVisibility(View.GONE);
            StockNameText.setVisibility(View.GONE);
            mData.clear();
            mAdapter.notifyDataSetChanged();
            setHeightRView(0, mFundRecyclerView, 54, 3);
            SaveFundUtils.deleteFundHistory(StockSearchActivity.this);
            FundNameText.setVisibility(View.GONE);
            fundFengeLine.setVisibility(View.GONE);
            mFundData.clear();
            mFundAdapter.notifyDataSetChanged();
        }
    }

    // sizes the list to show its rows (height dp each), at most limit of them
    private void setHeightRView(int size, RecyclerView rv,int height,int limit) {
        // The row count is capped at limit, then the dp total is passed to Tools.dpToPx; a size of
        // 0 gives a zero-height list.
        ViewGroup.LayoutParams lp = rv.getLayoutParams();
        if(size>limit){
            lp.height = Tools.dpToPx(height * limit);
        }else{
            lp.height = Tools.dpToPx(height * size);
        }
        rv.setLayoutParams(lp);
    }


    /**
     * Closes the open search screen from outside it, and does nothing when none is open.
     */
    public static void  finishAct(){
        if(inStance!=null){
            inStance.finish();
        }
    }
}

/*
 * Shows a two-part search page, stocks above funds, each backed by an Object list and its own
 * adapter. A presenter created in onCreate runs the searches. Each non-empty edit sends the text
 * for both, and the presenter answers through requestStockSuccess, requestFundSuccess or
 * requestFailed, which refill or empty the lists. Empty text swaps the results back for the
 * history saved by SaveStockUtils and SaveFundUtils, and the history label wipes both. A bottom
 * spacer and the clear icon are shown or hidden along with the content, and only the stock list's
 * height is set by hand.
 */
package com.wellebex.quote.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

public class ZZBStockFundSearchActivity extends QuoteBaseActivity implements StockSearchContract.StockSearchView,View.OnClickListener {

    EditText searchEdit;
    ImageView clearEditIv;
    RecyclerView mRecyclerView;
    ImageView mBack;
    TextView StockNameText;
    TextView FundNameText;
    /**
     * Spacer below the stock list. It is shown with stock rows and hidden when there are none, or
     * when stock history has no fund history beneath it.
     */
    View marginBottom;
    View fundFengeLine;
    TextView mDeleteHistory;
    StockSearchContract.StockSearchPresenter mPresenter;
    RecyclerView mFundRecyclerView;
    private List<Object> mData = new ArrayList<>();
    private List<Object> mFundData = new ArrayList<>();
    private RAdapter<Object> mAdapter,mFundAdapter;
    /**
     * Refers to the live screen between onCreate and onDestroy so the static finishAct can close
     * it; it is null otherwise.
     */
    static ZZBStockFundSearchActivity inStance;
    private RAdapterDelegate<Object> mDelegate = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int position) {
            // Every stock row uses the same holder class, whatever its position.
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
        // Must come after the constructor, since mPresenter is only assigned when the presenter
        // calls setPresenter.
        mPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference keeps finishAct from acting on a destroyed screen.
        inStance = null;
    }

    @Override
    public void setPresenter(StockSearchContract.StockSearchPresenter presenter) {
        // A null presenter is ignored and the previous one is kept.
        if (presenter != null)
            mPresenter = presenter;
    }

    @Override
    public void onInitView() {

        mBack = (ImageView) this.findViewById(R.id.back_iv);
        clearEditIv = (ImageView) this.findViewById(R.id.clear_edit_image);
        searchEdit = (EditText) this.findViewById(R.id.search_stock_edit);
        searchEdit.addTextChangedListener(watcher);
        clearEditIv.setOnClickListener(this);
        mBack.setOnClickListener(this);
        StockNameText = (TextView) this.findViewById(R.id.zh_stock_name);
        mDeleteHistory = (TextView) this.findViewById(R.id.history_text);
        mDeleteHistory.setOnClickListener(this);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.rv_selfstock_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        marginBottom = this.findViewById(R.id.stockseach_rv_marginbottom);
        List<Stock> stocks = SaveStockUtils.getSaveSelfStcokHistory(this);
        if(stocks!=null && stocks.size()>0){
            // History shows at most 4 stock rows: 3 saved stocks give 54 × 3 = 162 dp, and 9 give
            // 216 dp.
            setHeightRView(stocks.size(),mRecyclerView, 54,4);
            mDeleteHistory.setVisibility(View.VISIBLE);
            StockNameText.setVisibility(View.VISIBLE);
            marginBottom.setVisibility(View.VISIBLE);
            mData.addAll(stocks);
        }else{
            mDeleteHistory.setVisibility(View.GONE);
            StockNameText.setVisibility(View.GONE);
            marginBottom.setVisibility(View.GONE);
        }
        mAdapter = new RAdapter<Object>(this, mData, mDelegate);
        mRecyclerView.setAdapter(mAdapter);

        FundNameText = (TextView) this.findViewById(R.id.zh_fund_name);
        fundFengeLine = this.findViewById(R.id.fund_fenge_line);
        mFundRecyclerView = (RecyclerView) this.findViewById(R.id.rv_fundstock_search);
        mFundRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<FundSearchBean> funds = SaveFundUtils.getSaveFundStockHistroy(this);
        // Three cases set the shared delete label. Fund history shows it with the fund heading.
        // Stock history alone keeps it but drops the spacer. With neither, all of these are
        // hidden.
        if(funds!=null && funds.size()>0){
            mDeleteHistory.setVisibility(View.VISIBLE);
            FundNameText.setVisibility(View.VISIBLE);
            fundFengeLine.setVisibility(View.VISIBLE);
            mFundData.addAll(funds);
        }else if(stocks!=null && stocks.size()>0){
            mDeleteHistory.setVisibility(View.VISIBLE);
            marginBottom.setVisibility(View.GONE);
            FundNameText.setVisibility(View.GONE);
            fundFengeLine.setVisibility(View.GONE);
        }else{
            mDeleteHistory.setVisibility(View.GONE);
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
            if (s != null && s.length() > 0) {
                // The clear icon is only visible while there is text to clear.
                clearEditIv.setVisibility(View.VISIBLE);
                StockNameText.setVisibility(View.VISIBLE);
                marginBottom.setVisibility(View.VISIBLE);
                FundNameText.setVisibility(View.VISIBLE);
                fundFengeLine.setVisibility(View.VISIBLE);
                // Both searches go out on every non-empty change; the old rows stay until the
                // presenter calls back.
                mPresenter.requestStockSearch(s.toString());
                mPresenter.requestFundSearch(s.toString());

            } else {
                // empty input: show the saved search history again
                clearEditIv.setVisibility(View.GONE);
                mData.clear();
                List<Stock> stocks = SaveStockUtils.getSaveSelfStcokHistory(ZZBStockFundSearchActivity.this);
                // History is read again on every clear, so stocks saved in the meantime appear.
                setHeightRView(stocks.size(),mRecyclerView, 54,4);
                if(stocks!=null && stocks.size()>0){
                    mDeleteHistory.setVisibility(View.VISIBLE);
                    StockNameText.setVisibility(View.VISIBLE);
                    marginBottom.setVisibility(View.VISIBLE);
                    mData.addAll(stocks);
                }else{
                    mDeleteHistory.setVisibility(View.GONE);
                    StockNameText.setVisibility(View.GONE);
                    marginBottom.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                mFundData.clear();
                List<FundSearchBean> funds = SaveFundUtils.getSaveFundStockHistroy(ZZBStockFundSearchActivity.this);
                // Same three-way choice as in onInitView, applied to the freshly read history.
                if(funds!=null && funds.size()>0){
                    mDeleteHistory.setVisibility(View.VISIBLE);
                    FundNameText.setVisibility(View.VISIBLE);
                    fundFengeLine.setVisibility(View.VISIBLE);
                    mFundData.addAll(funds);
                }else if(stocks!=null && stocks.size()>0){
                    mDeleteHistory.setVisibility(View.VISIBLE);
                    FundNameText.setVisibility(View.GONE);
                    fundFengeLine.setVisibility(View.GONE);
                    marginBottom.setVisibility(View.GONE);
                }else{
                    mDeleteHistory.setVisibility(View.GONE);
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
        // a "null" message means the stock search found nothing
        if(!TextUtils.isEmpty(message) && message.equals("null")){
            // Messages other than "null" change nothing. On "null" only the stock side empties and
            // collapses to zero height, and the fund list is left as it is.
            mData.clear();
            StockNameText.setVisibility(View.GONE);
            marginBottom.setVisibility(View.GONE);
            setHeightRView(0,mRecyclerView, 54,5);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestStockSuccess(List<Stock> stocks) {
        // Non-empty results hide the delete label; an empty list leaves it as set before.
        if(stocks!=null && stocks.size()>0){
            mDeleteHistory.setVisibility(View.GONE);
        }
        // Up to 5 result rows are shown: 7 matches give 54 × 5 = 270 dp.
        setHeightRView(stocks.size(),mRecyclerView,54,5);
        mData.clear();
        mData.addAll(stocks);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestFundSuccess(List<FundSearchBean> beans) {
        // An empty answer hides the fund heading that onTextChanged showed before the request; the
        // separator line stays visible.
        if(beans!=null && beans.size() == 0){
            FundNameText.setVisibility(View.GONE);
        }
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
            // Setting empty text fires the watcher, which hides this icon and reloads the history.
            searchEdit.setText("");
        }else if(id == R.id.history_text){
            // Wipes both stores and both lists; the stock list collapses to 0 rows × 54 dp.
            setHeightRView(0, mRecyclerView, 54, 5);
            SaveStockUtils.deleteSelfStockHistory(ZZBStockFundSearchActivity.this);
            mDeleteHistory.setVisibility(View.GONE);
            StockNameText.setVisibility(View.GONE);
            marginBottom.setVisibility(View.GONE);
            mData.clear();;
            mAdapter.notifyDataSetChanged();
            SaveFundUtils.deleteFundHistory(ZZBStockFundSearchActivity.this);
            FundNameText.setVisibility(View.GONE);
            fundFengeLine.setVisibility(View.GONE);
            mFundData.clear();
            mFundAdapter.notifyDataSetChanged();
        }
    }

    // sizes the list to show its rows (height dp each), at most limit of them
    private void setHeightRView(int size, RecyclerView rv,int height,int limit) {
        // The row count is capped at limit before the dp total goes to Tools.dpToPx; a size of 0
        // gives a zero-height list.
        ViewGroup.LayoutParams lp = rv.getLayoutParams();
        if(size>limit){
            lp.height = Tools.dpToPx(height * limit);
        }else{
            lp.height = Tools.dpToPx(height * size);
        }
        rv.setLayoutParams(lp);
    }


    /**
     * Closes the open screen from elsewhere, and does nothing when none is open.
     */
    public static void  finishAct(){
        if(inStance!=null){
            inStance.finish();
        }
    }
}

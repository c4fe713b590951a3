/*
 * Search screen for stocks acting as the view side of StockSearchContract, driven by an
 * HsStockSearchPresenter, with onInitView and the request result methods as its entry points. One
 * list, mData, backs the RecyclerView and holds either saved search history from SaveStockUtils or
 * the latest results, all rendered by SelfStockSearchRvHolder. Typing sends each non-empty text to
 * the presenter, clearing the text brings the history back, and the history label deletes the
 * saved history. A static reference to the live instance lets finishAct() close the screen from
 * elsewhere.
 */
package com.wellebex.quote.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.holder.SelfStockSearchRvHolder;
import com.wellebex.quote.model.FundSearchBean;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.presenter.HsStockSearchPresenter;
import com.wellebex.quote.presenter.StockSearchContract;
import com.wellebex.quote.utils.SaveStockUtils;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HsStcokSearchActivity extends QuoteBaseActivity implements StockSearchContract.StockSearchView, View.OnClickListener {
    StockSearchContract.StockSearchPresenter mPresenter;
    /**
     * 代码
     */
    EditText searchEdit;

    /**
     * 清除输入
     */
    ImageView clearEditIv;

    /**
     * 取消
     */
    private Button cancleBtn;

    private RAdapter<Object> mAdapter;

    /**
     * Shared by the adapter, the text watcher and the result callbacks; it is changed in place and
     * followed by notifyDataSetChanged, so the adapter keeps seeing this same list.
     */
    private List<Object> mData = new ArrayList<>();

    private RAdapterDelegate<Object> mDelegate = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int viewType) {

            // Every view type maps to SelfStockSearchRvHolder, so history entries and search
            // results share one row layout.
            return SelfStockSearchRvHolder.class;
        }
    };

    private ImageView mClearButton;

    ImageView mBack;

    TextView mDeleteHistory;

    RecyclerView mRecyclerView;

    /**
     * Set in onCreate and cleared in onDestroy so finishAct() reaches only a live screen.
     */
    static HsStcokSearchActivity inStance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hs_search_activity);
        inStance = this;
        //初始化Presenter
        new HsStockSearchPresenter(this);
        // The created presenter is not stored here; mPresenter must already have been assigned
        // through setPresenter by this point, or start() would hit a null field.
        mPresenter.start();
        StatusBarUtil.setColor(this, getResources().getColor(R.color._FFFFFF_100), 255);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inStance = null;
    }

    @Override
    public void setPresenter(StockSearchContract.StockSearchPresenter presenter) {
        // A null presenter is ignored and the previous one is kept.
        if (presenter != null) {
            mPresenter = presenter;
        }
    }

    @Override
    public void onInitView() {
        mBack = (ImageView) findViewById(R.id.back_iv);
        mBack.setOnClickListener(this);

        /** 初始化view*/
        clearEditIv = (ImageView) findViewById(R.id.clear_input);
        searchEdit = (EditText) findViewById(R.id.code_edit);
        searchEdit.addTextChangedListener(watcher);
        cancleBtn = (Button) findViewById(R.id.cancle_btn);
        clearEditIv.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);
        // Same id as clearEditIv, so both fields point to one view, whose visibility the text
        // watcher toggles.
        mClearButton = (ImageView) findViewById(R.id.clear_input);

        mClearButton.setOnClickListener(this);
        mDeleteHistory = (TextView) findViewById(R.id.history_text);
        mDeleteHistory.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_selfstock_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // History is shown at start-up; the delete-history label is visible only when at least one
        // saved entry exists.
        List<Stock> ret = SaveStockUtils.getSaveSelfStcokHistory(this);
        if (ret != null && ret.size() > 0) {
            mDeleteHistory.setVisibility(View.VISIBLE);
            mData.addAll(ret);
        } else {
            mDeleteHistory.setVisibility(View.GONE);
        }
        mAdapter = new RAdapter<>(this, mData, mDelegate);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestFailed(String msg) {

    }

    @Override
    public void requestStockSuccess(List<Stock> stockRealtimes) {
        // Results replace whatever the list held; the delete-history label is hidden only for a
        // non-empty result, e.g. an empty result clears the list but leaves the label as it was.
        if (stockRealtimes != null && stockRealtimes.size() > 0) {
            mDeleteHistory.setVisibility(View.GONE);
        }
        mData.clear();
        mData.addAll(stockRealtimes);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestFundSuccess(List<FundSearchBean> list) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.clear_edit_image) {
            searchEdit.setText("");
        } else if (id == R.id.history_text) {
            // Removes the saved history and empties the list at once, so the screen shows nothing
            // until the next search.
            SaveStockUtils.deleteSelfStockHistory(this);
            mDeleteHistory.setVisibility(View.GONE);
            mData.clear();
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.clear_input) {
            if (searchEdit != null) {
                searchEdit.setText("");
            }
        } else if (id == R.id.cancle_btn) {
            finish();
        }
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text reloads saved history into the list instead of searching, and hides the
            // clear button.
            if (s == null || s.length() <= 0) {
                mClearButton.setVisibility(View.GONE);
                mData.clear();
                List<Stock> ret = SaveStockUtils.getSaveSelfStcokHistory(HsStcokSearchActivity.this);
                if (ret != null && ret.size() > 0) {
                    mDeleteHistory.setVisibility(View.VISIBLE);
                    mData.addAll(ret);
                } else {
                    mDeleteHistory.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                mClearButton.setVisibility(View.VISIBLE);
                // Each non-empty change, one per keystroke, starts a new search with the whole
                // current text; results arrive in requestStockSuccess.
                mPresenter.requestStockSearch(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Finishes the current instance if one exists; does nothing once onDestroy has cleared it.
     */
    public static void finishAct() {
        if (inStance != null) {
            inStance.finish();
        }
    }
}

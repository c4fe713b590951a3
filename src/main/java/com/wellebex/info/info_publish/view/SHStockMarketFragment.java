/*
 * Shows a paged, pull-to-refresh list of Rows in an XRecyclerView for the SH stock market view,
 * with a presenter doing the requests. initView asks for page count, which starts at 1. Each
 * showRecycleView result advances count and appends the new rows to a copy of what was shown
 * before, so load-more continues from the next page. onRefresh resets count and the saved rows so
 * that the next result replaces the list, and RequestFailed only ends the loading indicators.
 */
package com.wellebex.info.info_publish.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;
import com.wellebex.info.info_publish.presenter.SHStockMarketContract;
import com.wellebex.info.info_publish.presenter.SHStockMarketPresenter;
import com.wellebex.info.info_publish.rvholder.SHStockMarketRvHolder;
import com.wellebex.info.model.NewsNoticeBean;
import com.wellebex.info.model.Rows;
import com.wellebex.utils.HSToast;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SHStockMarketFragment extends HsAbstractFragment implements SHStockMarketContract.SHStockMarketView, XRecyclerView.LoadingListener {


    /**
     * Set only through setPresenter with a non-null value; the presenter built in the constructor
     * is not stored here, and each request is skipped while this is null.
     */
    SHStockMarketContract.SHStockMarketPresenter mPresenter;
    private XRecyclerView mRecyclerView;
    private RAdapter<Rows> mAdapter;
    /**
     * Page number the next request asks for. It starts at 1, goes up by one on every result, and
     * is reset to 1 by onRefresh and onDestroy.
     */
    int count = 1;
    /**
     * Taken from NewsNoticeBean.getTotal() and compared with count to decide when to show the
     * no-more footer.
     */
    int total = 0;
    /**
     * dataList is handed to the adapter and rebuilt on each result; mList keeps the rows shown so
     * far and is the base that the next page is appended to.
     */
    private List<Rows> dataList = new ArrayList<>();
    List<Rows> mList = new ArrayList<>();
    /**
     * True from onRefresh until the next result or failure; it marks that result as a refresh, so
     * the header is closed and a toast is shown.
     */
    private boolean IsGetNewData = false;

    public SHStockMarketFragment() {
        new SHStockMarketPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shstock_market;
    }

    @Override
    protected void initView() {
        mRecyclerView = rootView.findViewById(R.id.recycler_view_shstockmarket);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(-1);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了！");
        mAdapter = new RAdapter<>(getContext(), dataList, delegate);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);

        if (mPresenter != null) {
            mPresenter.RequestRViewList(count);
        }
    }

    /**
     * Every row index maps to SHStockMarketRvHolder.
     */
    private RAdapterDelegate<Rows> delegate = new RAdapterDelegate<Rows>() {
        @Override
        public Class<? extends RViewHolder<Rows>> getViewHolderClass(int index) {
            return SHStockMarketRvHolder.class;
        }
    };

    @Override
    public void setPresenter(SHStockMarketContract.SHStockMarketPresenter presenter) {
        if (presenter != null) {
            mPresenter = presenter;
        }
    }

    @Override
    public View getTabTitleView(Context context) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the list widget and resets paging and both lists, so a later initView on this
        // instance starts again from page 1.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
        }
        count = 1;
        mList.clear();
    }

    @Override
    public void showRecycleView(NewsNoticeBean newsNoticeBean, List<Rows> data) {

        if (IsGetNewData) {
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
            }
            IsGetNewData = false;
            HSToast.showToast(getContext(), "已更新到最新!", Toast.LENGTH_SHORT);
        }
        if (newsNoticeBean != null) {
            total = newsNoticeBean.getTotal();
        }
        // count is advanced before the check, so it names the page that the next load-more asks
        // for.
        count++;
        if (count > 1) {
            if (mRecyclerView != null) {
                mRecyclerView.loadMoreComplete();
            }
            // The list is rebuilt as saved rows plus the new page; after a refresh mList is empty,
            // so the new page replaces the old rows.
            dataList.clear();
            dataList.addAll(mList);
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    dataList.add(data.get(i));
                }
            } else {
                // Example with total 3: pages 1 to 3 arrive and count reaches 4. Load-more then
                // asks for page 4, an empty list comes back, count becomes 5, which is greater
                // than 3, and the footer switches to no-more.
                if (data != null && data.size() <= 0 && count > total) {
                    if (mRecyclerView != null) {
                        mRecyclerView.setNoMore(true);
                    }
                }
            }
        } else {
            dataList.clear();
            dataList.addAll(data);
        }
        // The combined list becomes the base for the next page.
        mList.clear();
        mList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void RequestFailed(String msg) {
        // A failure closes both the footer and the header and leaves count unchanged, so the next
        // load-more asks for the same page again.
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
        IsGetNewData = false;
    }


    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            // A refresh restarts at page 1 with no saved rows.
            count = 1;
            mList.clear();
            IsGetNewData = true;
            mPresenter.RequestRViewList(count);
        }
    }

    @Override
    public void onLoadMore() {

        if (mPresenter != null) {
            // Asks for count, the page after the last one received; without a presenter the footer
            // is simply closed.
            mPresenter.RequestRViewList(count);
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.loadMoreComplete();
            }
        }
    }
}

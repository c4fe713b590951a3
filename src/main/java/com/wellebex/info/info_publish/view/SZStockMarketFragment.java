/*
 * Runs a paged, pull-to-refresh list of Rows for the SZ stock market view, asking its presenter
 * for pages and drawing each row with SHStockMarketRvHolder. The first page is requested in
 * initView, and every result passed to showRecycleView advances the page counter and joins the new
 * rows onto the rows already shown. A refresh clears the saved rows and restarts from page 1, so
 * its result replaces the list, while a failed request only stops the spinners. dataList backs the
 * adapter and mList holds the rows shown so far.
 */
package com.wellebex.info.info_publish.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;
import com.wellebex.info.info_publish.presenter.SZStockMarketContract;
import com.wellebex.info.info_publish.presenter.SZStockMarketPresenter;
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

public class SZStockMarketFragment extends HsAbstractFragment implements SZStockMarketContract.SZStockMarketView, XRecyclerView.LoadingListener{


    /**
     * Filled only by a non-null setPresenter call; the presenter created in the constructor is not
     * kept here, so requests are skipped while this is null.
     */
    SZStockMarketContract.SZStockMarketPresenter mPresenter;
    private XRecyclerView mRecyclerView;
    private RAdapter<Rows> mAdapter;
    /**
     * Next page to request: 1 at the start, incremented after each result, and set back to 1 by
     * onRefresh and onDestroy.
     */
    int count = 1;
    /**
     * Read from NewsNoticeBean.getTotal() and checked against count before the no-more footer is
     * shown.
     */
    int total = 0;
    /**
     * The adapter's list, rebuilt on every result; mList is the saved copy of the rows already
     * displayed, which the next page is joined onto.
     */
    private List<Rows> dataList = new ArrayList<>();
    List<Rows> mList = new ArrayList<>();
    /**
     * Raised by onRefresh and lowered by the next result or failure, so only a refresh result
     * closes the header and shows the update toast.
     */
    private boolean IsGetNewData = false;
    public SZStockMarketFragment(){
        new SZStockMarketPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_szstock_market;
    }

    @Override
    protected void initView() {
        mRecyclerView = rootView.findViewById(R.id.recycler_view_szstockmarket);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(23);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了！");
        mAdapter = new RAdapter<>(getContext(), dataList, delegate);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);

        if (mPresenter!=null){
            mPresenter.RequestRViewList(count);
        }
    }

    /**
     * Each row index uses SHStockMarketRvHolder.
     */
    private RAdapterDelegate<Rows> delegate = new RAdapterDelegate<Rows>() {
        @Override
        public Class<? extends RViewHolder<Rows>> getViewHolderClass(int index) {
            return SHStockMarketRvHolder.class;
        }
    };

    @Override
    public void setPresenter(SZStockMarketContract.SZStockMarketPresenter presenter) {
        if (presenter!=null){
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
        // Frees the list widget and resets the page counter and both lists, so another initView on
        // this instance begins at page 1.
        if (mRecyclerView != null){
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
        if (IsGetNewData){
            if (mRecyclerView != null){
                mRecyclerView.refreshComplete();
            }
            IsGetNewData = false;
            HSToast.showToast(getContext(),"已更新到最新!", Toast.LENGTH_SHORT);
        }
        if (newsNoticeBean!=null){
            total = newsNoticeBean.getTotal();
        }
        // Incremented before the check, so after page 1 arrives count is 2, the page a load-more
        // will ask for.
        count++;
        if (count > 1) {
            if (mRecyclerView != null) {
                mRecyclerView.loadMoreComplete();
            }
            // Rebuilt as saved rows followed by the new page; a refresh has emptied mList, so its
            // page stands alone.
            dataList.clear();
            dataList.addAll(mList);

            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    dataList.add(data.get(i));
                }
            } else {
                // With total 2, once two pages have arrived count is 3. A load-more for page 3
                // that returns no rows makes count 4, which is greater than 2, and switches the
                // footer to no-more.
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
        // This combined list is what the following page will be joined onto.
        mList.clear();
        mList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void RequestFailed(String msg) {
        // Both indicators are stopped and count is not advanced, so retrying load-more asks for
        // the same page.
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
        IsGetNewData = false;
    }

    @Override
    public void onRefresh() {
        if (mPresenter!=null){
            // Restarts at page 1 and drops the saved rows so the result replaces the list.
            count = 1;
            mList.clear();
            IsGetNewData = true;
            mPresenter.RequestRViewList(count);
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresenter!=null){
            // Requests count, one past the last page received; with no presenter only the footer
            // is closed.
            mPresenter.RequestRViewList(count);
          }else{
            if (mRecyclerView != null) {
                mRecyclerView.loadMoreComplete();
            }
        }
    }
}

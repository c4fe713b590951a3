/*
 * Shows a paged list of notice rows in a pull-to-refresh, load-more XRecyclerView and tracks
 * paging for its presenter. initView binds the adapter to dataList and asks for page count. Each
 * showRecycleView result rebuilds dataList from the mList snapshot plus the new rows, copies it
 * back into mList and advances count. onRefresh resets count and mList so the next result replaces
 * the list, onLoadMore requests the current count, and RequestFailed only stops the spinners.
 */
package com.wellebex.info.info_publish.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;
import com.wellebex.info.info_publish.presenter.UrgentNoticeContract;
import com.wellebex.info.info_publish.presenter.UrgentNoticePresenter;
import com.wellebex.info.info_publish.rvholder.NewsNoticeRvHolder;
import com.wellebex.info.model.NewsNoticeBean;
import com.wellebex.info.model.Rows;
import com.wellebex.utils.HSToast;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UrgentNoticeFragment extends HsAbstractFragment implements UrgentNoticeContract.UrgentNoticeView, XRecyclerView.LoadingListener {


    private XRecyclerView mRecyclerView;

    private RAdapter<Rows> mAdapter;
    /**
     * Filled only by setPresenter; while it is null, initView, onRefresh and onLoadMore send no
     * request.
     */
    UrgentNoticeContract.UrgentNoticePresenter mPresenter;

    /**
     * Next page to request: it starts at 1 and every showRecycleView adds one, so after the first
     * result it is 2 and onLoadMore asks for page 2.
     */
    int count = 1;
    /**
     * Taken from the latest bean and compared with count to decide when to show the no-more
     * footer.
     */
    int total = 0;

    /**
     * The list the adapter displays, changed in place and then followed by notifyDataSetChanged.
     */
    private List<Rows> dataList = new ArrayList<>();
    /**
     * Copy of the rows shown after the last result, used as the base that new rows are appended
     * to.
     */
    List<Rows> mList = new ArrayList<>();


    private boolean IsGetNewData = false;   //是否是刷新的请求数据

    public UrgentNoticeFragment() {
        // The new presenter is not kept here; mPresenter is set only through setPresenter.
        new UrgentNoticePresenter(this);
    }


    private RAdapterDelegate<Rows> delegate = new RAdapterDelegate<Rows>() {
        @Override
        public Class<? extends RViewHolder<Rows>> getViewHolderClass(int viewType) {
            // Every row uses the same holder, whatever the viewType.
            return NewsNoticeRvHolder.class;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_urgent_notice;
    }

    @Override
    protected void initView() {



        mRecyclerView = rootView.findViewById(R.id.recycler_view_urgentnotice);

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

        // Requests the first page, since count is 1 at this point.
        if (mPresenter != null)
            mPresenter.RequestRViewList(count);
    }


    @Override
    public void setPresenter(UrgentNoticeContract.UrgentNoticePresenter presenter) {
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
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
        }
        // Reset so a later load starts again from page 1 with nothing to append to.
        count = 1;
        mList.clear();
    }

    @Override
    public void showRecycleView(NewsNoticeBean newsNoticeBean, List<Rows> data) {
        // Only a pull-to-refresh sets this flag, so the refresh spinner is stopped and the toast
        // shown only in that case.
        if (IsGetNewData) {
            if (mRecyclerView != null)
                mRecyclerView.refreshComplete();
            IsGetNewData = false;
            HSToast.showToast(getContext(), "已更新到最新!", Toast.LENGTH_SHORT);
        }
        if (newsNoticeBean != null)
            total = newsNoticeBean.getTotal();
        // Advanced before the branch, so the next onLoadMore requests the following page.
        count++;
        if (count > 1) {
            if (mRecyclerView != null)
                mRecyclerView.loadMoreComplete();

            // Rebuilt from the snapshot and not appended directly; after a refresh mList is empty,
            // so the new rows replace the old list.
            dataList.clear();
            dataList.addAll(mList);

            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    dataList.add(data.get(i));
                }
            } else if (data != null && data.size() <= 0) {
                // Example: with total 3, an empty page that raises count to 4 switches the footer
                // to no-more.
                if (count > total) {
                    if (mRecyclerView != null)
                        mRecyclerView.setNoMore(true);
                }
            }
        } else {
            dataList.clear();
            dataList.addAll(data);
        }

        mList.clear();
        mList.addAll(dataList);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void RequestFailed(String msg) {
        // count is not advanced here, so the next load-more requests the same page again.
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
        IsGetNewData = false;


    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            // Clearing mList and resetting count makes the next result replace the list, starting
            // from page 1.
            count = 1;
            mList.clear();
            IsGetNewData = true;
            mPresenter.RequestRViewList(count);
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.RequestRViewList(count);
        } else {
            if (mRecyclerView != null)
                mRecyclerView.loadMoreComplete();
        }
    }
}

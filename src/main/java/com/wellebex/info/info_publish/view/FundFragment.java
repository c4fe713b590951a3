/*
 * Shows a paged fund list in a pull-to-refresh, load-more XRecyclerView, with a FundPresenter
 * fetching pages by number. initView wires the adapter and listener and asks for the page in
 * count. onRefresh and onLoadMore also ask for the page in count, and the answer comes back
 * through showRecycleView or RequestFailed. showRecycleView appends each page to the rows already
 * shown, which are kept in mList, and raises count so the next load asks for the following page.
 * count, mList and dataList are shared by these callbacks and are reset on refresh and destroy.
 */
package com.wellebex.info.info_publish.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;
import com.wellebex.info.info_publish.presenter.FundContract;
import com.wellebex.info.info_publish.presenter.FundPresenter;
import com.wellebex.info.info_publish.rvholder.FundRvHolder;
import com.wellebex.info.model.NewsNoticeBean;
import com.wellebex.info.model.Rows;
import com.wellebex.utils.HSToast;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金管理界面
 * */

public class FundFragment extends HsAbstractFragment implements FundContract.FundView ,XRecyclerView.LoadingListener {


    /**
     * Set only through setPresenter and only to a non-null value; while it is null, initView and
     * onRefresh request nothing.
     */
    FundContract.FundPresenter mPresenter;

    private XRecyclerView mRecyclerView;

    private RAdapter<Rows> mAdapter;

    /**
     * Page number sent with the next request: starts at 1, rises by one for each delivered page,
     * and goes back to 1 on refresh or destroy.
     */
    int count=1;//点击加载更多的次数
    int total=0;//总页数

    /**
     * The same list instance the adapter was built with, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<Rows> dataList=new ArrayList<>();

    /**
     * Copy of the rows last shown; each new page is appended after it, and refresh empties it so
     * the reply to page 1 becomes the whole list.
     */
    List<Rows> mList = new ArrayList<>();
    /**
     * True from a pull-to-refresh until its result or a failure arrives; tells showRecycleView to
     * close the refresh header and show the toast.
     */
    private boolean IsGetNewData=false;



    public FundFragment() {
        new FundPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund;
    }

    @Override
    protected void initView() {

        mRecyclerView=rootView.findViewById(R.id.recycler_view_fund);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(23);
        mRecyclerView.setPullRefreshEnabled(true);

        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了！");

        mAdapter=new RAdapter<Rows>(getContext(),dataList,delegate);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(this);

        if(mPresenter!=null){
            mPresenter.RequestFundRViewList(count);

        }
    }


    @Override
    public void setPresenter(FundContract.FundPresenter presenter) {

        if(presenter!=null){
            mPresenter=presenter;
        }
    }


    @Override
    public View getTabTitleView(Context ctx) {
        return null;
    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the view makes the null checks in later callbacks skip it.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView=null;
        }
        if(dataList!=null&&dataList.size()>0){
            dataList.clear();
        }
        count=1;
        mList.clear();

    }


    /**
     * Maps every view type to FundRvHolder; as a field initializer it already exists when initView
     * hands it to the adapter.
     */
    private RAdapterDelegate<Rows> delegate = new RAdapterDelegate<Rows>() {
        @Override
        public Class<? extends RViewHolder<Rows>> getViewHolderClass(int viewType) {
            return FundRvHolder.class;
        }
    };



    @Override
    public void showRecycleView(NewsNoticeBean newsNoticeBean, List<Rows> data) {
        if (IsGetNewData) { //点击刷新,恢复上拉加载更多状态！刷新提醒
            if(mRecyclerView!=null) {
                mRecyclerView.refreshComplete();
            }
            IsGetNewData=false;
            HSToast.showToast(getContext(),"已更新到最新!",Toast.LENGTH_SHORT);
        }

        if(newsNoticeBean!=null)
        {
            total=newsNoticeBean.getTotal();
        }

        // After page 1 arrives count becomes 2, so the next onLoadMore asks for page 2.
        count++;
        if (count >1) {
            //加载更多,恢复上拉加载更多状态！
            if(mRecyclerView!=null)
            {
                mRecyclerView.loadMoreComplete();
            }
            // Rebuilds the shown list as the earlier rows followed by this page.
            dataList.clear();
            dataList.addAll(mList);
            if (data != null && data.size() > 0) {
                for (int i=0;i<data.size();i++){
                    dataList.add(data.get(i));
                }
            } else if(data!=null&&data.size()<=0){

                // Example: with total 3, an empty reply to a page-4 request takes count to 5,
                // which is above 3, so the footer is switched to its no-more state.
                if(count>total){
                    if(mRecyclerView!=null) {
                        mRecyclerView.setNoMore(true);
                    }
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
    public void RequestFailed(String s) {
        // Stops both spinners because the failed request may have come from either gesture; count
        // is untouched, so the next load-more retries the same page.
        if(mRecyclerView!=null)
        {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
        IsGetNewData=false;
    }

    @Override
    public void onRefresh() {
        if(mPresenter!=null)
        {
            // Resetting count and mList before asking makes the reply replace the list from page
            // 1.
            count=1;
            mList.clear();
            IsGetNewData=true;
            mPresenter.RequestFundRViewList(count);
        }

    }

    @Override
    public void onLoadMore() {

        if(mPresenter!=null){
            mPresenter.RequestFundRViewList(count);
        }else{
            // Without a presenter no reply will come, so the footer spinner is stopped here.
            if(mRecyclerView!=null)
            {
                mRecyclerView.loadMoreComplete();
            }
        }
    }
}

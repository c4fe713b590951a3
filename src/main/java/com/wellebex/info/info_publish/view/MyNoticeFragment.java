/*
 * Shows the notices for one stock code in a pull-to-refresh, load-more XRecyclerView, with a
 * MyNoticePresenter fetching pages by stock code and page number. initView reads the stock code
 * from shared preferences, wires the adapter and listener and asks for the page in count.
 * onRefresh and onLoadMore ask again with the same code, and the presenter answers through
 * showRecycleView with a MyNoticeBean or through RequestFailed. Each delivered page is appended to
 * the rows kept in mList, and count advances to the next page. count, mList, dataList and
 * stockCode are reset on destroy.
 */
package com.wellebex.info.info_publish.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;
import com.wellebex.info.info_publish.presenter.MyNoticeContract;
import com.wellebex.info.info_publish.presenter.MyNoticePresenter;
import com.wellebex.info.info_publish.rvholder.MyNoticeRvHolder;
import com.wellebex.info.model.MyNoticeBean;
import com.wellebex.info.model.row;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的公告显示界面
 * */

public class MyNoticeFragment extends HsAbstractFragment implements  MyNoticeContract.MyNoticeView , XRecyclerView.LoadingListener {

    /**
     * Set only through setPresenter and only to a non-null value; without it no request is made.
     */
    MyNoticeContract.MyNoticePresenter mPresenter;

    private XRecyclerView mRecyclerView;

    private RAdapter<row> mAdapter;

    /**
     * Page number for the next request: 1 at start, incremented per delivered page, reset to 1 on
     * refresh and destroy.
     */
    int count=1;//点击加载更多的次数
    int total=0;//总页数

    /**
     * The list the adapter was built with; it is refilled in place so the adapter keeps seeing it.
     */
    private List<row> dataList=new ArrayList<>();

    /**
     * Rows shown so far; the base each new page is appended to, emptied on refresh so page 1
     * starts the list afresh.
     */
    List<row> mList = new ArrayList<>();
    private boolean IsGetNewData=false;

    /**
     * Read once in initView and sent unchanged with every request, so a change in the stored code
     * shows only after initView runs again.
     */
    private String stockCode="";//股票编码

    public MyNoticeFragment() {
        new MyNoticePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_notice;
    }

    @Override
    protected void initView() {

        // Falls back to an empty code when "stock_code" was never stored.
        stockCode= (String) HSSharedPreferencesUtils.getParam("stock_code","");
        mRecyclerView=rootView.findViewById(R.id.recycler_view_mynotice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(23);
        mRecyclerView.setPullRefreshEnabled(true);

        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了！");

        mAdapter=new RAdapter<row>(getContext(),dataList,delegate);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(this);

        if(mPresenter!=null){
            mPresenter.RequestRViewList(stockCode,count);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView=null;
        }
        if(dataList!=null&&dataList.size()>0){
            dataList.clear();
        }
        count=1;
        mList.clear();
        stockCode="";
    }

    @Override
    public void setPresenter(MyNoticeContract.MyNoticePresenter presenter) {

        if(presenter!=null){
            mPresenter=presenter;
        }

    }

    @Override
    public View getTabTitleView(Context ctx) {
        return null;
    }

    /**
     * Every view type uses MyNoticeRvHolder.
     */
    private RAdapterDelegate<row> delegate = new RAdapterDelegate<row>() {
        @Override
        public Class<? extends RViewHolder<row>> getViewHolderClass(int viewType) {
            return MyNoticeRvHolder.class;
        }
    };


    @Override
    public void showRecycleView(MyNoticeBean myNoticeBean) {
        if (IsGetNewData) { //点击刷新,恢复上拉加载更多状态！刷新提醒
            if(mRecyclerView!=null) {
                mRecyclerView.refreshComplete();
            }
            IsGetNewData=false;
            HSToast.showToast(getContext(),"已更新到最新!",Toast.LENGTH_SHORT);
        }

        if(myNoticeBean!=null)
        {
            // Unlike the other lists, the limit compared with count comes from getTotalpage.
            total=myNoticeBean.getTotalpage();
        }

        // After the first page arrives count becomes 2, which the next load-more sends.
        count++;
        if (count >1) {
            //加载更多,恢复上拉加载更多状态！
            if(mRecyclerView!=null)
            {
                mRecyclerView.loadMoreComplete();
            }
            dataList.clear();
            dataList.addAll(mList);
            // Appends this page's rows behind the previous ones; a null bean or null row list adds
            // nothing and leaves the list as it was.
            if (myNoticeBean!=null&&myNoticeBean.getRowslist() != null && myNoticeBean.getRowslist().size() > 0) {
                for (int i=0;i<myNoticeBean.getRowslist().size();i++){
                    dataList.add(myNoticeBean.getRowslist().get(i));
                }
            } else if(myNoticeBean!=null&&myNoticeBean.getRowslist()!=null&&myNoticeBean.getRowslist().size()<=0){

                // Example: with a total page count of 2, an empty reply to page 3 takes count to
                // 4, above 2, so the footer is set to no more data.
                if(count>total){
                    if(mRecyclerView!=null) {
                        mRecyclerView.setNoMore(true);
                    }
                }

            }

        } else {
            dataList.clear();
            dataList.addAll(myNoticeBean.getRowslist());
        }

        mList.clear();
        mList.addAll(dataList);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void RequestFailed(String s) {
        // Closes header and footer alike, as either gesture may have started the failed request;
        // count stays, so the same page is asked for again next time.
        if(mRecyclerView!=null)
        {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
        IsGetNewData=false;
    }

    @Override
    public void onRefresh() {
        if(mPresenter!=null){
            // Starting again from page 1 with an empty mList makes the reply become the full list.
            count=1;
            mList.clear();
            mPresenter.RequestRViewList(stockCode,count);
            IsGetNewData=true;
        }
    }

    @Override
    public void onLoadMore() {
        if(mPresenter!=null){
            mPresenter.RequestRViewList(stockCode,count);
        }else{
            // No presenter means no reply, so the footer spinner is stopped directly.
            if(mRecyclerView!=null)
            {
                mRecyclerView.loadMoreComplete();
            }
        }
    }
}

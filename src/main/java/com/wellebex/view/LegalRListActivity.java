/*
 * Shows a paged, pull-to-refresh list for the id passed in the intent, titled by the intent's
 * name. onHsCreate reads the id and stored token, binds views and creates the presenter, which
 * answers through the LegalRightView callbacks. onInitView, one of those callbacks, sets up the
 * XRecyclerView and asks for the first page, and showLegalRightList merges each response into the
 * shown list. Refresh and load-more both call the same query with the shared page counter, and
 * IsGetNewData marks a response as answering a refresh.
 */
package com.wellebex.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.holder.LegalRListRvHolder;
import com.wellebex.mine.R;
import com.wellebex.mine.R2;
import com.wellebex.modle.LRightListBean;
import com.wellebex.presenter.LegalRightContract;
import com.wellebex.presenter.LegalRightPresenter;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;
import com.wellebex.winner.um.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class LegalRListActivity extends HsAbstractActivity implements LegalRightContract.LegalRightView, XRecyclerView.LoadingListener {

    @BindView(R2.id.tv_title)
    TextView titleTV;
    @BindView(R2.id.iv_title_left_opt)
    ImageView leftBackIV;
    XRecyclerView mRecyclerview;

    private RAdapter<Object> mAdapter;
    Unbinder unbinder;
    /**
     * Backs the adapter; rebuilt on every response from mList plus the newly received items.
     */
    private List<Object> mNewsData = new ArrayList<>();
    /**
     * Copy of mNewsData taken after each response so the next page can be appended to it;
     * onRefresh clears it so the next response starts a fresh list.
     */
    private List<Object> mList = new ArrayList<>();
    LegalRightContract.LegalRightPresent mPresenter;
    /**
     * Page to request next: starts at 1, is incremented after each response that shows data, and
     * is reset to 1 by onRefresh and onDestroy.
     */
    private int page = 1;

    /**
     * Set by onRefresh so the next response ends the refresh animation and shows a toast; cleared
     * there or in RequestFailed.
     */
    private boolean IsGetNewData=false;
    /**
     * Total from the last response, compared with page to decide when loading more stops.
     */
    private int mTotal;
    /**
     * Id from the intent, -1 when absent, sent with every query.
     */
    int mId=-1;
    Intent intent;
    String token="";

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected int getContentLayoutId() { return R.layout.activity_legalrlist;}

    @Override
    protected void onHsCreate() {
         intent=getIntent();
        mId=intent.getIntExtra("id",-1);

        // Token stored in shared preferences, empty string when none is saved.
        token = (String) HSSharedPreferencesUtils.getParam("token","");
        unbinder = ButterKnife.bind(this);
        new LegalRightPresenter(this);
        // mPresenter is assigned only in setPresenter, so start() is reached with a non-null
        // presenter only if the constructor has handed itself to setPresenter.
        mPresenter.start();
    }

    @Override
    protected void onHsTitleCreate() {
        // intent is assigned in onHsCreate, so this must run after it; a missing or empty name
        // falls back to a fixed title.
        String name=intent.getStringExtra("name");
        if(!TextUtils.isEmpty(name)){
            titleTV.setText(name);
        }else {
            titleTV.setText("中证快报");
        }

        leftBackIV.setImageResource(R.drawable.back_image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "LegalRListActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "LegalRListActivity");
    }

    @Override
    public void setPresenter(LegalRightContract.LegalRightPresent presenter) {
        if (presenter != null) {
            this.mPresenter = presenter;
        }
    }

    @Override
    public void onInitView() {
        // The list is not bound by ButterKnife; it is looked up here instead.
        mRecyclerview = (XRecyclerView) findViewById(R.id.legalrlist_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RAdapter<>(this, mNewsData, delegate);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setRefreshProgressStyle(22);
        mRecyclerview.setLoadingMoreProgressStyle(23);
        mRecyclerview.setPullRefreshEnabled(true);
        mRecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerview.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerview.getDefaultFootView().setNoMoreHint("没有更多数据了！");

        // The adapter installed here, over mNewsData, is the one showLegalRightList notifies.
        mAdapter = new RAdapter<>(this, mNewsData, delegate);
        mRecyclerview.setAdapter(mAdapter);
        // Routes pull-down to onRefresh and scrolling to the end to onLoadMore.
        mRecyclerview.setLoadingListener(this);
        // First request, with page still 1.
        if (mPresenter != null) {
            mPresenter.queryLegalRightList(token,mId,page);
        }
    }

    /**
     * Every row uses LegalRListRvHolder whatever the view type.
     */
    private RAdapterDelegate<Object> delegate = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int i) {
            return LegalRListRvHolder.class;
        }
    };

    @Override
    public void showLegalRightList(LRightListBean bean) {
        if(mProgressbar != null){
            mProgressbar.setVisibility(View.GONE);
        }
        if(IsGetNewData){
            if(mRecyclerview != null){
                mRecyclerview.refreshComplete();
            }
            this.IsGetNewData=false;
            HSToast.showToast(this,"已更新到最新!",Toast.LENGTH_SHORT);
        }
        if(bean != null){
            if(mRecyclerview !=null){
                // Any non-null response ends the load-more spinner.
                mRecyclerview.loadMoreComplete();
            }
            mTotal = bean.getTotal();
            List<LRightListBean.LRList> lists=new ArrayList<>();
            // A response counts as having data when its list is non-null, even if empty, or items
            // are already shown; only a null list with nothing shown reveals the no-data hint.
            if (bean.getList() != null || mList.size() > 0) {
                noDataHintTv.setVisibility(View.GONE);
                if(bean.getList() != null){
                    for(LRightListBean.LRList bea:bean.getList()){
                        lists.add(bea);
                    }
                }
                // page is at least 1 beforehand, so after this it is at least 2 and the merge
                // branch runs: e.g. the first response with 10 items gives page 2 and mNewsData =
                // empty mList plus those 10.
                page ++;
                if(page > 1){
                    mNewsData.clear();
                    mNewsData.addAll(mList);
                    if (lists != null && lists.size() > 0) {
                        for (int i = 0; i < lists.size(); i++) {
                            mNewsData.add(lists.get(i));
                        }
                    } else if (lists != null && lists.size() <= 0) {
                        // With no new items, loading stops once page passes mTotal: with total 3,
                        // an empty answer to page 3 makes page 4 and calls setNoMore(true), while
                        // an empty page 2 leaves loading open.
                        if (page <= mTotal) {

                        } else {
                            if (mRecyclerview != null) {
                                mRecyclerview.setNoMore(true);
                            }
                        }
                    }
                }else {
                    mNewsData.clear();
                    mNewsData.addAll(lists);
                }
                // Snapshot the merged list so the next page is appended to it.
                mList.clear();
                mList.addAll(mNewsData);
                mAdapter.notifyDataSetChanged();
            } else {
                noDataHintTv.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void RequestFailed(String msg) {
        if(mProgressbar != null){
            mProgressbar.setVisibility(View.GONE);
        }
        this.IsGetNewData=false;
        if(mRecyclerview != null){
            mRecyclerview.refreshComplete();
        }
    }

    @OnClick(R2.id.iv_title_left_opt)
    public void onBackClicked() {
        finish();
    }

    @BindView(R2.id.legal_progressbar)
    ProgressBar mProgressbar;

    @BindView(R2.id.no_data_hint)
    TextView noDataHintTv;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Destroys the list and drops the reference so the null checks in the callbacks skip it.
        if(mRecyclerview != null){
            mRecyclerview.destroy();
            mRecyclerview=null;
        }

        if(mNewsData != null && mNewsData.size()> 0){
            mNewsData.clear();
        }
        page =1;
    }

    @Override
    public void onRefresh() {
        if(mPresenter != null){
            // Resets paging and drops the snapshot so the response to page 1 replaces the whole
            // list.
            page=1;
            mList.clear();
            mPresenter.queryLegalRightList(token,mId,page);
            this.IsGetNewData = true;
        }
    }

    @Override
    public void onLoadMore() {
        if(mPresenter != null){
            // page already points past the last loaded page, because showLegalRightList increments
            // it.
            mPresenter.queryLegalRightList(token,mId,page);
        }else {
            // Without a presenter nothing will answer, so the spinner is stopped here.
            if(mRecyclerview !=null){
                mRecyclerview.loadMoreComplete();
            }
        }
    }
}

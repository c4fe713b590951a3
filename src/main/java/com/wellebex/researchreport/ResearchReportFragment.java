/*
 * Shows a paged list of research reports for the user's saved stock codes, or a layout prompting
 * the user to add stocks when none are saved. The constructor builds a ResearchReportPresenter,
 * which hands itself back through setPresenter. Every request passes the saved codes, the page
 * size and mPageNo to the presenter. A page that arrives goes to showRecycleView, which appends it
 * to the items already shown and advances mPageNo, while requestFailed only stops the spinners.
 * initView must run before initResume or showRecycleView, because both use the views that initView
 * looks up.
 */
package com.wellebex.researchreport;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.model.NewsItems;
import com.wellebex.model.ReLoadResumeMessage;
import com.wellebex.mystock.R;
import com.wellebex.news.NewsRVHolder;
import com.wellebex.quote.factory.SearchFactory;
import com.wellebex.quote.utils.SaveStockUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.HsReqTokenUtils;
import com.wellebex.utils.ReqTokenCallBack;
import com.wellebex.utils.ReqType;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResearchReportFragment extends HsAbstractFragment implements ResearchReportContract.ResearchReportView, XRecyclerView.LoadingListener {
    ResearchReportContract.ResearchReportPresenter mPresenter;
    private XRecyclerView mRecyclerView;
    private RAdapter<NewsItems> mAdapter;
    RelativeLayout addRela;
    ImageView addStockIv;

    /**
     * The next page to request: set back to 1 on reload or refresh and advanced only when a page
     * arrives, so a failed or token-retried load asks for the same page again.
     */
    int mPageNo = 1;
    int mPageSize = 20;

    /**
     * Set to 1 by initView and back to 0 by onDestroy; setUserVisibleHint reloads only while it is
     * 1, so addRela and the adapter are never used before they exist.
     */
    int  flag = 0;

    //定义添加到用户中的集合list
    List<NewsItems> dataList = new ArrayList<>();
    //定义用于刷新更新数据的集合list
    List<NewsItems> cruList = new ArrayList<>();
    /**
     * Set by onRefresh so that the next showRecycleView closes the pull-refresh header and shows
     * the up-to-date toast; cleared there or on failure.
     */
    private boolean IsGetNewData = false;

    /**
     * Every row uses NewsRVHolder, whatever its view type.
     */
    private RAdapterDelegate<NewsItems> delegate = new RAdapterDelegate<NewsItems>() {
        @Override
        public Class<? extends RViewHolder<NewsItems>> getViewHolderClass(int viewType) {
            return NewsRVHolder.class;
        }
    };

    public ResearchReportFragment() {
        new ResearchReportPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With flag at 0, later visibility hints no longer reload into views that are being torn
        // down.
        flag = 0;
        EventBus.getDefault().unregister(this);
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
        }
        if (cruList != null && cruList.size() > 0) {
            cruList.clear();
        }
        mPageNo = 1;
    }

    private void initResume() {
        if (mRecyclerView != null) {
            mRecyclerView.setVerticalScrollBarEnabled(false);
        }
        // A non-empty saved-code string means there is at least one saved stock; addRela and
        // mAdapter are used here without null checks, so initView must already have run.
        if (!TextUtils.isEmpty(SaveStockUtils.getSelfStockCode(getContext()))&& mPresenter != null) {
            // 如果有自选股,布局显示recycle
            addRela.setVisibility(View.GONE);
            // Start again from page 1 so the response replaces the list instead of appending to it.
            mPageNo = 1;
            cruList.clear();
            mPresenter.RequestList(SaveStockUtils.getSelfStockCode(getContext()), mPageSize, mPageNo);
            }
        else{
            // 如果没有自选股，布局显示提示添加自选股的布局
            dataList.clear();
            // The list is emptied so that reports for earlier codes do not stay loaded behind the
            // prompt.
            mAdapter.notifyDataSetChanged();
            addRela.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_researchreport;
    }

    @Override
    public void initView() {
        flag = 1;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        addRela = (RelativeLayout) rootView.findViewById(R.id.rela_add_layout);
        addStockIv = (ImageView) rootView.findViewById(R.id.add_userstock_image_list);
        addStockIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() != null) {
                    Intent intent = new Intent(getContext(), SearchFactory.getIntances().getCurrent());
                    startActivity(intent);
                }
            }
        });
        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view_researchreport);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(23);
        mRecyclerView.setPullRefreshEnabled(true);//是否启用下拉刷新功能
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了!");

        mAdapter = new RAdapter<>(getContext(), dataList, delegate );

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    public void setPresenter(ResearchReportContract.ResearchReportPresenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void showRecycleView(List<NewsItems> data) {
        // The prompt shows only when this page and all earlier pages are empty, for example a
        // first page with zero items.
        if (data.size() == 0 && cruList.size() == 0) {
            addRela.setVisibility(View.VISIBLE);
        } else {
            addRela.setVisibility(View.GONE);
            mRecyclerView.setVerticalScrollBarEnabled(true);
        }
        if ((IsGetNewData)) {
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
            }
            IsGetNewData = false;
            HSToast.showToast(getContext(), "已更新到最新!", Toast.LENGTH_SHORT);
        }
        // Example: after a reload, page 1 with 20 items gives 20 rows and mPageNo 2; a load-more
        // that then returns 5 items gives 25 rows and mPageNo 3.
        mPageNo++;
        if (mPageNo > 1){
            if (mRecyclerView != null) {
                mRecyclerView.loadMoreComplete();
            }
            dataList.clear();
            // dataList is rebuilt as the earlier items kept in cruList, followed by the new page.
            dataList.addAll(cruList);
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    dataList.add(data.get(i));
                }
            } else if (data != null && data.size() <= 0) {
                if (mRecyclerView != null && addRela.getVisibility() == View.GONE) {
                    mRecyclerView.setNoMore(true);
                }
            }
        }else {
            dataList.clear();
            dataList.addAll(data);
        }
        // cruList keeps a copy of every row shown, so that the next page can be appended to it;
        // onRefresh and initResume clear it to start over.
        cruList.clear();
        cruList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestFailed(String msg) {
        // Both spinners are stopped because the failed request may have come from either
        // pull-refresh or load-more.
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
        IsGetNewData = false;
    }
    @Override
    public void reqToken(ReqType type) {
        if(getContext() != null) {
            // The callback below sends the list request again once the token request succeeds.
            new HsReqTokenUtils(getContext(), reqTokenCallBack, type).send();
        }
    }
    /**
     *  请求大token回调
     * */
    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType type) {
            if (type!=null) {
                switch (type) {
                   case ZXG_YANBAO_LIST://自选股研报列表
                        if(mPresenter!=null){
                            // The current mPageNo was not advanced by the request that needed the
                            // token, so the same page is asked for again.
                            mPresenter.RequestList(SaveStockUtils.getSelfStockCode(getContext()), mPageSize, mPageNo);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            // As in initResume, starting from page 1 with an empty cruList makes the response
            // replace the list.
            mPageNo = 1;
            cruList.clear();
            mPresenter.RequestList(SaveStockUtils.getSelfStockCode(getContext()), mPageSize, mPageNo);
            // Marks this load as a pull-refresh for the handling in showRecycleView.
            IsGetNewData = true;
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            // mPageNo already points one past the last page received, so this asks for the next
            // page.
            mPresenter.RequestList(SaveStockUtils.getSelfStockCode(getContext()), mPageSize, mPageNo);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The reload is posted to the UI thread and runs only between initView and onDestroy.
        if (flag == 1) {
            if (isVisibleToUser) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initResume();
                    }
                });
            }
        }
    }

    @Subscribe
    public void onResumeEvent(ReLoadResumeMessage reLoadResumeMessage) {
        // Registered with EventBus from initView until onDestroy; the list is reloaded only when
        // the message reports isVisibleToUser() as false.
        if (reLoadResumeMessage == null) {
            return;
        }

        if (!reLoadResumeMessage.isVisibleToUser()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initResume();
                }
            });
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of notice items for the stock code saved by SaveStockUtils,
 * or an add-stock prompt when none is saved. Refresh, load-more, resume, visibility changes and
 * ReLoadResumeMessage events all call the presenter's RequestList, and the presenter answers
 * through showRecycleView, requestFailed or reqToken. Pages are merged by appending each response
 * to cruList, the copy of what is already shown, while mPageNo holds the next page to ask for.
 * initView must run before any reload, since the reload path uses addRela and mAdapter.
 */
package com.wellebex.notice;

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

public class NoticeFragment extends HsAbstractFragment implements NoticeContract.NoticeView, XRecyclerView.LoadingListener {
    ImageView addStockIv;
    RelativeLayout addRela;
    NoticeContract.NoticePresenter mPresenter;
    private XRecyclerView mRecyclerView;
    private RAdapter<NewsItems> mAdapter;
    /**
     * Next page to request. Refresh, resume and destroy reset it to 1, and showRecycleView
     * advances it after each response.
     */
    int mPageNo = 1;
    int mPageSize = 20;
    /**
     * Set to 1 once initView has bound the views and back to 0 in onDestroy; setUserVisibleHint
     * reloads only while it is 1.
     */
    int flag = 0;
    List<NewsItems> dataList = new ArrayList<>();
    /**
     * Items shown before the current response. showRecycleView appends the new page to it, so
     * clearing it first makes the next response replace the list.
     */
    List<NewsItems> cruList = new ArrayList<>();
    /**
     * True between a pull-to-refresh request and its reply, so only that reply stops the refresh
     * header and shows the up-to-date toast.
     */
    private boolean IsGetNewData = false;

    /**
     * The presenter's constructor calls setPresenter back with itself, which is how mPresenter
     * gets set; no other reference to the presenter is kept here.
     */
    public NoticeFragment() {
        new NoticePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag keeps later visibility changes from calling initResume on a destroyed
        // view.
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

    /**
     * 初始化网络
     */
    private void initResume() {
        if (mRecyclerView != null) {
            mRecyclerView.setVerticalScrollBarEnabled(false);
        }
        // With an empty saved stock code or no presenter, no request is sent; the list is emptied
        // and the add-stock prompt is shown.
        if (!TextUtils.isEmpty(SaveStockUtils.getSelfStockCode(getContext())) && mPresenter != null) {
            addRela.setVisibility(View.GONE);
            // Starts again from page 1 with an empty cruList, so the result replaces the list.
            mPageNo = 1;
            cruList.clear();
            mPresenter.RequestList(SaveStockUtils.getSelfStockCode(getContext()), mPageSize, mPageNo);
        } else {
            dataList.clear();
            mAdapter.notifyDataSetChanged();
            addRela.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initView() {
        flag = 1;
        // Registered with the first view and unregistered in onDestroy, so onResumeEvent receives
        // ReLoadResumeMessage posts until the fragment is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        addRela = (RelativeLayout) rootView.findViewById(R.id.rela_add_layout);
        addStockIv = (ImageView) rootView.findViewById(R.id.add_userstock_image_list);
        // Opens the search screen class chosen by SearchFactory so the user can add a stock.
        addStockIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext()!= null) {
                    startActivity(new Intent(getContext(), SearchFactory.getIntances().getCurrent()));
                }
            }
        });
        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view_notice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(23);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了!");
        // The adapter is built over dataList, which showRecycleView rewrites in place before
        // calling notifyDataSetChanged.
        mAdapter = new RAdapter<>(getContext(), dataList, delegate);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    public void setPresenter(NoticeContract.NoticePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showRecycleView(List<NewsItems> data) {
        // The add prompt shows only when both this page and everything shown before it are empty.
        if (data.size() == 0 && cruList.size() == 0) {
            addRela.setVisibility(View.VISIBLE);
        } else {
            addRela.setVisibility(View.GONE);
            mRecyclerView.setVerticalScrollBarEnabled(true);
        }
        if (IsGetNewData==true) {
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
            }
            IsGetNewData = false;
            HSToast.showToast(getContext(), "已更新到最新!", Toast.LENGTH_SHORT);
        }
        // After the increment mPageNo names the next page. For example, a first reply to page 1
        // leaves it at 2, and onLoadMore then requests page 2.
        mPageNo++;
        if (mPageNo > 1) {
            if (mRecyclerView != null) {
                mRecyclerView.loadMoreComplete();
            }
            // Rebuilds dataList as the earlier items plus this page: 20 shown items and a 20-item
            // reply give 40.
            dataList.clear();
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
        } else {
            dataList.clear();
            dataList.addAll(data);
        }
        // cruList becomes a copy of the merged list and serves as the base for the next page.
        cruList.clear();
        cruList.addAll(dataList);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void requestFailed(String msg) {
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
        IsGetNewData = false;
    }

    @Override
    public void reqToken(ReqType type) {
        if (getContext()!= null) {
            // Asks for a new token; reqTokenCallBack resends the request once the token request
            // succeeds.
            new HsReqTokenUtils(getContext(), reqTokenCallBack, type).send();
        }
    }

    private RAdapterDelegate<NewsItems> delegate = new RAdapterDelegate<NewsItems>() {
        @Override
        public Class<? extends RViewHolder<NewsItems>> getViewHolderClass(int i) {
            return NewsRVHolder.class;
        }
    };

    @Override
    public void onRefresh() {
        // Resets paging and clears cruList so the reply replaces the list. The refresh flag is set
        // after the request is sent and is read later, when showRecycleView runs.
        if (mPresenter != null) {
            mPageNo = 1;
            cruList.clear();
            mPresenter.RequestList(SaveStockUtils.getSelfStockCode(getContext()), mPageSize, mPageNo);
            IsGetNewData = true;
        }
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            // Sends mPageNo unchanged, since showRecycleView already advanced it past the last
            // page received.
            mPresenter.RequestList(SaveStockUtils.getSelfStockCode(getContext()), mPageSize, mPageNo);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The reload is posted to the UI thread because initResume changes views.
        if (flag == 1 && isVisibleToUser) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initResume();
                }
            });
        }
    }

    @Subscribe
    public void onResumeEvent(ReLoadResumeMessage reLoadResumeMessage) {
        if (reLoadResumeMessage != null) {
            // Reloads only when the message reports the page as not visible to the user. The
            // reload is posted to the UI thread because a plain @Subscribe handler runs on the
            // posting thread.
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

    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType type) {
            if (type != null) {
                switch (type) {
                    case ZXG_NOTICE_LIES:
                        if (mPresenter != null) {
                            // Retries with the current mPageNo, which still names the failed page
                            // because no reply was shown for it.
                            mPresenter.RequestList(SaveStockUtils.getSelfStockCode(getContext()), mPageSize, mPageNo);
                        }
                        break;
                }
            }
        }
    };
}

/*
 * Shows a paged, pull-to-refresh news list for the stock code saved by SaveStockUtils, or an
 * add-stock prompt when no code is saved. Construction creates a NewsPresenter that hands itself
 * back through setPresenter. initView builds the list and registers with EventBus. Resume,
 * becoming visible and a ReLoadResumeMessage all reload page 1 through initResume. The presenter
 * answers through showRecycleView, requestFailed or reqToken, and a successful token fetch repeats
 * the list request.
 */
package com.wellebex.news;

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

public class NewsFragment extends HsAbstractFragment implements NewsContract.NewsView, XRecyclerView.LoadingListener {

    private XRecyclerView mRecyclerView;
    /**
     * Next page number to request; reset to 1 on refresh, reload and destroy, and advanced by one
     * for each delivered page.
     */
    int mPageNo = 1;
    int mPageSize = 20;
    RelativeLayout addRela;
    ImageView addStockIv;
    /**
     * Set to 1 once initView has run and back to 0 in onDestroy; setUserVisibleHint reloads only
     * while it is 1.
     */
    int flag = 0;

    private RAdapter<NewsItems> mAdapter;
    List<NewsItems> dataList = new ArrayList<>();
    /**
     * Copy of the items currently shown; showRecycleView rebuilds dataList from it plus the new
     * page, then copies the result back.
     */
    List<NewsItems> cruList = new ArrayList<>();

    NewsContract.NewsPresenter mPresenter;

    /**
     * True while a pull-to-refresh is pending, so the next delivered page ends the refresh
     * animation and shows the up-to-date toast.
     */
    private boolean IsGetNewData = false;
    /**
     * Every row uses NewsRVHolder regardless of position.
     */
    private RAdapterDelegate<NewsItems> delegate = new RAdapterDelegate<NewsItems>() {
        @Override
        public Class<? extends RViewHolder<NewsItems>> getViewHolderClass(int position) {
            return NewsRVHolder.class;
        }
    };

    /**
     * NewsPresenter's constructor calls setPresenter on this fragment, so mPresenter is set
     * without keeping the new object here.
     */
    public NewsFragment() {
        new NewsPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        initResume();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        flag = 0;
        // Matches the register call in initView; lists and page number are also reset so a reused
        // instance starts empty from page 1.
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
     * With a saved stock code, hides the prompt and requests page 1 from scratch; otherwise
     * empties the list and shows the prompt. Uses addRela and mAdapter, so initView must have run
     * first.
     */
    private void initResume() {

        if (mRecyclerView != null) {
            mRecyclerView.setVerticalScrollBarEnabled(false);
        }

        if (!TextUtils.isEmpty(SaveStockUtils.getSelfStockCode(getContext())) && mPresenter != null) {
            addRela.setVisibility(View.GONE);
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
        return R.layout.fragment_news;
    }

    @Override
    public void initView() {
        flag = 1;
        // The check avoids a second registration when the view is rebuilt while the fragment
        // object lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        addRela = rootView.findViewById(R.id.rela_add_layout);
        addStockIv = rootView.findViewById(R.id.add_userstock_image_list);
        addStockIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getContext() != null) {
                    startActivity(new Intent(getContext(), SearchFactory.getIntances().getCurrent()));
                }
            }
        });

        mRecyclerView = rootView.findViewById(R.id.recycler_view_news);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(23);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了!");
        // The adapter holds dataList itself, so later code edits that list in place and then calls
        // notifyDataSetChanged.
        mAdapter = new RAdapter<>(getContext(), dataList, delegate);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);

    }

    @Override
    public void setPresenter(NewsContract.NewsPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showRecycleView(List<NewsItems> data) {
        // The prompt appears only when this page and the items already shown are both empty.
        if (data.size() == 0 && cruList.size() == 0) {
            addRela.setVisibility(View.VISIBLE);
        } else {
            addRela.setVisibility(View.GONE);
            mRecyclerView.setVerticalScrollBarEnabled(true);
        }

        if (IsGetNewData) {
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
            }
            IsGetNewData = false;
            HSToast.showToast( getContext(), "已更新到最新!", Toast.LENGTH_SHORT);
        }

        // Example: a refresh sets mPageNo to 1 and empties cruList; a 20-item reply makes mPageNo
        // 2 and shows those 20. Load more then asks for page 2, and another 20 items make mPageNo
        // 3 and show 40.
        mPageNo = mPageNo + 1;

        if (mPageNo > 1) {
            if (mRecyclerView != null) {
                mRecyclerView.loadMoreComplete();
            }
            dataList.clear();
            dataList.addAll(cruList);
            if (data != null && data.size() > 0) {

                for (int i = 0; i < data.size(); i++) {
                    dataList.add(data.get(i));
                }

            } else if (data != null && data.size() <= 0 && mRecyclerView != null && addRela.getVisibility() == View.GONE) {

                // Reached with an empty page while the prompt is hidden, so items are on screen
                // and the footer switches to its no-more hint.
                mRecyclerView.setNoMore(true);

            }

        } else {

            dataList.clear();
            dataList.addAll(data);
        }

        // cruList now mirrors what is displayed, ready to be the base for the next page.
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

        if (getContext() != null) {
            new HsReqTokenUtils(getContext(), reqTokenCallBack, type).send();
        }
    }

    /**
     * After a new token arrives, repeats the list request with the current mPageNo, which the
     * token-rejected attempt never advanced.
     */
    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType type) {
            if (type != null) {
                switch (type) {
                    case ZXG_NEWS_LIST:
                        if (mPresenter != null) {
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
            mPageNo = 1;
            cruList.clear();
            mPresenter.RequestList(SaveStockUtils.getSelfStockCode(getContext()), mPageSize, mPageNo);
            IsGetNewData = true;
        }
    }

    @Override
    public void onLoadMore() {
        // mPageNo already points at the next page, since showRecycleView advanced it after the
        // last reply.
        if (mPresenter != null) {
            mPresenter.RequestList(SaveStockUtils.getSelfStockCode(getContext()), mPageSize, mPageNo);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Runs only between initView and onDestroy, when the views exist; posted to the UI thread
        // because initResume touches views.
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

            // Reloads only when the message reports the page as not visible to the user.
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

}

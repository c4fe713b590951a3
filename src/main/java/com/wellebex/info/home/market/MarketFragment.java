/*
 * Shows a banner header above a pull-to-refresh, load-more list of market news items. The
 * constructor creates the presenter, which hands itself back through setPresenter, so initView can
 * request the banner and the first page at once. List results arrive in showRecycleView, which
 * rebuilds the adapter's list from the mList snapshot plus the new page. mList and count are reset
 * before every first-page request, so that page replaces the list. Load-more sends the last shown
 * item's publish time and id as a cursor, and a successful token refresh replays the request that
 * needed it.
 */
package com.wellebex.info.home.market;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;
import com.wellebex.info.home.recommend.RecommendFragment;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.MarketItems;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.HsReqTokenUtils;
import com.wellebex.utils.ReqTokenCallBack;
import com.wellebex.utils.ReqType;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HSBanner.BannerLayout;
import com.wellebex.widget.HSBanner.GlideImageLoader;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情资讯页面
 */

public class MarketFragment extends HsAbstractFragment implements MarketContract.MarketView, XRecyclerView.LoadingListener {

    private BannerLayout bannerLayout;
    private XRecyclerView mRecyclerView;
    private RAdapter<MarketItems> mAdapter;
    private MarketContract.MarketPresenter mPresenter;
    /**
     * Page counter; reset to 1 before each first-page request and incremented in showRecycleView.
     */
    int count = 1;
    int mPageSize = 20;
    /**
     * Backing list handed to the adapter; it is refilled in place and never reassigned, so the
     * adapter keeps seeing the same list.
     */
    private List<MarketItems> dataList = new ArrayList<>();
    /**
     * Snapshot of the items already shown; cleared before a first-page request, so showRecycleView
     * appends to it only during load-more.
     */
    List<MarketItems> mList = new ArrayList<>();
    List<String> urls = new ArrayList<>();
    List<String> bannerTitles = new ArrayList<>();

    /**
     * True while a pull-to-refresh list request is pending; showRecycleView uses it to end the
     * refresh animation and show the up-to-date toast.
     */
    private boolean IsGetNewData = false;

    public MarketFragment() {
        // The presenter's constructor calls setPresenter(this), so mPresenter is set before
        // initView runs.
        new MarketPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the list view and empties the cached data and counter, so a recreated view
        // starts again from the first page.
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
    public void setPresenter(MarketContract.MarketPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected void initView() {
        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view_market);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(23);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_recyclerview_market, mRecyclerView, false);
        bannerLayout = (BannerLayout) header.findViewById(R.id.banner_market_layout);
        mRecyclerView.addHeaderView(header);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了!");
        mAdapter = new RAdapter<>(getContext(), dataList, delegate);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        // Clears the snapshot before the first-page request; the null cursor and id -1 make the
        // presenter send only the page size.
        if(mPresenter != null){
            count = 1;
            mList.clear();
            mPresenter.RequestBanner();
            mPresenter.RequestList(mPageSize, null, -1);
        }

    }
    @Override
    public View getTabTitleView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(R.string.market);
        ImageView imgTitle = (ImageView) view.findViewById(R.id.img_title);
        imgTitle.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void showBannerImage(final List<BannerItems> list) {
        if(list != null && list.size() > 0) {
            urls.clear();
            bannerTitles.clear();
            for (int i = 0; i < list.size(); i++) {
                urls.add(list.get(i).getImgUrl());
                bannerTitles.add(list.get(i).getTitle());
            }
            bannerLayout.setImageLoader(new GlideImageLoader());
            bannerLayout.setViewUrls(urls, bannerTitles);
            bannerLayout.hideIndicator();   //去掉指示器显示,默认显示
            // Auto-play is on only with two or more images; a single image stays still.
            if (urls.size() > 1) {
                bannerLayout.setAutoPlay(true);
            } else {
                bannerLayout.setAutoPlay(false);
            }
            //点击事件
            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The listener keeps the received list, so position maps back to the
                    // BannerItems the banner was built from.
                    RecommendFragment.openBannerDetails(getContext(), list, position);
                }
            });
        }
    }

    @Override
    public void showRecycleView(List<MarketItems> data) {
        if(IsGetNewData){
            if(mRecyclerView != null){
                mRecyclerView.refreshComplete();
            }
            IsGetNewData = false;
            HSToast.showToast(getContext(), "已更新到最新!", Toast.LENGTH_SHORT);
        }
        count++;
        if (count > 1) {
            if (mRecyclerView != null) {
                mRecyclerView.loadMoreComplete();
            }
            // Rebuilds from the snapshot plus the new page. Example: a first page of 20 gives 0 +
            // 20 = 20 items; a load-more page of 20 gives 20 + 20 = 40; an empty page adds nothing
            // and marks the list as having no more data. A null page adds nothing and leaves
            // load-more open.
            dataList.clear();
            dataList.addAll(mList);
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    dataList.add(data.get(i));
                }
            } else if (data != null && data.size() <= 0) {
                if (mRecyclerView != null) {
                    mRecyclerView.setNoMore(true);
                }
            }
        } else {
            dataList.clear();
            dataList.addAll(data);
        }
        // The merged list becomes the snapshot that the next load-more appends to.
        mList.clear();
        mList.addAll(dataList);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void RequestFailed(String msg) {
        // Clearing the flag means a failed refresh shows no toast; both progress indicators are
        // ended because either request kind may have failed.
        IsGetNewData = false;
        if(mRecyclerView != null){
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void reqToken(ReqType type) {
        // Skipped when the fragment has no Context, which the token request takes.
        if (getContext() != null) {
            new HsReqTokenUtils(getContext(), reqTokenCallBack, type).send();
        }
    }

    private RAdapterDelegate<MarketItems> delegate = new RAdapterDelegate<MarketItems>() {
        @Override
        public Class<? extends RViewHolder<MarketItems>> getViewHolderClass(int position) {
            return MarketViewHolder.class;
        }
    };

    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType type) {
            // Replays the request that needed a token; a list request restarts from the first
            // page, because reqList resets count and the snapshot.
            if (type != null) {
                switch (type) {
                    case BANNER:
                        mPresenter.RequestBanner();
                        break;
                    case MARKEET_LIST:
                        reqList();
                        break;
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        reqList();
        if(mPresenter != null){
            mPresenter.RequestBanner();
        }
    }

    /**
     * Starts a first-page reload and marks it as a refresh, so showRecycleView ends the
     * pull-to-refresh and shows the toast.
     */
    private void reqList(){
        if(mPresenter != null){
            count = 1;
            mList.clear();
            mPresenter.RequestList(mPageSize, null, -1);
            IsGetNewData = true;
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last shown item, using its publish time and id as the
        // cursor. With no items, or no publish time, there is no cursor, so only the load-more
        // indicator is ended.
        if (dataList != null && dataList.size() > 0 && !TextUtils.isEmpty(dataList.get(dataList.size() - 1).getPublicTime())) {
            mPresenter.RequestList(mPageSize, dataList.get(dataList.size() - 1).getPublicTime(), dataList.get(dataList.size() - 1).getId());
        } else if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
        }
    }
}

/*
 * Shows the macroscopic news tab as a banner header above a pull-to-refresh, load-more list. The
 * constructor builds the presenter, which hands itself back through setPresenter; initView then
 * asks it for the banner and the first page. Replies come back through showBannerImage and
 * showRecycleView, which rebuild dataList, the adapter's backing list, from mList, a copy of what
 * was last shown, plus the new page. Refresh and token renewal both go through reqList, which
 * resets paging so that the next reply starts the list over.
 */
package com.wellebex.info.home.macroscopic;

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
import com.wellebex.info.model.MacroscopicItems;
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

public class MacroscopicFragment extends HsAbstractFragment implements MacroscopicContract.MacroscopicView, XRecyclerView.LoadingListener {
    private XRecyclerView mRecyclerView;
    MacroscopicContract.MacroscopicPresenter mPresenter;
    private RAdapter<MacroscopicItems> mAdapter;
    private BannerLayout bannerLayout;
    /**
     * Counts list replies; it is set back to 1 whenever paging restarts.
     */
    int count = 1;
    int mPageSize = 20;
    /**
     * Backing list handed to the adapter, so it is changed in place and never replaced.
     */
    private List<MacroscopicItems> dataList = new ArrayList<>();
    /**
     * Copy of dataList after each reply; clearing it makes the next reply replace the rows instead
     * of adding to them.
     */
    List<MacroscopicItems> mList = new ArrayList<>();
    public MacroscopicFragment() {
        new MacroscopicPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinds the visible rows, so each holder reads the stored font size again.
        if(mAdapter!=null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mRecyclerView!=null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        if(dataList!=null&&dataList.size()>0) {
            dataList.clear();
        }
        // Resets paging so a recreated view starts again from the first page.
        count = 1;
        mList.clear();
    }

    @Override
    public void setPresenter(MacroscopicContract.MacroscopicPresenter presenter) {
        if(presenter != null) {
            this.mPresenter = presenter;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_macroscopic;
    }
    @Override
    public View getTabTitleView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab,null);
        TextView tv = view.findViewById(R.id.txt_title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(R.string.macroscopic);
        ImageView iv = view.findViewById(R.id.img_title);
        iv.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initView() {
        mRecyclerView = rootView.findViewById(R.id.recycler_view_macroscopic);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(23);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_recyclerview_market,mRecyclerView,false);
        bannerLayout =  header.findViewById(R.id.banner_market_layout);
        mRecyclerView.addHeaderView(header);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了!");
        mAdapter = new RAdapter<MacroscopicItems>(getContext(),dataList,delegate);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        // Starts from a cleared copy; null and -1 ask the presenter to leave publicTime and id
        // out, so the first page is fetched.
        if(mPresenter != null) {
            count = 1;
            mList.clear();
            mPresenter.RequestBanner();
            mPresenter.RequestList(mPageSize,null,-1);
        }
    }

    @Override
    public void showBannerImage(final List<BannerItems> list) {
        if(list!=null&&list.size()>0) {
            urls.clear();
            bannerTitles.clear();
            for(int i=0;i<list.size();i++) {
                urls.add(list.get(i).getImgUrl());
                bannerTitles.add(list.get(i).getTitle());
            }
            bannerLayout.setImageLoader(new GlideImageLoader());
            bannerLayout.setViewUrls(urls,bannerTitles);
            bannerLayout.hideIndicator();
            // Auto-play only when there is more than one image; a single image stays still.
            if(urls.size()>1) {
                bannerLayout.setAutoPlay(true);
            }else {
                bannerLayout.setAutoPlay(false);
            }
            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Opens details for the clicked entry, taken from the same list this banner
                    // was built from.
                    RecommendFragment.openBannerDetails(getContext(),list,position);
                }
            });
        }
    }

    @Override
    public void showRecycleView(List<MacroscopicItems> data) {
        // Set by reqList: the first list reply after a refresh ends the pull-down spinner and
        // shows a toast.
        if(IsGetNewData) {
            if(mRecyclerView!=null) {
                mRecyclerView.refreshComplete();
            }
            IsGetNewData = false;
            HSToast.showToast(getContext(), "已更新到最新!", Toast.LENGTH_SHORT);
        }
        count++;
        if(count > 1) {
            if(mRecyclerView!=null) {
                mRecyclerView.loadMoreComplete();
            }
            // The rows are rebuilt from the copy, not appended to dataList: after reqList the copy
            // is empty, so a refresh replaces every row, while a load-more keeps the earlier
            // pages.
            dataList.clear();
            dataList.addAll(mList);
            if(data!=null&&data.size()>0) {
                for(int i = 0; i < data.size(); i++) {
                    dataList.add(data.get(i));
                }
            }else if(data!=null&&data.size()<=0&&mRecyclerView!=null){
                mRecyclerView.setNoMore(true);
            }
        }else {
            dataList.clear();
            dataList.addAll(data);
        }
        // Copies what is now shown so the next page can build on it.
        mList.clear();
        mList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void RequestFailed(String msg) {
        // Stops both spinners whichever request failed; the rows already shown are kept.
        IsGetNewData = false;
        if(mRecyclerView!=null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void reqToken(ReqType reqType) {
        if(getContext()!=null) {
            new HsReqTokenUtils(getContext(), reqTokenCallBack, reqType).send();
        }
    }
    /**
     * Once a new token arrives, repeats the request that failed. A banner retry goes straight to
     * the presenter; a list retry goes through reqList, so it restarts at the first page and shows
     * the refresh toast.
     */
    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType reqType) {
            if(reqType!=null) {
                switch (reqType) {
                    case BANNER:
                        mPresenter.RequestBanner();
                        break;
                    case MACROSCOPIC_LIST:
                        reqList();
                        break;
                }
            }
        }
    };
    /**
     * Restarts paging: clears the copy and the count, asks for the first page and marks the coming
     * reply as a refresh.
     */
    private void reqList() {
        if(mPresenter != null) {
            count = 1;
            mList.clear();
            mPresenter.RequestList(mPageSize,null,-1);
            IsGetNewData = true;
        }
    }
    private boolean IsGetNewData = false;
    @Override
    public void onRefresh() {
        reqList();
        //刷新banner
        if(mPresenter != null) {
            mPresenter.RequestBanner();
        }
    }

    @Override
    public void onLoadMore() {
        // Pages by the last row's publicTime and id, passing (20, that publicTime, that id). With
        // no rows, or no publicTime on the last row, there is no cursor, so only the footer
        // spinner is stopped.
        if(dataList!=null&&dataList.size()>0&&!TextUtils.isEmpty(dataList.get(dataList.size()-1).getPublicTime())) {
            mPresenter.RequestList(mPageSize,dataList.get(dataList.size()-1).getPublicTime(),dataList.get(dataList.size()-1).getId());
        }else {
            if(mRecyclerView!=null) {
                mRecyclerView.loadMoreComplete();
            }
        }
    }
    /**
     * Parallel lists rebuilt on each banner reply: index i of urls and of bannerTitles describe
     * the same banner item.
     */
    List<String> urls = new ArrayList<>();
    List<String> bannerTitles = new ArrayList<>();
    /**
     * Every row uses MacroscopicVHolder, whatever its view type.
     */
    private RAdapterDelegate<MacroscopicItems> delegate = new RAdapterDelegate<MacroscopicItems>() {
        @Override
        public Class<? extends RViewHolder<MacroscopicItems>> getViewHolderClass(int viewType) {
            return MacroscopicVHolder.class;
        }
    };
}

/*
 * Shows the organization tab as a pull-to-refresh list with a banner header, fed by a presenter
 * that the constructor creates and that registers itself back through setPresenter. initView
 * builds the list and asks for the banner and the first page. Pull-down refresh and load-more go
 * back to the presenter, and its replies arrive in showBannerImage, showRecycleView or
 * RequestFailed. The count, dataList, mList and IsGetNewData fields carry paging state between
 * these calls. When a token has expired, reqToken renews it and the callback retries the matching
 * request.
 */
package com.wellebex.info.home.organization;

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
import com.wellebex.info.model.OrganizationItems;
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
 * 证券机构的tab
 */
public class OrganizationFragment extends HsAbstractFragment implements OrganizationContract.OrganizationView , XRecyclerView.LoadingListener{

    private OrganizationContract.OrganizationPresenter mPresenter;
    private XRecyclerView mRecyclerView;
    private RAdapter<OrganizationItems> mAdapter;
    /**
     * Page counter; reset to 1 before each first-page request and raised by each list reply.
     */
    int count = 1;
    int mPageSize = 20;
    /**
     * Rows bound to the adapter; the adapter keeps this same instance, so it is cleared and
     * refilled in place and never reassigned.
     */
    private List<OrganizationItems> dataList = new ArrayList<>();
    /**
     * Copy of the rows already shown, kept to append the next page; it is cleared before a
     * first-page request so a refresh replaces the list.
     */
    List<OrganizationItems> mList = new ArrayList<>();
    private BannerLayout bannerLayout;
    List<String> urls  = new ArrayList<>();
    List<String> bannerTitles = new ArrayList<>();//banner图的标题
    /**
     * Set by reqList so the next list reply ends the pull-down spinner and shows the "updated"
     * toast.
     */
    private boolean IsGetNewData = false;

    private RAdapterDelegate<OrganizationItems> delegate = new RAdapterDelegate<OrganizationItems>() {
        @Override
        public Class<? extends RViewHolder<OrganizationItems>> getViewHolderClass(int viewType) {
            return OrganizationVHolder.class;
        }
    };

    /**
     * The presenter's constructor calls setPresenter, so mPresenter is set before initView runs.
     */
    public OrganizationFragment() {
        new OrganizationPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws existing rows when the fragment is shown again, so they pick up settings read at
        // bind time, such as font size.
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the list view and resets paging so a new view starts from page 1 with no stale
        // rows.
        if(mRecyclerView!=null){
            mRecyclerView.destroy();
            mRecyclerView = null;
        }

        if(dataList !=null && dataList.size() >0){
            dataList.clear();
        }
        count = 1;
        mList.clear();
    }

    @Override
    public void setPresenter(OrganizationContract.OrganizationPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_organization;
    }

    @Override
    protected void initView() {
        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view_organization);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(23);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The header inflated here holds the banner, so the banner sits above the first row and
        // scrolls with the list.
        View header= LayoutInflater.from(getContext()).inflate(R.layout.header_recyclerview_market,mRecyclerView, false);
        bannerLayout = (BannerLayout) header.findViewById(R.id.banner_market_layout);
        mRecyclerView.addHeaderView(header);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了!");
        mAdapter = new RAdapter<>(getContext(),dataList,delegate);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);

        // Both requests are sent together; their replies can arrive in any order because each one
        // updates a separate part of the screen.
        if(mPresenter!=null){
            count = 1;
            mList.clear();
            mPresenter.RequestBanner();
            mPresenter.RequestList(mPageSize,null,-1);
        }
    }

    @Override
    public View getTabTitleView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        TextView txtTitle = (TextView) view.findViewById ( R.id.txt_title);
        txtTitle.setVisibility( View. VISIBLE);
        txtTitle.setText(R.string.organization);
        ImageView img_title = (ImageView) view.findViewById ( R.id.img_title);
        img_title.setVisibility( View. GONE);
        return view;
    }

    @Override
    public void showBannerImage(final List<BannerItems> list) {
        // A null or empty reply returns early and leaves the banner that was shown before.
        if(list == null || list.size() <= 0){
            return;
        }

        urls.clear();
        bannerTitles.clear();
        //使用图片轮播的效果
        for (int i =0 ; i< list.size();i++){
            urls.add(list.get(i).getImgUrl());
            bannerTitles.add(list.get(i).getTitle());
        }
        // 设置Glide加载图片
        bannerLayout.setImageLoader(new GlideImageLoader());
        //设置图片地址（必填）
        bannerLayout.setViewUrls(urls, bannerTitles);
        bannerLayout.hideIndicator();
        // Auto-play needs at least two images; for example, a reply with one item sets auto-play
        // to false.
        if(urls.size()>1){
            bannerLayout.setAutoPlay(true);
        }else{
            bannerLayout.setAutoPlay(false);
        }
        bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener holds the list from this reply, so a tap opens the item at that
                // position even after a later reply.
                RecommendFragment.openBannerDetails(getContext(),list,position);
            }
        });
    }


    @Override
    public void showRecycleView(List<OrganizationItems> items) {
        // Ends the pull-down spinner only for replies that follow a refresh, then clears the flag.
        if(IsGetNewData){
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
            }
            IsGetNewData=false;
            HSToast.showToast(getContext(), "已更新到最新!", Toast.LENGTH_SHORT);
        }

        count ++;
        if(count > 1){
            //说明执行上拉刷新
            if (mRecyclerView != null) {
                // The new list is the kept rows in mList plus this page; for example, 20 kept rows
                // and a reply of 20 give 40 rows.
                mRecyclerView.loadMoreComplete();
            }
            dataList.clear();
            dataList.addAll(mList);

            if(items != null && items.size() >0){
                for(int i = 0; i < items.size();i++){
                    dataList.add(items.get(i));
                }
            }else if(items != null && items.size() <= 0){
                if (mRecyclerView != null) {
                    mRecyclerView.setNoMore(true);
                }
            }
        }else{
            dataList.clear();
            dataList.addAll(items);
        }
        // Snapshots the rows now shown so the next page appends to them.
        mList.clear();
        mList.addAll(dataList);

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void RequestFailed(String msg) {
        // Stops both spinners, because the failed reply may have been a refresh or a load-more.
        IsGetNewData = false;
        if (mRecyclerView != null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void reqToken(ReqType type) {
        // Skipped when the fragment is detached, since the token request needs a Context.
        if(getContext() != null){
            new HsReqTokenUtils(getContext(),reqTokenCallBack ,type).send();
        }
    }


    @Override
    public void onRefresh() {
        // reqList resets paging and flags the refresh before the banner is fetched again.
        reqList();
        if(mPresenter!=null){
            mPresenter.RequestBanner();
        }
    }

    private void reqList(){
        if(mPresenter != null){
            count = 1;
            mList.clear();
            mPresenter.RequestList(mPageSize,null,-1);
            // Set after the request is sent; showRecycleView reads it when the reply arrives.
            IsGetNewData = true;
        }
    }

    @Override
    public void onLoadMore() {
        // Pages by cursor: the last row's publicTime and id mark where the next page starts.
        // Without a row, or if that row has no time, only the footer spinner is stopped.
        if(dataList !=null && dataList.size()>0 && !TextUtils.isEmpty(dataList.get(dataList.size()-1).getPublicTime())){
            mPresenter.RequestList(mPageSize,dataList.get(dataList.size()-1).getPublicTime(),dataList.get(dataList.size()-1).getId());
        }else{
            if (mRecyclerView != null) {
                mRecyclerView.loadMoreComplete();
            }
        }
    }

    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType type) {
            // Retries only the request whose token ran out; for example, ORGANIZATION_LIST reloads
            // page 1 through reqList.
            if(type != null){
                switch (type){
                    case BANNER:
                        mPresenter.RequestBanner();
                        break;
                    case ORGANIZATION_LIST:
                        reqList();
                        break;
                    default:
                        break;
                }
            }
        }
    };
}

/*
 * Hosts the recommend tab: a pull-to-refresh list whose header holds a banner, a two-line
 * news-flash flipper and a new-stock-calendar button. initView first fills the banner, flipper and
 * list from JSON cached in shared preferences, then asks the presenter for fresh data, which
 * arrives through the show* callbacks. List paging is coordinated through the page counter, the
 * snapshot list mList and the adapter's backing dataList. When the presenter asks for a token, the
 * view fetches one and reissues the matching request.
 */
package com.wellebex.info.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.wellebex.application.BaseApplication;
import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;
import com.wellebex.info.home.HomeDetailsActivity;
import com.wellebex.info.home.HomeFragment;
import com.wellebex.info.model.BannerBean;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.EveryDayBean;
import com.wellebex.info.model.EveryDayItems;
import com.wellebex.info.model.RecommendDataBean;
import com.wellebex.info.model.RecommendItems;
import com.wellebex.utils.HSDateUtils;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.HsReqTokenUtils;
import com.wellebex.utils.ReqTokenCallBack;
import com.wellebex.utils.ReqType;
import com.wellebex.webview.DetailsActivity;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HSBanner.BannerLayout;
import com.wellebex.widget.HSBanner.GlideImageLoader;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;
import com.wellebex.widget.TabLayout.HSTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐Fragment
 */
public class RecommendFragment extends HsAbstractFragment implements RecommendContract.RecommendView, XRecyclerView.LoadingListener {

    private BannerLayout bannerLayout;
    ViewFlipper mViewFlipper;
    private XRecyclerView myRecyclerView;
    private RAdapter<RecommendItems> mAdapter;
    /**
     * Assigned only through setPresenter. Every other call site either null-checks it or assumes
     * it has already been set.
     */
    RecommendContract.RecommendPresenter mPresenter;

    /**
     * Creates a presenter bound to this view when the fragment is constructed.
     */
    public RecommendFragment() {
        new RecommendPresenter(this);
    }

    @Override
    public void setPresenter(RecommendContract.RecommendPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Page counter used by showRecycleView. reqRecemme and onDestroy reset it to 1, and each list
     * response increments it.
     */
    int count = 1;
    int mPageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Rebinds every visible holder when the fragment becomes visible again, so settings read
     * during binding, such as the font-size preference in RecommendAdHolder, are applied.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases the list view and empties both item lists. The counter is reset so a later initView
     * starts from a clean paging state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myRecyclerView != null) {
            myRecyclerView.destroy();
            myRecyclerView = null;
        }
        if(dataList != null && dataList.size() > 0){
            dataList.clear();
        }
        count = 1;
        mList.clear();
    }

    /**
     * Builds the list with its header, shows cached content first, then requests banner, news
     * flash and the first list page. Cached list items are added to dataList before the adapter is
     * created, so they show at once and are replaced when the first response arrives.
     */
    @Override
    protected void initView() {
        /**
         * 给对象赋值
         */
        myRecyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view_recommend);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myRecyclerView.setRefreshProgressStyle(22);
        myRecyclerView.setLoadingMoreProgressStyle(23);
        myRecyclerView.setPullRefreshEnabled(true);//是否允许下拉刷新动作
        myRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//是否展示刷新时间

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with the list as its parent but not attached, so the header gets proper layout
        // params and is added explicitly by addHeaderView.
        View header_view = layoutInflater.inflate(R.layout.header_recycleview_recommend,
                myRecyclerView, false);
        bannerLayout = (BannerLayout) header_view.findViewById(R.id.banner_recommend_layout);
        mViewFlipper = (ViewFlipper) header_view.findViewById(R.id.marquee_viewFlipper);
        newStockCalendar(header_view);//新股日历
        myRecyclerView.addHeaderView(header_view);

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //从本地获取缓存数据
                    getCacheBannerData();
                    getCacheKxData();
                }
            });
        }

        //底部加载
        myRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        myRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了!");
        // Clears any paging state left from a previous view of this fragment before the cache is
        // loaded.
        count = 1;
        mList.clear();
        dataList.clear();
        getCacheListData();
        // The adapter keeps a reference to dataList, so every later change to dataList must be
        // followed by notifyDataSetChanged.
        mAdapter = new RAdapter<>(getContext(), dataList, delegate);
        myRecyclerView.setAdapter(mAdapter);
        //请求回调
        myRecyclerView.setLoadingListener(this);

        //请求三个list数据
        if(mPresenter != null){
            // The first-page arguments: an empty time and id -1 mean no paging cursor.
            mPresenter.RequestBanner();
            mPresenter.RequestQuickInfo(mPageSize,"",-1);
            mPresenter.RequestList(mPageSize,"",-1);
        }
    }

    /**
     * Wires the calendar image in the header to open HomeDetailsActivity with a fixed page link
     * and a title taken from string resources.
     */
    private void newStockCalendar(View header){
        ImageView mNewStockRl = (ImageView) header.findViewById(R.id.newstock_calendar);
        mNewStockRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getContext() != null){
                    Intent intent = new Intent(getContext(),HomeDetailsActivity.class);
                    intent.putExtra(DetailsActivity.FLAG,"newstock_calendar");
                    intent.putExtra(DetailsActivity.TITLE,getContext().getResources().getString(R.string.newstock_rl));
                    intent.putExtra(DetailsActivity.JUMPLINK,"https://h5.example/index.html#/new_shareIPO/claendar");
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the tab indicator for this page: a visible 16sp title in a fixed color with the icon
     * hidden.
     */
    @Override
    public View getTabTitleView(Context context) {
        View view_indicator = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        TextView txt_title = (TextView) view_indicator.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(R.string.recommend);
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txt_title.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color._C8000B_100));
        ImageView imageView = (ImageView) view_indicator.findViewById(R.id.img_title);
        imageView.setVisibility(View.GONE);
        return view_indicator;
    }

    /**
     * 显示banner
     */
    @Override
    public void showBannerImage(final List<BannerItems> list) {
        // A null or empty list leaves the current banner untouched, so cached images stay visible
        // if a fresh request returns nothing.
        if (list != null && list.size() > 0) {
            // urls and bannerTitles are parallel lists rebuilt together, so position i in the
            // banner always matches item i of list.
            urls.clear();
            bannerTitles.clear();
            for (int i = 0; i < list.size(); i++) {
                urls.add(list.get(i).getImgUrl());
                bannerTitles.add(list.get(i).getTitle());
            }
            bannerLayout.setImageLoader(new GlideImageLoader());
            bannerLayout.setViewUrls(urls, bannerTitles);
            bannerLayout.hideIndicator();
            // Auto-play only makes sense with two or more slides. With exactly one image the
            // banner stays still.
            if (urls.size() > 1) {
                bannerLayout.setAutoPlay(true);
            } else {
                bannerLayout.setAutoPlay(false);
            }
            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    // Uses the list captured by this call, so clicks resolve against the same
                    // items whose images are shown.
                    openBannerDetails(getContext(),list,position);
                }
            });
        }
    }

    @Override
    public void showNewsFlash(List<EveryDayItems> data) {
        setView(mViewFlipper, data);
    }

    /**
     * Snapshot of the list as of the last response, used as the base that the next page is
     * appended to.
     */
    List<RecommendItems> mList = new ArrayList<>();
    List<String> urls = new ArrayList<>();
    List<String> bannerTitles = new ArrayList<>();

    /**
     * 快讯，每页显示两条
     */
    public void setView(ViewFlipper mViewFlipper, final List<EveryDayItems> date) {
        if (getContext() != null) {
            // Earlier pages are removed first, so repeated calls from the cache and then from the
            // network do not stack pages.
            mViewFlipper.removeAllViews();
            if (date.size() > 0) {
                int count;
                // Ceiling of size / 2: each flipper page shows two items, so 5 items give 3 pages
                // and 4 items give 2.
                if (date.size() % 2 == 0) {
                    count = date.size() / 2;
                } else {
                    count = (date.size() + 1) / 2;
                }
                for (int i = 0; i < count; i++) {
                    int index;
                    // Both branches give i * 2, so page i starts at item 2i: pages 0, 1, 2 start
                    // at items 0, 2, 4.
                    if (i == 0) {
                        index = i;
                    } else {
                        index = i * 2;
                    }
                    View mView = View.inflate(getContext(), R.layout.item_viewfiipper, null);
                    TextView timeTv = (TextView) mView.findViewById(R.id.time_tv_viewflipper);
                    TextView titleTv = (TextView) mView.findViewById(R.id.title_tv_viewflipper);
                    TextView timeTvBottom = (TextView) mView.findViewById(R.id.time_tv_viewflipper_bottom);
                    TextView titleTvBottom = (TextView) mView.findViewById(R.id.title_tv_viewflipper_bottom);
                    // The top line always gets the title, but its time is set only when the item
                    // has a publish time.
                    if (date != null && date.size() > 0 && date.get(index).getPublicTime() != null) {
                        timeTv.setText(HSDateUtils.convertTimeToFormat(date.get(index).getPublicTime()));
                    }
                    titleTv.setText(date.get(index).getTitle());
                    // For an odd count the last page has no second item, so its bottom line wraps
                    // to item 0. With 5 items, page 2 shows items 4 and 0. The bottom line is
                    // filled only when that item has a publish time.
                    if ((index + 1) == date.size()) {
                        if (date.get(0).getPublicTime() != null) {
                            timeTvBottom.setText(HSDateUtils.convertTimeToFormat(date.get(0).getPublicTime()));
                            titleTvBottom.setText(date.get(0).getTitle());
                        }
                    } else {
                        if (date.get(index + 1).getPublicTime() != null) {
                            timeTvBottom.setText(HSDateUtils.convertTimeToFormat(date.get(index + 1).getPublicTime()));
                            titleTvBottom.setText(date.get(index + 1).getTitle());
                        }
                    }
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping any flipper page switches the home screen's tab layout to
                            // the tab at position 1, if the layout and tab exist.
                            if (HomeFragment.getTabLayoutObj() != null) {
                                HSTabLayout.Tab tab = HomeFragment.getTabLayoutObj().getTabAt(1);
                                if (tab != null) {
                                    tab.select();
                                }
                            }
                        }
                    });
                    mViewFlipper.addView(mView);
                }
            }
        }
    }

    /**
     * 定义委托类
     */
    private RAdapterDelegate<RecommendItems> delegate = new RAdapterDelegate<RecommendItems>() {
        @Override
        public Class<? extends RViewHolder<RecommendItems>> getViewHolderClass(int position) {
            Class mType;
            // Item type "11" uses the single-image ad holder, types "12" and "13" use the
            // multi-image ad holder, and any other type, including null, falls through to the news
            // holder.
            if (dataList.get(position).getType() != null && dataList.get(position).getType().equals("11")) {
                //广告一张图
                mType = RecommendAdHolder.class;
            } else if ((dataList.get(position).getType() != null && dataList.get(position).getType().equals("12"))
                    || (dataList.get(position).getType() != null && dataList.get(position).getType().equals("13"))) {
                //广告多张图
                mType = RecommendMoreAdHolder.class;
            } else {
                //新闻
                mType = RecommendNewsHolder.class;
            }
            return mType;
        }
    };

    /**
     * 网络请求返回数据更新RecyclerView数据
     */
    private boolean IsGetNewData = false;

    /**
     * When this response follows a pull-to-refresh, it stops the refresh animation and shows a
     * toast once, because the flag is cleared here. The list is then rebuilt as the mList snapshot
     * plus the new page.
     */
    @Override
    public void showRecycleView(List<RecommendItems> data) {
        //是否下拉刷新的数据
        if (IsGetNewData) {
            //如果是下拉刷新停止刷新动画
            if (myRecyclerView != null) {
                myRecyclerView.refreshComplete();
            }
            IsGetNewData = false;
            HSToast.showToast(getContext(), "已更新到最新!", Toast.LENGTH_SHORT);
        }
        //加载更多
        count++;
        if (count > 1) {
            if (myRecyclerView != null) {
                myRecyclerView.loadMoreComplete();
            }
            // Rebuilding from mList rather than appending to dataList means cached items shown
            // before the first response are dropped once that response arrives.
            dataList.clear();
            dataList.addAll(mList);
            if (data != null && data.size() > 0) {
                //不是首次请求，在已有数据的基础上增加新数据源
                for (int i = 0; i < data.size(); i++) {
                    dataList.add(data.get(i));
                }
            } else if (data != null && data.size() <= 0) {
                if (myRecyclerView != null) {
                    //没有数据了
                    myRecyclerView.setNoMore(true);
                }
            }
        } else {
            //首次请求，列表中会有数据 全部清掉 在加入新数据
            dataList.clear();
            dataList.addAll(data);
        }
        // The new snapshot becomes the base for the next load-more response.
        mList.clear();
        mList.addAll(dataList);
        //数据发生改变通知adapter更新
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both refresh and load-more animations, because the failure may belong to either. The
     * refresh flag is cleared so a later response shows no toast.
     */
    @Override
    public void requestFailed(String msg) {
        IsGetNewData = false;
        if (myRecyclerView != null) {
            myRecyclerView.loadMoreComplete();
            myRecyclerView.refreshComplete();
        }
    }

    /**
     * 获取token
     */
    @Override
    public void reqToken(ReqType type) {
        // The callback below reissues the request whose type the presenter reported.
        if (getContext() != null) {
            new HsReqTokenUtils(getContext(), reqTokenCallBack, type).send();
        }
    }

    /**
     * BANNER and QUICKINFO repeat their first-page requests. RECOMMEND goes through reqRecemme,
     * which resets paging, so a token retry during load-more reloads from the first page.
     */
    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType type) {
            if (type != null) {
                switch (type) {
                    case BANNER:
                        mPresenter.RequestBanner();
                        break;
                    case QUICKINFO:
                        mPresenter.RequestQuickInfo(mPageSize,"",-1);
                        break;
                    case RECOMMEND:
                        reqRecemme();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Pull-to-refresh reloads all three sources. Only the list request sets the refresh flag that
     * ends the animation.
     */
    @Override
    public void onRefresh() {
        reqRecemme();
        if(mPresenter != null){
            mPresenter.RequestBanner();
            mPresenter.RequestQuickInfo(mPageSize,"",-1);
        }
    }

    /**
     * 重新请求获取列表的数据
     */
    private void reqRecemme(){
        // Resets the counter and clears the snapshot so the next response replaces the list. The
        // refresh flag is set only when a presenter exists, because otherwise no response would
        // ever clear it.
        if(mPresenter != null){
            count = 1;
            mList.clear();
            mPresenter.RequestList(mPageSize,"",-1);

            IsGetNewData = true;
        }
    }

    /**
     * Requests the next page using the last item's publish time and id as the cursor. Without
     * items, or when the last item has no time, it just ends the loading animation.
     */
    @Override
    public void onLoadMore() {
        if (dataList != null && dataList.size() > 0 && !TextUtils.isEmpty(dataList.get(dataList.size()-1).getPublicTime())) {
            // When the list came from the cache and no response has arrived yet, mList is still
            // empty. It is filled here so the next page is appended to the items on screen instead
            // of replacing them.
            if (mList.isEmpty()) {
                mList.addAll(dataList);
            }
            mPresenter.RequestList(mPageSize,dataList.get(dataList.size()-1).getPublicTime(),
                    dataList.get(dataList.size()-1).getId());
        } else {
            if (myRecyclerView != null) {
                myRecyclerView.loadMoreComplete();
            }
        }
    }

    /**
     * Backing list shared with mAdapter. The delegate indexes into it by adapter position.
     */
    private List<RecommendItems> dataList = new ArrayList<>();
    /**
     * Static so other screens can reuse the same banner navigation. Any non-empty jump type opens
     * the detail screen, and the jump link may be empty.
     */
    public static void openBannerDetails(Context c,List<BannerItems> list,int position){
        String jumpType = list.get(position).getJumpType();
        String jumpLink = list.get(position).getJumpLink();
        if (!TextUtils.isEmpty(jumpType)) {
            Intent intent = new Intent(c, HomeDetailsActivity.class);
            intent.putExtra(DetailsActivity.FLAG, "banner");
            intent.putExtra(DetailsActivity.JUMPLINK, jumpLink);
            // A link containing "topicid=", in any letter case, opens in topic mode. Otherwise the
            // center icon is enabled and the banner title is passed as the share title.
            if (!TextUtils.isEmpty(jumpLink) && jumpLink.toLowerCase().indexOf("topicid=") != -1) {
                intent.putExtra("topicId", true);
                intent.putExtra(DetailsActivity.TITLE, "专题");
            } else {
                intent.putExtra(DetailsActivity.ISSHOWCENTERIV, true);
                intent.putExtra(DetailsActivity.SHATR_TITLE, list.get(position).getTitle());
            }
            c.startActivity(intent);
        }
    }

    /**
     * 获取缓存数据
     */
    private void getCacheListData() {
        // Reads the cached list JSON into dataList. A malformed string is caught and printed,
        // leaving whatever the list held before, so a bad cache does not stop the screen from
        // loading.
        String reListData = (String) HSSharedPreferencesUtils.getParam("recomm_list_data", "");
        try {
            if (!TextUtils.isEmpty(reListData)) {
                RecommendDataBean mBean = JSON.parseObject(reListData, RecommendDataBean.class);
                List<RecommendItems> list = mBean.getItems();
                if (list != null) {
                    dataList.addAll(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the cached banner through the same path as a network result. A parse failure leaves
     * the banner empty until the request returns.
     */
    private void getCacheBannerData() {
        //获取缓存Banner数据
        String reBannerData = (String) HSSharedPreferencesUtils.getParam("recomm_banner_data", "");
        try {
            if (!TextUtils.isEmpty(reBannerData)) {
                BannerBean bannerBean = JSON.parseObject(reBannerData, BannerBean.class);
                List<BannerItems> list = bannerBean.getItems();
                if (list != null) {
                    showBannerImage(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the cached news flash through showNewsFlash, so the flipper is built with the same
     * two-per-page rules as fresh data.
     */
    private void getCacheKxData() {
        //获取缓存KX数据
        String reKxData = (String) HSSharedPreferencesUtils.getParam("recomm_kx_data", "");
        try {
            if (!TextUtils.isEmpty(reKxData)) {
                EveryDayBean mBean = JSON.parseObject(reKxData, EveryDayBean.class);
                List<EveryDayItems> list = mBean.getItems();
                if (list != null) {
                    showNewsFlash(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

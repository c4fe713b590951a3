/*
 * Shows a paged list of listed-company news under a banner header, and overlays live stock quotes
 * on rows that carry a security code and market. The constructor builds a CompanyPresenter, which
 * hands itself back through setPresenter. initView then asks it for the banner and the first page,
 * and the presenter answers through showBannerImage, showRecycleView, requestFailed or reqToken.
 * Each list reply rebuilds dataList in place, then requests a quote snapshot and starts a quote
 * push through the shared mHandler, which replaces matched rows with CompanyHqItems. The stocks
 * list is shared by the quote request, by onStop, which stops the push, and by the EventBus resume
 * message, which restarts it.
 */
package com.wellebex.info.home.company;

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
import com.wellebex.info.model.ChangeFgResumeMessage;
import com.wellebex.info.model.CompanyHqItems;
import com.wellebex.info.model.CompanyItems;
import com.wellebex.quote.base.HSQuoteHandler;
import com.wellebex.quote.data.QuoteFiles;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.network.QuoteNetwork;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 上市公司界面
 */

public class CompanyFragment extends HsAbstractFragment implements CompanyContract.CompanyView, XRecyclerView.LoadingListener {

    /**
     * Assigned through setPresenter by the CompanyPresenter built in the constructor.
     */
    CompanyContract.CompanyPresenter mPresenter;
    private XRecyclerView myRecyclerView;
    private BannerLayout bannerLayout;
    private RAdapter<Object> mAdapter;
    /**
     * Page counter, reset to 1 before each first-page request and incremented by showRecycleView
     * on every list reply.
     */
    int count = 1;
    int mPageSize = 20;
    private List<Object> dataList = new ArrayList<>();//显示的数据
    /**
     * showRecycleView builds the new dataList from this snapshot plus the new page. Clearing it
     * before a first-page request makes a refresh replace the list rather than append to it.
     */
    List<Object> mList = new ArrayList<>();//存储上一次的数据

    /**
     * Filled in parallel by showBannerImage, so index i of urls and of bannerTitles comes from the
     * same banner item.
     */
    List<String> urls = new ArrayList<>();
    List<String> bannerTitles = new ArrayList<>();
    /**
     * Stocks requested for the rows now shown; rebuilt by reqestHqData and reused to stop the push
     * in onStop and to restart it on a resume message.
     */
    List<Stock> stocks = new ArrayList<>();
    /**
     * Set by reqList so that the next list reply ends the pull-down animation and shows a toast;
     * requestFailed clears it.
     */
    private boolean IsGetNewData = false;//是否加载最新消息
    /**
     * The presenter's constructor calls setPresenter(this), so creating it is enough to set
     * mPresenter.
     */
    public CompanyFragment() {
        new CompanyPresenter(this);
    }


    @Override
    public void setPresenter(CompanyContract.CompanyPresenter presenter) {

        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_company;
    }

    @Override
    protected void initView() {

        // The check keeps a repeated initView from registering the same subscriber twice, which
        // greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        myRecyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view_company);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myRecyclerView.setRefreshProgressStyle(22);
        myRecyclerView.setLoadingMoreProgressStyle(23);
        myRecyclerView.setPullRefreshEnabled(true);//下拉刷新
        myRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        //头部布局
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_recycleview_company,
                myRecyclerView,
                false);
        bannerLayout = (BannerLayout) header.findViewById(R.id.banner_company_layout);
        myRecyclerView.addHeaderView(header);
        myRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        myRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了!");


        // The adapter holds dataList itself, so every later update changes that list in place and
        // then calls notifyDataSetChanged.
        mAdapter = new RAdapter<>(getContext(), dataList, delegate);
        myRecyclerView.setAdapter(mAdapter);
        myRecyclerView.setLoadingListener(this);
        if (mPresenter != null) {
            // Initial load. With id -1 and a null publicTime the presenter sends neither
            // parameter, so the newest page of mPageSize items is requested.
            count = 1;
            mList.clear();
            mPresenter.RequestBanner();
            mPresenter.RequestList(-1, mPageSize, null);
        }

    }

    /**
     * Every view type maps to CompanyRvHolder, so plain CompanyItems rows and quote-bearing
     * CompanyHqItems rows share one holder.
     */
    private RAdapterDelegate<Object> delegate = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int type) {

            return CompanyRvHolder.class;
        }


    };


    @Override
    public View getTabTitleView(Context context) {

        // The tab header shows only text: the company title is visible and the image is hidden.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(R.string.company);
        ImageView imgTitle = (ImageView) view.findViewById(R.id.img_title);
        imgTitle.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onStop() {

        super.onStop();
        // Stops the quote push for the current stocks. onResumeEvent restarts it; onResume itself
        // does not.
        pushStock(stocks, false);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        // With the recycler dropped, later presenter callbacks skip refreshComplete and
        // loadMoreComplete through their null checks.
        if (myRecyclerView != null) {
            myRecyclerView.destroy();
            myRecyclerView = null;
        }
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
        }
        count = 1;
        mList.clear();
    }

    @Override
    public void showBannerImage(final List<BannerItems> list) {

        // A null or empty list leaves the current banner as it is.
        if (list != null && list.size() > 0) {
            urls.clear();
            bannerTitles.clear();
            for (int i = 0; i < list.size(); ++i) {

                urls.add(list.get(i).getImgUrl());
                bannerTitles.add(list.get(i).getTitle());
            }

            bannerLayout.setImageLoader(new GlideImageLoader());
            bannerLayout.setViewUrls(urls, bannerTitles);
            bannerLayout.hideIndicator();
            // Auto-play is on only with two or more images, so a single banner stays still.
            if (urls.size() > 1) {

                bannerLayout.setAutoPlay(true);
            } else {

                bannerLayout.setAutoPlay(false);
            }

            // The listener captures this reply's list, so a click at position opens the item from
            // the list that built the banner.
            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    RecommendFragment.openBannerDetails(getContext(), list, position);
                }
            });

        }

    }

    @Override
    public void showRecycleView(List<CompanyItems> data) {
        // A refresh reply ends the pull-down animation and shows an "updated to latest" toast
        // before the list is rebuilt.
        if (IsGetNewData) {//加载最新的情况

            if (myRecyclerView != null) {
                myRecyclerView.refreshComplete();
            }
            IsGetNewData = false;
            HSToast.showToast(getContext(), "已更新到最新!", Toast.LENGTH_SHORT);

        }


        // After a reset count is 1, so the reply moves it to 2 and takes this branch. Example: a
        // refresh cleared mList, so a first page of 20 gives 20 rows; a load-more of 20 then gives
        // mList's 20 plus 20, which is 40.
        count++;
        if (count > 1) {//加载更多

            if (myRecyclerView != null) {
                myRecyclerView.loadMoreComplete();
            }
            dataList.clear();
            dataList.addAll(mList);
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    dataList.add(data.get(i));

                }
            }

        } else {//第一次请求


            dataList.clear();
            dataList.addAll(data);
        }
        // The rebuilt list becomes the base that the next page is appended to.
        mList.clear();
        mList.addAll(dataList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The quote request covers the whole rebuilt list, so rows from earlier pages are
        // requested again. It is skipped when getActivity is null.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reqestHqData(dataList);
                }
            });

        }


    }

    @Override
    public void requestFailed(String message) {
        // Ends whichever animation is running, refresh or load-more. The list and the counter stay
        // as they were.
        IsGetNewData = false;
        if (myRecyclerView != null) {
            myRecyclerView.refreshComplete();
            myRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void reqToken(ReqType reqType) {
        if(getContext()!=null) {
            // Token renewal is handed to HsReqTokenUtils, whose callback below replays the request
            // named by reqType.
            new HsReqTokenUtils(getContext(), reqTokenCallBack, reqType).send();
        }
    }

    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType reqType) {
            if (reqType != null) {
                // Replays the request that lacked a token: the banner again, or the first page
                // through reqList, which marks the reply as a refresh.
                switch (reqType) {
                    case BANNER:
                        mPresenter.RequestBanner();
                        break;

                    case COMPANY_LIST:
                        reqList();
                        break;

                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        // Pull-down refresh reloads the first page and the banner.
        reqList();
        if (mPresenter != null) {
            mPresenter.RequestBanner();

        }
    }

    /**
     * 请求列表
     */
    private void reqList() {
        // Same first-page request as initView, but flagged so that the reply ends the pull
        // animation and shows the toast.
        if (mPresenter != null) {
            count = 1;
            mList.clear();
            mPresenter.RequestList(-1, mPageSize, null);
            IsGetNewData = true;//是否是刷新界面
        }
    }

    @Override
    public void onLoadMore() {
        // The next page is keyed by the id and publicTime of the last row. Quote rows copy both
        // fields, so paging still works after quotes arrive. An empty list, or a last row without
        // publicTime, sends nothing and resets the footer at once.
        if (dataList != null && dataList.size() > 0 && !TextUtils.isEmpty(((CompanyItems) dataList.get(dataList.size() - 1)).getPublicTime())) {
            mPresenter.RequestList(((CompanyItems) dataList.get(dataList.size() - 1)).getId(), mPageSize, ((CompanyItems) dataList.get(dataList.size() - 1)).getPublicTime());

        } else {
            if (myRecyclerView != null) {
                myRecyclerView.loadMoreComplete();
            }
        }

    }

    //请求行情
    private void reqestHqData(List<Object> mList) {
        // The parameter hides the mList field and receives dataList.
        stocks.clear();
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                Stock stock = new Stock();

                // Only rows with both a code and a market are requested, so stocks can be shorter
                // than the row list.
                if (!TextUtils.isEmpty(((CompanyItems) mList.get(i)).getSecCode()) && !TextUtils.isEmpty(((CompanyItems) mList.get(i)).getSecMarket())) {
                    stock.setStockCode(((CompanyItems) mList.get(i)).getSecCode());
                    stock.setCodeType(((CompanyItems) mList.get(i)).getSecMarket());
                    stocks.add(stock);
                }


            }
            // The snapshot and the push both answer through mHandler. A non-empty row list with no
            // requestable rows still sends an empty snapshot request, but pushStock starts no
            // push.
            QuoteNetwork.loadRealtime(stocks, QuoteFiles.REALTIME_FIELDS, mHandler, null);
            pushStock(stocks, true);//主推
        }
    }

    HSQuoteHandler mHandler = new HSQuoteHandler() {
        @Override
        public void handleData(int requestId, Object data, Object session) {
            // The cast is unchecked; both handled request ids expect a list of StockRealtime.
            List<StockRealtime> stockRealtimes = (List<StockRealtime>) data;

            // Quotes are paired with rows by position. count advances once per matched row, so this
            // relies on the reply keeping the order of stocks. A quoted row without a matching
            // quote at the cursor is copied into datas unchanged.
            if (requestId == 3001) {//拉取行情数据成功
                List<Object> datas = new ArrayList<>();
                int count = 0;
                for (int i = 0; i < dataList.size(); i++) {

                    // Rows without a code or a market were not requested and are kept unchanged.
                    if (TextUtils.isEmpty(((CompanyItems) dataList.get(i)).getSecCode()) || TextUtils.isEmpty(((CompanyItems) dataList.get(i)).getSecMarket())) {
                        datas.add(dataList.get(i));
                    } else {
                        CompanyHqItems companyHqItems = new CompanyHqItems();

                        // A quote is applied only when there are no more quotes than rows, the
                        // cursor is in range and the codes match; the market is not compared.
                        // Example: rows A (code 1), B (no code), C (code 2) with quotes [1, 2]: A
                        // takes quote 0, B is kept, C takes quote 1.
                        if (stockRealtimes.size() <= dataList.size() && count < stockRealtimes.size() && ((CompanyItems) dataList.get(i)).getSecCode().equals(stockRealtimes.get(count).getCode())) {
                            companyHqItems.setNewPrice(stockRealtimes.get(count).getNewPrice());
                            companyHqItems.setPreClosePrice(stockRealtimes.get(count).getPreClosePrice());
                            companyHqItems.setPriceChangePrecent(stockRealtimes.get(count).getPriceChangePrecent());
                            companyHqItems.setPriceChange(stockRealtimes.get(count).getPriceChange());
                            companyHqItems.setSecCode(stockRealtimes.get(count).getCode());
                            companyHqItems.setSecName(stockRealtimes.get(count).getName());
                            companyHqItems.setSecMarket(stockRealtimes.get(count).getCodeType());

                            // Fields other than the quote are copied from the row, so paging and
                            // display keep using them.
                            companyHqItems.setId(((CompanyItems) dataList.get(i)).getId());
                            companyHqItems.setStatus(((CompanyItems) dataList.get(i)).getStatus());
                            companyHqItems.setPublicTime(((CompanyItems) dataList.get(i)).getPublicTime());
                            companyHqItems.setTitle(((CompanyItems) dataList.get(i)).getTitle());
                            companyHqItems.setSecType(((CompanyItems) dataList.get(i)).getSecType());
                            companyHqItems.setSouceLink(((CompanyItems) dataList.get(i)).getSouceLink());



                            datas.add(companyHqItems);
                            count++;
                        } else {
                            datas.add(dataList.get(i));
                        }
                    }
                }
                // Replaced in place because the adapter holds this list.
                dataList.clear();
                dataList.addAll(datas);
                mAdapter.notifyDataSetChanged();


            } else if (requestId == 4001) {//主推行情数据成功

                showPushRv(stockRealtimes);

            }

        }

        // Errors and empty replies are ignored, so rows keep whatever prices they already show.
        @Override
        public void handleError(int funcId, Object error, Object object) {

        }

        @Override
        public void handleNoData(int funcId, Object object) {

        }
    };

    private void pushStock(List<Stock> mList, boolean IsNeedPush) {

        // With IsNeedPush false the push is stopped even for an empty list. With true, a push
        // starts only when the list is non-empty.
        if (!IsNeedPush) {
            QuoteNetwork.loadListRealtimeAutoPushStop(mList, null);
            return;
        }

        if (mList.size() > 0) {
            QuoteNetwork.loadListRealtimeAotoPush(mList, QuoteFiles.REALTIME_FIELDS, mHandler, null);
        }


    }

    /**
     * 主推调用更新ui
     */
    public void showPushRv(List<StockRealtime> stockRealtimes) {
        if (stockRealtimes.size() == 0) {
            return;
        }

        List<Object> curData = new ArrayList<>();
        curData.addAll(dataList);


        // Each quote is checked against every row, so a stock that appears on several rows updates
        // all of them.
        for (int i = 0; i < stockRealtimes.size(); i++) {
            StockRealtime stockRealtime = stockRealtimes.get(i);
            for (int k = 0; k < curData.size(); k++) {

                // Pushed prices update only rows the snapshot has already turned into
                // CompanyHqItems, matched here by both code and market.
                if (curData.get(k) instanceof CompanyHqItems) {

                    String code = ((CompanyHqItems) curData.get(k)).getSecCode();
                    String codeType = ((CompanyHqItems) curData.get(k)).getSecMarket();
                    if (stockRealtime.getCode().equals(code) && stockRealtime.getCodeType().equals(codeType)) {

                        CompanyHqItems companyHqItems = new CompanyHqItems();
                        companyHqItems.setNewPrice(stockRealtimes.get(i).getNewPrice());
                        companyHqItems.setPreClosePrice(stockRealtimes.get(i).getPreClosePrice());
                        companyHqItems.setPriceChangePrecent(stockRealtimes.get(i).getPriceChangePrecent());
                        companyHqItems.setPriceChange(stockRealtimes.get(i).getPriceChange());
                        companyHqItems.setSecCode(stockRealtimes.get(i).getCode());
                        companyHqItems.setSecName(stockRealtimes.get(i).getName());

                        companyHqItems.setId(((CompanyItems) curData.get(k)).getId());
                        companyHqItems.setStatus(((CompanyItems) curData.get(k)).getStatus());
                        companyHqItems.setPublicTime(((CompanyItems) curData.get(k)).getPublicTime());

                        // The name comes from the push, while the market is kept from the row.
                        companyHqItems.setSecMarket(((CompanyItems) curData.get(k)).getSecMarket());
                        companyHqItems.setTitle(((CompanyItems) curData.get(k)).getTitle());
                        companyHqItems.setSecType(((CompanyItems) curData.get(k)).getSecType());
                        companyHqItems.setSouceLink(((CompanyItems) curData.get(k)).getSouceLink());
                        // Replacing at the same index keeps the order and the size, so the inner
                        // loop index stays valid.
                        curData.remove(k);//删除元素
                        curData.add(k, companyHqItems);//重新添加一个行情对象


                    }

                }
            }

        }
        dataList.clear();
        dataList.addAll(curData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 页面重新显示时恢复行情主推
     */

    @Subscribe
    public void onResumeEvent(final ChangeFgResumeMessage changeFgResumeMessage) {
        // Restarts the push only when the message says the page is visible and the fragment is
        // attached. It reuses the stocks that the last reqestHqData built.
        if (changeFgResumeMessage != null && !changeFgResumeMessage.isHidden() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pushStock(stocks, true);
                }
            });
        }


    }
}

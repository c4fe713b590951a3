/*
 * Shows the daily-reading list in a pull-to-refresh, load-more XRecyclerView whose rows are
 * EveryDayViewHolder instances over dataList. initView registers on EventBus and asks for the
 * first page. onRefresh starts over, and onLoadMore pages by the last item's publish time and id.
 * The presenter's results arrive in showRecycleView, which rebuilds dataList from the snapshot
 * mList plus the new page. Row share and star events come in through OpenOrNoEvent. When the
 * presenter reports an expired token, reqToken renews it and the callback repeats the list or star
 * request.
 */
package com.wellebex.info.home.everyday;

import android.app.Activity;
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
import com.wellebex.info.model.EveryDayItems;
import com.wellebex.info.model.OpenEventAction;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.HsReqTokenUtils;
import com.wellebex.utils.ReqTokenCallBack;
import com.wellebex.utils.ReqType;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;
import com.wellebex.winner.um.ShareTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 每日必读
 */
public class EverydayFragment extends HsAbstractFragment implements EverydayContract.EverydayView, XRecyclerView.LoadingListener {

    /**
     * The activity is supplied through setEdActivity. Sharing is skipped while it is null, and it
     * is also passed to CommonTools.getImei for star requests.
     */
    Activity mActivity;

    private EverydayContract.EverydayPresenter mPresenter;

    private XRecyclerView myRecyclerView;

    private RAdapter<EveryDayItems> mAdapter;

    /**
     * count is reset to 1 before each fresh list request and incremented in showRecycleView.
     */
    int count = 1;

    int mPageSize = 20;

    private List<EveryDayItems> dataList = new ArrayList<>();
    /**
     * mList is a snapshot of the rows already shown and is the base that each new page is appended
     * to. Clearing it before a request makes the next result replace the whole list.
     */
    List<EveryDayItems> mList = new ArrayList<>();

    /**
     * IsGetNewData is true while a pull-to-refresh or token-renewal reload is pending. The next
     * result then ends the refresh spinner and shows the toast.
     */
    private boolean IsGetNewData = false;

    /**
     * newId and isStar keep the last star request so it can be sent again after the token is
     * renewed.
     */
    int newId =-1;
    boolean isStar = false;


    public void setEdActivity(Activity  activity){
        this.mActivity = activity;

    }

    /**
     * The presenter's constructor calls setPresenter(this), which is how mPresenter gets assigned;
     * the new instance is not stored anywhere else.
     */
    public EverydayFragment() {
        new EverydayPresenter(this);
    }

    @Override
    public void setPresenter(EverydayContract.EverydayPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_everyday;
    }

    @Override
    protected void initView() {

        // EventBus throws if the same subscriber is registered twice, and initView can run again
        // for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        myRecyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view_everyday);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        myRecyclerView.setRefreshProgressStyle(22);
        myRecyclerView.setLoadingMoreProgressStyle(23);
        myRecyclerView.setPullRefreshEnabled(true);
        myRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        myRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        myRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了！");

        // The adapter holds dataList itself, so showRecycleView changes that list in place and
        // then notifies the adapter.
        mAdapter =  new RAdapter<EveryDayItems>(getContext(), dataList, delegate);
        myRecyclerView.setAdapter(mAdapter);
        myRecyclerView.setLoadingListener(this);

        // The first page is requested with a null time and id -1, which the presenter leaves out
        // of the request.
        if (mPresenter != null) {
            count = 1;
            mList.clear();
            mPresenter.RequestList(mPageSize, null, -1);
        }
    }


    //头部TabTitle
    @Override
    public View getTabTitleView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtTitle.setVisibility(View.GONE);
        ImageView imgTitle = (ImageView) view.findViewById(R.id.img_title);
        imgTitle.setVisibility(View.VISIBLE);
        imgTitle.setImageResource(R.drawable.news_flash_title_unselected_image);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This pairs with the registration in initView so a destroyed fragment no longer gets row
        // events.
        EventBus.getDefault().unregister(this);

        if (myRecyclerView != null) {
            myRecyclerView.destroy();
            myRecyclerView = null;
        }
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
        }
        count = 1;

        mList.clear();

        newId = -1;
        isStar = false;

    }

    @Override
    public void showRecycleView(List<EveryDayItems> data) {

        //刷新后的回调
        if (IsGetNewData) {
            // This branch handles the end of a refresh; the toast appears only for results that
            // follow onRefresh or a token-renewed list reload.
            if (myRecyclerView != null) {
                myRecyclerView.refreshComplete();
            }
            IsGetNewData = false;

            HSToast.showToast(getContext(), "已更新到最新!", Toast.LENGTH_SHORT);

        }

        count++;
        if (count > 1) {

            if (myRecyclerView != null) {
                myRecyclerView.loadMoreComplete();
            }

            // dataList is rebuilt as the shown rows from mList plus the new page. Example: 20 rows
            // shown and a load-more returning 20 gives 40. After a refresh, mList is empty, so the
            // page becomes the whole list.
            dataList.clear();
            dataList.addAll(mList);

            // An empty page marks the list as having no more data. A null page leaves dataList
            // equal to the previous snapshot.
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    dataList.add(data.get(i));
                }
            } else if (data != null && data.size() <= 0) {
                if (myRecyclerView != null) {
                    myRecyclerView.setNoMore(true);
                }
            }


        } else {
            dataList.clear();
            dataList.addAll(data);
        }

        // The snapshot is taken again so the next load-more appends after these rows.
        mList.clear();
        mList.addAll(dataList);

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void getRvDataFailed(String msg) {

        // A failure only ends the refresh state; the list contents stay as they were.
        IsGetNewData = false;

        if (myRecyclerView != null) {
            myRecyclerView.refreshComplete();

        }

    }

    @Override
    public void reqToken(ReqType type) {
        // Renewal runs only while the fragment is attached and has a context.
        if (getContext() != null) {
            HsReqTokenUtils hsReqTokenUtils = new HsReqTokenUtils(getContext(), reqTokenCallBack, type);
            hsReqTokenUtils.send();
        }
    }


    ReqTokenCallBack reqTokenCallBack = new ReqTokenCallBack() {
        @Override
        public void onReqTokenSuccess(ReqType type) {
            // After renewal, the request that failed is repeated, chosen by the ReqType the
            // presenter reported.
            if (type != null) {
                switch (type) {
                    // A list request that failed on the token is repeated as a full reload, and it
                    // is flagged as a refresh so the spinner ends and the toast shows.
                    case QUICKINFO_LIST: //刷新列表
                        if (mPresenter != null) {
                            count = 1;
                            mList.clear();
                            mPresenter.RequestList(mPageSize, null, -1);
                            IsGetNewData = true;
                        }
                        break;

                    // The star request is rebuilt from the id and state saved in OpenOrNoEvent.
                    case QUICKINFO_TO_STAR:
                        if (mPresenter != null) {
                            mPresenter.RequestStar(newId+"", CommonTools.getImei(mActivity), isStar);
                        }
                        break;

                }
            }
        }
    };


    @Override
    public void onRefresh() {
        // The page count and snapshot are cleared so the result replaces the whole list instead of
        // being appended.
        count = 1;
        mList.clear();
        mPresenter.RequestList(mPageSize, null, -1);
        IsGetNewData = true;
    }

    @Override
    public void onLoadMore() {

        //非首次进入
        if (dataList != null && dataList.size() > 0 && !TextUtils.isEmpty(dataList.get(dataList.size() - 1).getPublicTime())) {
            // The cursor is the last row's publish time and id. Example: when the last row has id
            // 57, RequestList(20, itsTime, 57) is sent. If there are no rows or the last row has
            // no publish time, only the load-more spinner is finished.
            mPresenter.RequestList(mPageSize, dataList.get(dataList.size() - 1).getPublicTime(), dataList.get(dataList.size() - 1).getId());
        } else if (myRecyclerView != null) {
            myRecyclerView.loadMoreComplete();
        }

    }

    @Override
    public void reqStarBack(boolean flag) {
        System.out.print("点赞请求发送===》"+flag);
    }


    /**
     * Every position uses the same row type.
     */
    private RAdapterDelegate<EveryDayItems> delegate = new RAdapterDelegate<EveryDayItems>() {
        @Override
        public Class<? extends RViewHolder<EveryDayItems>> getViewHolderClass(int position) {
            return EveryDayViewHolder.class;
        }
    };

    //bus 回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpenOrNoEvent(OpenEventAction event) {
        // Runs on the main thread because it can start a share screen. STAR events are saved in
        // newId and isStar before sending, so a token-renewal retry can repeat them.
        if (event != null) {

            switch (event.getType()) {
                case SHARE:
                    if(mActivity != null){
                        ShareTools.shareUrl(deShareUrl(event.getShareUrl()), event.getTitle(), event.getDes(), null, mActivity);
                    }
                    break;

                case STAR:
                      if(mPresenter != null){
                          newId = event.getId();
                          isStar = event.isStar();
                          mPresenter.RequestStar(event.getId()+"", CommonTools.getImei(mActivity), event.isStar());
                      }
                    break;
            }

        }
    }

    /**
     * Adds share_flag=1 to the share URL: "a/b" becomes "a/b?share_flag=1", "a/b?" becomes
     * "a/b?share_flag=1", and "a?x=1" becomes "a?x=1&share_flag=1". A null or empty URL is
     * returned unchanged.
     */
    public String deShareUrl(String shareUrl){
        String endUrl;

        if(TextUtils.isEmpty(shareUrl)){
            endUrl = shareUrl;
        }else if(shareUrl.substring(shareUrl.length()-1, shareUrl.length()).equals("?")){
            endUrl = shareUrl+"share_flag=1";
        }else if(!shareUrl.contains("?")){
            endUrl = shareUrl+"?share_flag=1";
        }else{
            endUrl = shareUrl+"&share_flag=1";
        }

        return endUrl;
    }

}

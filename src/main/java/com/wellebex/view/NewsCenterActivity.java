/*
 * Shows the signed-in user's news in a RecyclerView, loaded page by page through the presenter.
 * Each resume either shows a login prompt or requests the current page. Two seconds after that
 * request, it also sends a read-status update. showNewsRView adds each returned page after the
 * rows kept in mList and moves page forward. Scrolling to the bottom shows a spinner and requests
 * the next page. A DELETE event from EventBus stores the row position and asks the presenter to
 * delete the item. deletedSuccess then removes that row.
 */
package com.wellebex.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.config.Config;
import com.wellebex.holder.NewsCenterRvHolder;
import com.wellebex.login.LoginActivity;
import com.wellebex.mine.R;
import com.wellebex.modle.NewsBean;
import com.wellebex.modle.NewsUpdateMessage;
import com.wellebex.presenter.NewsCenterContract;
import com.wellebex.presenter.NewsCenterPresenter;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.winner.um.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsCenterActivity extends HsAbstractActivity implements NewsCenterContract.NewsCenterView{


    Unbinder unbinder;
    @BindView(R.id.iv_title_left_opt)
    ImageView leftBackIV;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.news_recyclerview)
    RecyclerView newsRecyclerview;
    @BindView(R.id.load_more_layout)
    LinearLayout loadMoreLayout;
    @BindView(R.id.load_progress_circle)
    ImageView loadProgressBarIV;
    @BindView(R.id.un_login_layout)
    LinearLayout unLoginLayout;
    @BindView(R.id.no_data_hint)
    TextView noDataHintTv;
    /**
     * The next page number to request. It starts at 1 and goes up by one on each non-null page
     * result.
     */
    int page = 1;
    /**
     * Set to -1 when no delete is pending, and set by onMessageEvent before a delete request.
     */
    int curPosition = -1;
    AnimationDrawable animationDrawable;
    NewsCenterContract.NewsCenterPresent mPresenter;
    /**
     * mNewsData is the list the adapter shows. mList is a copy of the rows kept between loads, and
     * each new page is added after it.
     */
    private List<Object> mNewsData = new ArrayList<>();
    List<Object> mList = new ArrayList<>();
    private RAdapter<Object> mAdapter;
    /**
     * Every row, whatever its position, uses NewsCenterRvHolder.
     */
    private RAdapterDelegate<Object> delegate = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int position) {
            return NewsCenterRvHolder.class;
        }
    };

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_center_layout;
    }

    @Override
    protected void onHsCreate() {
        unbinder = ButterKnife.bind(this);
        // mPresenter is set only through setPresenter, which ignores null. So start() depends on
        // this constructor passing the presenter back.
        new NewsCenterPresenter(this);
        mPresenter.start();
    }

    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.news_text);
        leftBackIV.setImageResource(R.drawable.back_image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Config.isLogined){
            unLoginLayout.setVisibility(View.GONE);
            newsRecyclerview.setVisibility(View.VISIBLE);
            // page is not reset on resume. A later resume asks for the page after the last one
            // loaded, and the result is added to the rows already shown.
            mPresenter.RequestNewsData(page,getToken());
            // The read-status update is sent 2000 ms after the page request, through a Handler on
            // the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mPresenter.RequestReadUpdate(getToken());
                }
            }, 2000);
        }else{
            unLoginLayout.setVisibility(View.VISIBLE);
            newsRecyclerview.setVisibility(View.GONE);
        }
        StatisticsUtils.umOnResume(this,"NewsCenterActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this,"NewsCenterActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onInitView. Afterwards, no DELETE events reach this
        // screen.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Paging state and both row lists are reset to their starting values.
        page = 1;
        mNewsData.clear();
        mList.clear();
    }

    @OnClick({R.id.iv_title_left_opt})
    public void onBackClicked(){
        finish();
    }

    @Override
    public void setPresenter(NewsCenterContract.NewsCenterPresent presenter) {
        if(presenter != null){
            mPresenter = presenter;
        }
    }

    @Override
    public void onInitView() {
        // Registering here lets onMessageEvent receive row events.
        EventBus.getDefault().register(this);
        newsRecyclerview = (RecyclerView) findViewById(R.id.news_recyclerview);
        newsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RAdapter<>(this, mNewsData, delegate);
        newsRecyclerview.setAdapter(mAdapter);
        // The scroll listener is what requests every page after the first.
        newsRecyclerview.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void showNewsRView(NewsBean newsBean) {
        if(animationDrawable != null){
            animationDrawable.stop();
        }
        loadMoreLayout.setVisibility(View.GONE);
        if(newsBean != null){
            newsBean.getCurrentPage();
            newsBean.getPageNum();
            newsBean.getCount();
            List<NewsBean.NewsItems> newsItems = newsBean.getList();
            // The increment comes first, so page is always at least 2 here and the kept rows in
            // mList are always copied back. For example, 10 kept rows plus 5 new items gives 15.
            page++;
            mNewsData.clear();
            if(page > 1){
                mNewsData.addAll(mList);
            }
            if(newsItems != null && newsItems.size() > 0){
                for(NewsBean.NewsItems beans:newsItems){
                    mNewsData.add(beans);
                }
            }
            // mList is refreshed from the combined list so the next page is added after all of
            // these rows.
            mList.clear();
            mList.addAll(mNewsData);
            mAdapter.notifyDataSetChanged();
            // The hint appears only when no rows exist at all. Otherwise it is hidden.
            if(noDataHintTv != null && mNewsData.size() == 0){
                noDataHintTv.setVisibility(View.VISIBLE);
            } else{
                noDataHintTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void deletedSuccess(String data) {
        // Removes by index, so curPosition must be a valid position set by onMessageEvent. With -1
        // this throws. The row leaves mList too, which the reload on resume starts from.
        mList.remove(mNewsData.remove(curPosition));
        if(noDataHintTv != null && mNewsData.size() == 0){
            noDataHintTv.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
        curPosition = -1;
    }

    @Override
    public void RequestFailed(String msg) {
        // Any failed request clears the pending delete position and stops the load-more spinner.
        curPosition = -1;
        if(animationDrawable != null){
            animationDrawable.stop();
        }
        if(loadMoreLayout != null){
            loadMoreLayout.setVisibility(View.GONE);
        }
        HSToast.showToastShort(NewsCenterActivity.this, msg);
    }

    @Override
    public void RequestReadUpdateSuccess(String message) {

    }

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Paging is checked while the user is dragging, or once the list is at or past its
            // end.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || isSlideToBottom(recyclerView)){
                if(recyclerView.computeVerticalScrollOffset() > 0){
                    // offset > 0 means the list has been scrolled. The exact equality needs the
                    // viewport to end exactly at the content's end, e.g. extent 800 + offset 1200
                    // == range 2000.
                    boolean isBottom =
                            recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                                    == recyclerView.computeVerticalScrollRange();
                    if(isBottom){
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        loadProgressBarIV.setImageResource(R.drawable.progressbar);
                        // The spinner is an AnimationDrawable. It is stopped in showNewsRView or
                        // RequestFailed.
                        animationDrawable = (AnimationDrawable)loadProgressBarIV.getDrawable();
                        animationDrawable.start();
                        mPresenter.RequestNewsData(page,getToken());
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Subscribe
    public void onMessageEvent(NewsUpdateMessage message) {
        if(message != null){
            switch (message.getFlag()){
                case DELETE:
                    if(!TextUtils.isEmpty(message.getNewsItems().getId())){
                        // The event's position is kept for deletedSuccess. The id must be numeric
                        // text, or parseInt throws NumberFormatException.
                        curPosition = message.getPosition();
                        int id = Integer.parseInt(message.getNewsItems().getId());
                        mPresenter.RequestDeletedNews(id,getToken());
                    }
                    break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.to_login_button})
    public void onLonginClicked(){
        curActToGoNextActivity(this, LoginActivity.class);
    }

    /**
     * Uses >= so scrolling past the end also counts as the bottom. A null view gives false.
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Returns the stored token, or an empty string when none is saved. Every presenter request
     * here is sent with it.
     */
    private String getToken(){
        return (String) HSSharedPreferencesUtils.getParam("token", "");
    }
}

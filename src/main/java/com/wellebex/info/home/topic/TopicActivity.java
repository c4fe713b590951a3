/*
 * Shows a topic list screen: a titled page with a back button, and a pull-to-refresh, load-more
 * list whose rows all use TopicVHolder. Creating the presenter in onHsCreate makes it call
 * setPresenter, so mPresenter is set before onInitView builds the list. The list is filled with
 * six placeholder integers, 0 to 5, not with loaded data.
 */
package com.wellebex.info.home.topic;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.info.R;
import com.wellebex.utils.ReqType;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.widget.HsXRecyclerView.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends HsAbstractActivity implements TopicContract.TopicView, XRecyclerView.LoadingListener {
    TopicContract.TopicPresenter mPresenter;
    private RAdapter<Object> mAdapter;
    private XRecyclerView mRecyclerView;
    TextView titleTv;
    ImageView leftBackIv;
    private List<Object> dataList = new ArrayList<>();


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_layout;
    }

    @Override
    protected void onHsCreate() {
        // The new presenter registers itself through setPresenter; that is the only reference kept
        // to it.
        new TopicPresenter(this, this);
        onInitView();
    }

    @Override
    protected void onHsTitleCreate() {
        leftBackIv = (ImageView) title.findViewById(R.id.iv_title_left_opt);
        titleTv = (TextView) title.findViewById(R.id.tv_title);
        titleTv.setText(getResources().getString(R.string.more_topic));
        leftBackIv.setImageResource(R.drawable.back_image);
        leftBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicActivity.this.finish();
            }
        });
    }

    @Override
    public void setPresenter(TopicContract.TopicPresenter presenter) {
        // A null presenter is ignored, which leaves any earlier one in place.
        if (presenter != null) {
            mPresenter = presenter;

        }
    }

    public void onInitView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.recycler_topic);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(23);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载更多...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了！");

        // The six Integer placeholders give the adapter six rows to draw; TopicVHolder does not
        // read them.
        for (int i = 0; i < 6; ++i) {
            dataList.add(i);
        }
        mAdapter = new RAdapter<Object>(this, dataList, delegate);
        mRecyclerView.setAdapter(mAdapter);
        // Registering the activity as the loading listener sends pull-to-refresh to onRefresh and
        // scrolling past the end to onLoadMore.
        mRecyclerView.setLoadingListener(this);
        if (mPresenter != null) {
        }

    }

    private RAdapterDelegate<Object> delegate = new RAdapterDelegate<Object>() {
        @SuppressWarnings("unchecked")
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int position) {
            // Every position maps to the same holder class, whatever the item is.
            return TopicVHolder.class;
        }

    };

    @Override
    public void reqToken(ReqType type) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

}

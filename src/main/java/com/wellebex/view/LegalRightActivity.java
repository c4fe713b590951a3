/*
 * Shows the items returned by LRightPresenter as a three-column grid. onHsCreate binds views and
 * creates the presenter, which must hand itself back through setPresenter before start() is
 * called; onInitView, a view callback, sets up the grid and its adapter. Each onResume queries
 * again with the stored token, so the grid reloads whenever the page returns to the foreground.
 * getLegalRight replaces the adapter's data with the result and toggles the empty hint.
 */
package com.wellebex.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.holder.LRightRvHolder;
import com.wellebex.mine.R;
import com.wellebex.mine.R2;
import com.wellebex.modle.LrightBean;
import com.wellebex.presenter.LRightContract;
import com.wellebex.presenter.LRightPresenter;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.winner.um.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class LegalRightActivity extends HsAbstractActivity implements LRightContract.LRightView {


    @BindView(R2.id.tv_title)
    TextView titleTV;
    @BindView(R2.id.iv_title_left_opt)
    ImageView leftBackIV;
    @BindView(R2.id.no_data_hint)
    TextView noDataHintTv;

    RecyclerView mRecyclerview;
    Unbinder unbinder;
    LRightContract.LRightPresent mPresenter;
    private RAdapter<Object> mAdapter;
    /**
     * Backs the adapter and is replaced as a whole on each result.
     */
    private List<Object> mLRData = new ArrayList<>();

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_legalright_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onHsCreate() {
        unbinder = ButterKnife.bind(this);
        // The constructor must call setPresenter before this line, or mPresenter is still null.
        new LRightPresenter(this);
        mPresenter.start();
    }

    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.mine_legal_right);
        leftBackIV.setImageResource(R.drawable.back_image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until setPresenter has run; the token is read fresh on each resume, empty string
        // when none is saved.
        if (mPresenter != null) {
            String token = (String) HSSharedPreferencesUtils.getParam("token", "");
            mPresenter.queryLegalRight(token);
        }
        StatisticsUtils.umOnResume(this, "LegalRightActivity");

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "LegalRightActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(LRightContract.LRightPresent presenter) {
        if (presenter != null) {
            this.mPresenter = presenter;
        }
    }

    @Override
    public void onInitView() {
        mRecyclerview = (RecyclerView) findViewById(R.id.review_lright);
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        // 20 pixels on every side of each cell, so neighbouring cells end up 40 pixels apart.
        mRecyclerview.addItemDecoration(new SpacesItemDecoration(20));
        mAdapter = new RAdapter<>(this, mLRData, delegate);
        mRecyclerview.setAdapter(mAdapter);

    }

    /**
     * Gives every item the same inset on all four sides whatever its position, so the grid's outer
     * edges get half the gap that lies between cells.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

    private RAdapterDelegate<Object> delegate = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int i) {
            return LRightRvHolder.class;
        }
    };

    @Override
    public void getLegalRight(List<LrightBean> objs) {
        // A null list keeps the current grid; an empty one clears it and shows the hint.
        if (objs != null) {
            // Checked because the hint is nulled by unbind, and a result can arrive after that.
            if (noDataHintTv != null) {
                if (objs.size() <= 0) {
                    noDataHintTv.setVisibility(View.VISIBLE);
                } else {
                    noDataHintTv.setVisibility(View.GONE);
                }
            }
            mLRData.clear();
            mLRData.addAll(objs);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Failures leave the grid and the hint as they were.
     */
    @Override
    public void RequestFailed(String msg) {

    }

    @OnClick(R2.id.iv_title_left_opt)
    public void onBackClicked() {
        finish();
    }
}

/*
 * Shows a list of further news results passed in by intent, one InformationHolder row per element,
 * under a title bar with a back button. onHsCreate binds the ButterKnife views and sets up the
 * RecyclerView, and onHsTitleCreate fills the bound title views. onResume and onPause report the
 * page to StatisticsUtils under one shared name.
 */
package com.wellebex.search.moreinfo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cfbond.cfw.R;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.search.holder.InformationHolder;
import com.wellebex.widget.AdapterView.RAdapter;
import com.wellebex.widget.AdapterView.RAdapterDelegate;
import com.wellebex.widget.AdapterView.RViewHolder;
import com.wellebex.winner.um.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreInfoActivity extends HsAbstractActivity {
    @BindView(R.id.iv_title_left_opt)
    ImageView leftBackIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    RecyclerView mRecyclerView;
    private RAdapter<Object> mAdapter;

    List<Object> mData = new ArrayList<Object>();

    /**
     * Every position maps to InformationHolder, so each list element must be an InformationItems
     * or the holder's cast fails.
     */
    private RAdapterDelegate<Object> mDelegate = new RAdapterDelegate<Object>() {
        @Override
        public Class<? extends RViewHolder<Object>> getViewHolderClass(int position) {
            return InformationHolder.class;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_more_info_layout;
    }

    @Override
    protected void onHsCreate() {
        unbinder = ButterKnife.bind(this);

        //接收方法传值
        mData = (List<Object>) getIntent().getSerializableExtra("infodata");

        mRecyclerView = (RecyclerView) content.findViewById(R.id.recyclerview_moreinfo);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RAdapter<Object>(this, mData, mDelegate);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onHsTitleCreate() {
        // tvTitle and leftBackIv are filled by ButterKnife.bind in onHsCreate, so this code needs
        // that bind to have run first.
        tvTitle.setText("查看更多相关资讯");
        leftBackIv.setImageResource(R.drawable.back_image);
    }

    @OnClick(R.id.iv_title_left_opt)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "MoreInfoActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "MoreInfoActivity");
    }
}

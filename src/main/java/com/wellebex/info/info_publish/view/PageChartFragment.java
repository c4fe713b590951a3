/*
 * Fragment side of a page-chart presenter–view pair: the constructor builds a PageChartPresenter
 * with this view, and mPresenter is filled only when setPresenter receives a non-null value. It
 * inflates fragment_page_chart, while initView and showRecycleView do nothing and getTabTitleView
 * returns null.
 */
package com.wellebex.info.info_publish.view;

import android.content.Context;
import android.view.View;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;
import com.wellebex.info.info_publish.presenter.PageChartContract;
import com.wellebex.info.info_publish.presenter.PageChartPresenter;

public class PageChartFragment extends HsAbstractFragment implements PageChartContract.PageChartView{


    PageChartContract.PageChartPresenter mPresenter;
    public PageChartFragment(){
        new PageChartPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_chart;
    }

    @Override
    protected void initView() {

    }

    @Override
    public View getTabTitleView(Context context) {
        return null;
    }

    @Override
    public void showRecycleView() {

    }

    @Override
    public void setPresenter(PageChartContract.PageChartPresenter presenter) {
        if (presenter!=null){
            mPresenter = presenter;
        }
    }
}

/*
 * Registers itself with the view through setPresenter. Its start method and all of its
 * NetResultCallBack methods have empty bodies, so it sends nothing and never calls the view.
 */
package com.wellebex.info.info_publish.presenter;

import com.wellebex.network.Retrofit.NetResultCallBack;

public class PageChartPresenter implements PageChartContract.PageChartPresenter,NetResultCallBack {
    private PageChartContract.PageChartView mView;
    public PageChartPresenter(PageChartContract.PageChartView view){
        mView=view;
        view.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {

    }

    @Override
    public void onFailed(String actionId, String msg) {

    }

    @Override
    public void onReqToken(String actionId, String msg) {

    }
}

/*
 * Sends a fund packet built from a count through NetExecutor and turns the JSON reply into view
 * calls. The constructor hands itself to the view through setPresenter. RequestFundRViewList
 * starts a request with this presenter registered as its callback, and onSuccess or onFailed then
 * report to that same view.
 */
package com.wellebex.info.info_publish.presenter;

import com.alibaba.fastjson.JSON;
import com.wellebex.info.model.NewsNoticeBean;
import com.wellebex.info.model.Rows;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.xinpi.FundPacket;

import java.util.List;

public class FundPresenter implements FundContract.FundPresenter,NetResultCallBack{
    private FundContract.FundView mView;
    /**
     * Replaced on each request, so only the latest packet is kept.
     */
    private FundPacket fundPacket;
    public FundPresenter(FundContract.FundView view){
        mView=view;
        view.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void RequestFundRViewList(int num) {
        fundPacket=new FundPacket(num);
        NetExecutor netExecutor=new NetExecutor(fundPacket);
        // This presenter is registered under the packet's PACKET_UUID before excute, so results
        // for this packet reach the callbacks below.
        netExecutor.registNotify(fundPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        // A null body triggers no view call at all. A body whose parsed rows are null is passed
        // whole to RequestFailed.
        if (data!=null){
            NewsNoticeBean mNewsNoticeBean=JSON.parseObject(data,NewsNoticeBean.class);
            List<Rows> mRows=mNewsNoticeBean.getRows();
            if (mRows!=null){
                mView.showRecycleView(mNewsNoticeBean,mRows);
            }else {
                mView.RequestFailed(data);
            }
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        mView.RequestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {

    }
}

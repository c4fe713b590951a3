/*
 * Fetches market rows with a SHStockMartetPacket built from a count, and parses the JSON reply
 * into the same NewsNoticeBean type that the news and fund presenters use. The constructor
 * attaches the view, and RequestRViewList sends the packet with this presenter registered as its
 * callback. onSuccess or onFailed then forward the outcome to the view.
 */
package com.wellebex.info.info_publish.presenter;

import com.alibaba.fastjson.JSON;
import com.wellebex.info.model.NewsNoticeBean;
import com.wellebex.info.model.Rows;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.xinpi.SHStockMartetPacket;

import java.util.List;

public class SHStockMarketPresenter implements SHStockMarketContract.SHStockMarketPresenter,NetResultCallBack {
    private SHStockMarketContract.SHStockMarketView mView;
    /**
     * Holds only the most recent packet; each request replaces it.
     */
    private SHStockMartetPacket shStockMartetPacket;
    public SHStockMarketPresenter(SHStockMarketContract.SHStockMarketView view){
        mView=view;
        view.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void RequestRViewList(int num) {
        shStockMartetPacket=new SHStockMartetPacket(num);
        NetExecutor netExecutor=new NetExecutor(shStockMartetPacket);
        // Registering under the packet's PACKET_UUID before excute lets results for this packet
        // reach the callbacks below.
        netExecutor.registNotify(shStockMartetPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        // A null body produces no view call. If fastjson yields a null rows list, the whole body
        // goes to RequestFailed.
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

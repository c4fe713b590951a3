/*
 * Requests a page of notice rows through NetExecutor and parses the JSON reply into a
 * NewsNoticeBean with fastjson. The view is linked in the constructor. RequestRViewList sends the
 * packet with this presenter as its callback, and the result goes to showRecycleView or
 * RequestFailed.
 */
package com.wellebex.info.info_publish.presenter;

import com.alibaba.fastjson.JSON;
import com.wellebex.info.model.NewsNoticeBean;
import com.wellebex.info.model.Rows;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.xinpi.NewsNoticePacket;

import java.util.List;

public class NewsNoticePresenter implements NewsNoticeContract.NewsNoticePresenter,NetResultCallBack {
    private NewsNoticeContract.NewsNoticeView mView;
    /**
     * Overwritten by each request, so only the latest packet is kept.
     */
    private NewsNoticePacket newsNoticePacket;
    public NewsNoticePresenter(NewsNoticeContract.NewsNoticeView view){
        mView=view;
        view.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void RequestRViewList(int num) {
        newsNoticePacket=new NewsNoticePacket(num);
        NetExecutor netExecutor=new NetExecutor(newsNoticePacket);
        // Registration under PACKET_UUID comes before excute, so this packet's result is routed
        // back to this presenter.
        netExecutor.registNotify(newsNoticePacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        // Null data returns without any view call. Data whose rows field parses to null is handed
        // back whole to RequestFailed.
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

/*
 * Builds and sends the paged research-report request and routes its outcome back to the view. Each
 * RequestList call creates a new packet and registers this object for that packet's callbacks.
 * onSuccess turns the JSON reply into items for showRecycleView, while missing items, exceptions
 * and network failures go to requestFailed. A token request from the network layer reaches the
 * view only for the most recent packet.
 */
package com.wellebex.researchreport;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.model.NewsDataBean;
import com.wellebex.model.NewsItems;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.stock.ResearchReportPacket;
import com.wellebex.utils.ReqType;

import java.util.List;

public class ResearchReportPresenter implements ResearchReportContract.ResearchReportPresenter, NetResultCallBack {
    private ResearchReportContract.ResearchReportView mView;
    ResearchReportPacket mPacket;

    public ResearchReportPresenter(ResearchReportContract.ResearchReportView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void RequestList(String stockCodes,int pageSize, int pageNo) {
        // mPacket is replaced on every call, so onReqToken answers only for the latest request.
        mPacket = new ResearchReportPacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        mPacket.setHead(head);
        // The stock-code parameter is left out when the saved codes are empty; page size and page
        // number are always sent.
        if(!TextUtils.isEmpty(stockCodes)){
            mPacket.setInfoByParam("stockCode", stockCodes);
        }
        mPacket.setInfoByParam("pageSize",pageSize);
        mPacket.setInfoByParam("pageNo",pageNo);
        NetExecutor excutor = new NetExecutor(mPacket);
        excutor.registNotify(mPacket.PACKET_UUID, this);
        excutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String ticketInfoPacketUUID, String data) {
        try {
            NewsDataBean companyDataBean = JSON.parseObject(data, NewsDataBean.class);
            List<NewsItems> list = companyDataBean.getItems();
            // A reply without an items list counts as a failure, and its raw text goes to
            // requestFailed.
            if (list != null) {
                mView.showRecycleView(list);
            }else {
                mView.requestFailed(data);
            }
        }catch (Exception e){
            e.printStackTrace();
            mView.requestFailed(data);
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        mView.requestFailed(msg);
    }

    @Override
    public void onReqToken(String reqTokenPacketUUID, String message) {
        // Token requests that arrive before any request has been sent, or that belong to an older
        // packet, are ignored.
        if(reqTokenPacketUUID == null || mPacket == null)return;
        if (!reqTokenPacketUUID.equals(mPacket.PACKET_UUID))return;
        //onReqToken 返回大token之后通知上层
        mView.reqToken(ReqType.ZXG_YANBAO_LIST);
    }
}

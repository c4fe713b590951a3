/*
 * Builds and sends the macroscopic banner and list requests through NetExecutor and turns their
 * JSON replies into calls on the view. Each request method replaces its packet field, registers
 * this object as the callback for that packet's UUID and executes it. The callbacks then compare
 * the incoming actionId with those fields to tell the banner from the list. Token-expiry replies
 * are passed to the view as a ReqType, so the view can renew the token and repeat the right
 * request.
 */
package com.wellebex.info.home.macroscopic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.info.model.BannerBean;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.MacroscopicBean;
import com.wellebex.info.model.MacroscopicItems;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.banner.BannerPacket;
import com.wellebex.packet.home.MacroscopicPacket;
import com.wellebex.utils.ReqType;

import java.util.List;

/**
 * One presenter serves both requests. Responses are routed by comparing actionId with the latest
 * banner and list packets' UUIDs; responses to older requests are not shown.
 */
public class MacroscopicPresenter implements MacroscopicContract.MacroscopicPresenter,NetResultCallBack{
    private MacroscopicContract.MacroscopicView mView;
    public MacroscopicPresenter(MacroscopicContract.MacroscopicView mView){
        this.mView = mView;
        // Registers itself with the view while being constructed, so the view's presenter field is
        // set before the view makes any request.
        this.mView.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void RequestBanner() {
        mBannerPacket = new BannerPacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        mBannerPacket.setHead(head);
        // The same location value is sent with every banner request.
        mBannerPacket.setInfoByParam("location","index_macrography");
        NetExecutor netExecutor = new NetExecutor(mBannerPacket);
        netExecutor.registNotify(mBannerPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void RequestList(Integer pageSize, String publicTime, int id) {
        macroscopicPacket = new MacroscopicPacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        macroscopicPacket.setHead(head);
        // Each argument is optional: -1 for pageSize or id, or a null or empty publicTime, leaves
        // that parameter out, so RequestList(20, null, -1) sends only pageSize 20.
        if(pageSize!=-1){
            macroscopicPacket.setInfoByParam("pageSize",pageSize);
        }
        if(!TextUtils.isEmpty(publicTime)){
            macroscopicPacket.setInfoByParam("publicTime",publicTime);
        }
        if(id!=-1) {
            macroscopicPacket.setInfoByParam("id", id);
        }
        NetExecutor netExecutor = new NetExecutor(macroscopicPacket);
        netExecutor.registNotify(macroscopicPacket.PACKET_UUID,this);
        netExecutor.excute();
    }
    /**
     * The latest packets sent; the callbacks compare incoming actionIds with their UUIDs.
     */
    MacroscopicPacket macroscopicPacket;
    BannerPacket mBannerPacket;

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        try {
            // A null body is ignored and the view is not told.
            if(data!=null) {
                // A response that matches the banner UUID is parsed as a BannerBean; a response
                // that matches the list UUID is parsed as the macroscopic list.
                if(actonId!=null&&actonId.equals(mBannerPacket.PACKET_UUID)) {
                    BannerBean bannerBean = JSON.parseObject(data,BannerBean.class);
                    List<BannerItems> list = bannerBean.getItems();
                    if(list!=null) {
                        mView.showBannerImage(list);
                    }
                }else if(actonId!=null&&macroscopicPacket!=null&&actonId.equals(macroscopicPacket.PACKET_UUID)) {
                    MacroscopicBean mBean = JSON.parseObject(data,MacroscopicBean.class);
                    List<MacroscopicItems> list = mBean.getItems();
                    if(list!=null) {
                        mView.showRecycleView(list);
                    }else {
                        mView.RequestFailed(data);
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON is logged and reported to the view as a failure.
            e.printStackTrace();
            mView.RequestFailed(data);
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        // Forwarded as is for either request, so the view does not learn which one failed.
        mView.RequestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {
        // Any actionId other than the latest banner UUID, null included, is treated as a list
        // request.
        if(actionId != null && actionId.equals(mBannerPacket.PACKET_UUID)) {
            mView.reqToken(ReqType.BANNER);
        }else {
            mView.reqToken(ReqType.MACROSCOPIC_LIST);
        }
    }
}

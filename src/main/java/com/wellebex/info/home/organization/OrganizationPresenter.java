/*
 * Sends the banner and list requests for the organization tab and turns their replies into view
 * calls. Each request builds a new packet with the current token in its header, registers this
 * object as the callback under the packet's UUID and runs it. Replies in onSuccess are matched
 * against the UUIDs of the latest banner and list packets, so each one reaches the right view
 * method. A token reply is mapped to the request type that the view should renew and retry.
 */
package com.wellebex.info.home.organization;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.info.model.BannerBean;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.OrganizationBean;
import com.wellebex.info.model.OrganizationItems;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.banner.BannerPacket;
import com.wellebex.packet.home.OrganizationPacket;
import com.wellebex.utils.ReqType;

import java.util.List;

public class OrganizationPresenter implements OrganizationContract.OrganizationPresenter, NetResultCallBack {

    private OrganizationContract.OrganizationView mView;
    /**
     * Latest list packet; each RequestList replaces it, so only the newest list request's UUID is
     * matched.
     */
    OrganizationPacket organizationPacket ;
    BannerPacket mBannerPacket;

    public OrganizationPresenter(OrganizationContract.OrganizationView mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void RequestBanner() {
        // A new packet per call gives each request its own UUID, which the reply handlers use for
        // routing.
        mBannerPacket = new BannerPacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        mBannerPacket.setHead(head);
        mBannerPacket.setInfoByParam("location","index_organization");
        NetExecutor netExecutor = new NetExecutor(mBannerPacket);
        netExecutor.registNotify(mBannerPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void RequestList(Integer pageSize,String publicTime,int id) {
        organizationPacket = new OrganizationPacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        organizationPacket.setHead(head);
        // -1 is the "not set" value for pageSize and id; for example, (20, null, -1) sends only
        // pageSize=20, while load-more also sends the last row's publicTime and id.
        if(pageSize != -1){
            organizationPacket.setInfoByParam("pageSize",pageSize);
        }
        if(!TextUtils.isEmpty(publicTime)){
            organizationPacket.setInfoByParam("publicTime",publicTime);
        }
        if(id != -1){
            organizationPacket.setInfoByParam("id",id);
        }
        NetExecutor netExecutor = new NetExecutor(organizationPacket);
        netExecutor.registNotify(organizationPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        if(data != null){
            // Only the current banner and list packets' replies are handled; others are ignored.
            if(actonId != null && actonId.equals(mBannerPacket.PACKET_UUID)){
                BannerBean bannerBean = JSON.parseObject(data, BannerBean.class);
                final List<BannerItems> list = bannerBean.getItems();
                if(list != null){
                    mView.showBannerImage(list);
                }
                return;
            }
            // A reply whose UUID is not the latest list packet's is dropped; a null actonId is
            // handled as a list reply.
            if(organizationPacket == null || (actonId != null && !actonId.equals(organizationPacket.PACKET_UUID))){
                return;
            }
            OrganizationBean mBean = JSON.parseObject(data, OrganizationBean.class);
            List<OrganizationItems> list = mBean.getItems();
            if(list != null){
                mView.showRecycleView(list);
            }else{
                // A body with no items is passed to the view as the failure message so the
                // spinners stop.
                mView.RequestFailed(data);
            }
        }

    }

    @Override
    public void onFailed(String actionId, String msg) {
        // Any failure, banner or list, goes to RequestFailed, which stops both spinners.
        mView.RequestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {
        // Anything that is not the banner is retried as the list.
        if(actionId != null && actionId.equals(mBannerPacket.PACKET_UUID)){
            mView.reqToken(ReqType.BANNER);
        }else{
            mView.reqToken(ReqType.ORGANIZATION_LIST);
        }

    }

}

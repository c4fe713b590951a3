/*
 * Builds and sends the banner and company-list requests for the company view, and routes their
 * replies back to it. Each request creates a fresh packet carrying the current token, sends it
 * through a NetExecutor and registers this object for the reply under the packet's UUID. onSuccess
 * tells banner replies from list replies by comparing that UUID with the latest packets. A missing
 * token is reported to the view as BANNER or COMPANY_LIST, and the view replays the request after
 * renewal.
 */
package com.wellebex.info.home.company;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.info.model.BannerBean;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.CompanyDataBean;
import com.wellebex.info.model.CompanyItems;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.banner.BannerPacket;
import com.wellebex.packet.home.CompanyPacket;
import com.wellebex.utils.ReqType;

import java.util.List;

public class CompanyPresenter implements CompanyContract.CompanyPresenter, NetResultCallBack {


    CompanyPacket companyPacket;
    BannerPacket mBannerPacket;

    private CompanyContract.CompanyView mView;

    public CompanyPresenter(CompanyContract.CompanyView view) {

        // setPresenter is called back at once, so the view holds this presenter as soon as
        // construction ends.
        mView = view;
        mView.setPresenter(this);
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
        mBannerPacket.setInfoByParam("location", "index_company");
        NetExecutor netExecutor = new NetExecutor(mBannerPacket);
        netExecutor.registNotify(mBannerPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void RequestList(int id, Integer pageSize, String publicTime) {
        companyPacket = new CompanyPacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        companyPacket.setHead(head);
        // -1 means the value is left out, and so is an empty publicTime. So (-1, 20, null) asks
        // for the first page of 20, and a load-more adds the last row's id and publicTime.
        if(id!=-1){

            companyPacket.setInfoByParam("id", id);
        }
        if(pageSize.intValue()!=-1){

            companyPacket.setInfoByParam("pageSize", pageSize);
        }
        if(!TextUtils.isEmpty(publicTime)){

            companyPacket.setInfoByParam("publicTime", publicTime);
        }


        NetExecutor netExecutor = new NetExecutor(companyPacket);
        netExecutor.registNotify(companyPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actionId, String data) {
        if (data != null) {
            // mBannerPacket must already exist. Only the latest list packet's reply is treated as
            // a list reply; other stale replies are ignored.
            if (actionId != null && actionId.equals(mBannerPacket.PACKET_UUID)) {//banner请求成功

                BannerBean bannerBean = JSON.parseObject(data, BannerBean.class);
                final List<BannerItems> list = bannerBean.getItems();
                if (list != null) {
                    mView.showBannerImage(list);
                }

            } else if (actionId != null && companyPacket != null && actionId.equals(companyPacket.PACKET_UUID)) {
                // A list reply without an items field is passed to requestFailed with the raw body
                // as the message.
                CompanyDataBean companyDataBean = JSON.parseObject(data, CompanyDataBean.class);
                final List<CompanyItems> list = companyDataBean.getItems();
                if (list != null) {
                    mView.showRecycleView(list);
                } else {

                    mView.requestFailed(data);
                }
            }
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        // Any failure, banner or list, goes to requestFailed, which only stops the list's loading
        // indicators.
        mView.requestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {
        // Any id other than the current banner packet, stale banner replies included, is reported
        // as a list request that needs a new token.
        if (actionId != null && actionId.equals(mBannerPacket.PACKET_UUID)) {
            mView.reqToken(ReqType.BANNER);
        } else {
            mView.reqToken(ReqType.COMPANY_LIST);
        }

    }


}

/*
 * Builds and sends the banner and market-list request packets with the current token, and routes
 * their responses back to the view. Each request registers this object under the new packet's
 * UUID. onSuccess, onFailed and onReqToken then tell the two kinds apart by comparing the action
 * id with the latest banner and list packets. Each call replaces the stored packet, so onSuccess
 * does not match a response to an older request of the same kind.
 */
package com.wellebex.info.home.market;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.info.model.BannerBean;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.MarketBean;
import com.wellebex.info.model.MarketItems;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.banner.BannerPacket;
import com.wellebex.packet.home.MarketPacket;
import com.wellebex.utils.ReqType;

import java.util.List;

public class MarketPresenter implements MarketContract.MarketPresenter, NetResultCallBack {

    private MarketContract.MarketView mView;
    /**
     * Most recent packets; their UUIDs are what incoming callbacks are matched against.
     */
    BannerPacket mBannerPacket;
    MarketPacket marketPacket;

    public MarketPresenter(MarketContract.MarketView homeView) {
        mView = homeView;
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
        // Sets the location parameter for which the banner list is requested.
        mBannerPacket.setInfoByParam("location", "index_market");
        System.out.println("uuid=====>>Banner" + mBannerPacket.PACKET_UUID);
        NetExecutor netExecutor = new NetExecutor(mBannerPacket);
        netExecutor.registNotify(mBannerPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void RequestList(Integer pageSize, String publicTime, int id) {
        marketPacket = new MarketPacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        marketPacket.setHead(head);
        // A page size of -1, an empty publish time and an id of -1 each mean that parameter is
        // left out. The fragment's first-page call (20, null, -1) sends only pageSize=20, and a
        // load-more call adds the last item's publicTime and id.
        if(pageSize != -1) {
            marketPacket.setInfoByParam("pageSize", pageSize);
        }
        if(!TextUtils.isEmpty(publicTime)) {
            marketPacket.setInfoByParam("publicTime", publicTime);
        }
        if(id != -1){
            marketPacket.setInfoByParam("id", id);
        }
        NetExecutor netExecutor = new NetExecutor(marketPacket);
        netExecutor.registNotify(marketPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    /**
     * A null body is ignored. Only the current list packet's response is parsed as a market
     * list. A list body without items is reported as a failure, with the raw
     * data as the message.
     */
    @Override
    public void onSuccess(String actonId, String data) {
        if (data != null) {
            if (actonId != null && actonId.equals(mBannerPacket.PACKET_UUID)) {
                BannerBean bannerBean = JSON.parseObject(data, BannerBean.class);
                List<BannerItems> list = bannerBean.getItems();
                if(list != null) {
                    mView.showBannerImage(list);
                }
            }else if (actonId != null && marketPacket != null && actonId.equals(marketPacket.PACKET_UUID)) {
                MarketBean mBean = JSON.parseObject(data, MarketBean.class);
                List<MarketItems> list = mBean.getItems();
                if(list != null){
                    mView.showRecycleView(list);
                }else {
                    mView.RequestFailed(data);
                }
            }
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        // Failures of either request go to the same view callback, which ends both progress
        // indicators.
        mView.RequestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {
        // Only a match with the banner UUID picks BANNER; any other action id, including null, is
        // treated as a list request.
        if (actionId != null && actionId.equals(mBannerPacket.PACKET_UUID)) {
            mView.reqToken(ReqType.BANNER);
        } else {
            mView.reqToken(ReqType.MARKEET_LIST);
        }
    }
}

/*
 * Fetches the recommend screen's three data sets (banner, quick news and article list) and sends
 * each JSON reply back to the view. Each request method builds a fresh packet carrying the current
 * token, keeps it in a field, and registers this presenter as the callback under that packet's
 * UUID. onSuccess and onReqToken compare the incoming id with those stored UUIDs to tell the
 * replies apart. Raw replies are also saved in shared preferences, under one key per data set.
 */
package com.wellebex.info.home.recommend;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.info.model.BannerBean;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.EveryDayBean;
import com.wellebex.info.model.EveryDayItems;
import com.wellebex.info.model.RecommendDataBean;
import com.wellebex.info.model.RecommendItems;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.banner.BannerPacket;
import com.wellebex.packet.home.EveryDayPacket;
import com.wellebex.packet.home.RecommendPacket;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.ReqType;

import java.util.List;

public class RecommendPresenter implements RecommendContract.RecommendPresenter,NetResultCallBack {
    /**
     * Counts list replies; the list reply is cached only while this is 1. It is never reset, so
     * after the first list reply in this presenter's life, no later list reply is cached.
     */
    int first=1;

    private RecommendContract.RecommendView mView;
    /**
     * mBannerPacket and mRecommendPacket are replaced on each request, so a reply to an earlier
     * banner or list packet matches neither and is dropped.
     */
    BannerPacket mBannerPacket;
    RecommendPacket mRecommendPacket;
    EveryDayPacket everyDayPacket;
    public RecommendPresenter(RecommendContract.RecommendView mView) {
        this.mView = mView;
        // Hands this presenter to the view during construction, so the view holds it as soon as
        // the constructor returns.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    /**
     * Banner图片请求
     */
    @Override
    public void RequestBanner() {
        mBannerPacket = new BannerPacket();
        Head mHead = new Head();
        mHead.setAuthorization(Config.getToken());
        mBannerPacket.setHead(mHead);
        mBannerPacket.setInfoByParam("location", "index_rec");
        System.out.println("uuid=====>>Banner"+mBannerPacket.PACKET_UUID);
        NetExecutor mNetExecutor = new NetExecutor(mBannerPacket);
        // The reply is reported to this presenter's callbacks tagged with this UUID, which
        // onSuccess later compares against the stored packets.
        mNetExecutor.registNotify(mBannerPacket.PACKET_UUID, this);
        mNetExecutor.excute();
    }

    /**
     * 新闻快讯请求，参数为 -1 或空时不传
     */
    @Override
    public void RequestQuickInfo( int  pageSize,String publicTime , int id) {
        everyDayPacket = new EveryDayPacket();
        Head mHead = new Head();
        mHead.setAuthorization(Config.getToken());
        everyDayPacket.setHead(mHead);
        // Example: RequestQuickInfo(20, null, -1) sends pageSize=20 alone, while (20, t, 7) also
        // sends publicTime=t and id=7.
        if(pageSize != -1) {
            everyDayPacket.setInfoByParam("pageSize", pageSize);
        }
        if(!TextUtils.isEmpty(publicTime))  {
            everyDayPacket.setInfoByParam("publicTime", publicTime);
        }
        if(id != -1) {
            everyDayPacket.setInfoByParam("id", id);
        }

        NetExecutor mNetExecutor = new NetExecutor(everyDayPacket);
        mNetExecutor.registNotify(everyDayPacket.PACKET_UUID, this);
        mNetExecutor.excute();

    }

    /**
     * 列表数据，参数为 -1 或空时不传
     */
    @Override
    public void RequestList(int pageSize,String publicTime,int id) {
        mRecommendPacket = new RecommendPacket();
        Head mHead = new Head();
        mHead.setAuthorization(Config.getToken());
        mRecommendPacket.setHead(mHead);
        // Because of these checks, -1 can never be sent as a real page size or id.
        if(pageSize != -1) {
            mRecommendPacket.setInfoByParam("pageSize", pageSize);
        }
        if(!TextUtils.isEmpty(publicTime))  {
            mRecommendPacket.setInfoByParam("publicTime", publicTime);
        }
        if(id != -1) {
            mRecommendPacket.setInfoByParam("id", id);
        }
        NetExecutor mNetExecutor = new NetExecutor(mRecommendPacket);
        mNetExecutor.registNotify(mRecommendPacket.PACKET_UUID, this);
        mNetExecutor.excute();

    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        // A null body is ignored entirely: there is no view callback and no cache write.
        if (data != null) {
            if (actonId != null && mRecommendPacket != null && actonId.equals(mRecommendPacket.PACKET_UUID)) {
                // 只缓存第一页列表数据
                if(first==1){
                    // The raw reply is cached before parsing, so it is stored even when it holds
                    // no items.
                    HSSharedPreferencesUtils.setParam("recomm_list_data", data);
                }
                first++;
                RecommendDataBean mBean = JSON.parseObject(data, RecommendDataBean.class);
                List<RecommendItems> list = mBean.getItems();
                if (list != null) {
                    mView.showRecycleView(list);
                } else {
                    // A list reply without items is reported through requestFailed with the raw
                    // reply text, not with an error message.
                    mView.requestFailed(data);
                }
            } else if (actonId != null && mBannerPacket != null && actonId.equals(mBannerPacket.PACKET_UUID)) {
                // Every banner reply overwrites the banner cache, unlike the list cache.
                HSSharedPreferencesUtils.setParam("recomm_banner_data", data);
                BannerBean bannerBean = JSON.parseObject(data, BannerBean.class);
                List<BannerItems> list = bannerBean.getItems();
                if (list != null) {
                    mView.showBannerImage(list);
                } else {
                    mView.requestFailed(data);
                }
            } else if (actonId != null && everyDayPacket != null && actonId.equals(everyDayPacket.PACKET_UUID)) {
                //缓存快讯数据
                HSSharedPreferencesUtils.setParam("recomm_kx_data", data);

                // Only the id of the latest quick-info packet is handled as quick info. A
                // quick-info response without items leaves the view unchanged.
                EveryDayBean mBean = JSON.parseObject(data, EveryDayBean.class);
                List<EveryDayItems> list = mBean.getItems();
                if (list != null) {
                    mView.showNewsFlash(list);
                }
            }
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {

        // Failures are not told apart by request: a failed banner, list or quick-info call reaches
        // the view in the same way.
        mView.requestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {
        if (actionId != null && mRecommendPacket != null && actionId.equals(mRecommendPacket.PACKET_UUID)) {//列表的数据
            mView.reqToken(ReqType.RECOMMEND);
        } else if (actionId != null && mBannerPacket != null && actionId.equals(mBannerPacket.PACKET_UUID)) {//Banner
            mView.reqToken(ReqType.BANNER);
        } else {
            // Any id that matches neither the list packet nor the banner packet is treated as
            // quick info, including a null id.
            mView.reqToken(ReqType.QUICKINFO);
        }
    }
}

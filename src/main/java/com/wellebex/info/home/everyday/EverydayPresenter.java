/*
 * Sends the daily-reading list and star requests through NetExecutor as packets, each carrying an
 * authorization head built from Config.getToken(), and registers itself as the callback for each.
 * Responses are routed by comparing the action id with the UUID of the latest list packet. A match
 * is parsed with fastjson into EveryDayBean and its items go to the view; any other response is
 * read as JSON for a boolean "data" field. Token-expiry callbacks are mapped to a ReqType so the
 * view can renew the token and repeat the request.
 */
package com.wellebex.info.home.everyday;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.info.model.EveryDayBean;
import com.wellebex.info.model.EveryDayItems;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.home.EveryDayPacket;
import com.wellebex.packet.home.StarPacket;
import com.wellebex.utils.ReqType;

import java.util.List;

import org.json.JSONObject;

/**
 * Description: 首页详情--通知接口层
 */
public class EverydayPresenter implements EverydayContract.EverydayPresenter, NetResultCallBack {

    private EverydayContract.EverydayView mView;

    /**
     * Only the latest packet of each kind is kept; its PACKET_UUID is what incoming callbacks are
     * matched against.
     */
    StarPacket starPacket;
    EveryDayPacket everyDayPacket;

    /**
     * Linking happens here: the view receives this presenter through setPresenter.
     */
    public EverydayPresenter(EverydayContract.EverydayView mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    //首页请求
    @Override
    public void RequestList(int pageSize, String publicTime, int id) {

        // A new packet per call replaces the previous one, so only this request's UUID is
        // recognised as the list response.
        everyDayPacket = new EveryDayPacket();

        Head head = new Head();
        String authorization = Config.getToken();
        head.setAuthorization(authorization);
        everyDayPacket.setHead(head);

        // The sentinels -1 for pageSize and id, and an empty or null publicTime, leave those
        // parameters out of the request.
        if(pageSize != -1){
            everyDayPacket.setInfoByParam("pageSize",  pageSize);

        }

        if(!TextUtils.isEmpty(publicTime)){
            everyDayPacket.setInfoByParam("publicTime", publicTime);
        }


        if(id != -1){
            everyDayPacket.setInfoByParam("id", id);
        }

        NetExecutor netExecutor = new NetExecutor(everyDayPacket);
        netExecutor.registNotify(everyDayPacket.PACKET_UUID,this);
        netExecutor.excute();

    }


    //点赞
    @Override
    public void RequestStar(String newsId, String deviceId, boolean praise) {

        starPacket = new StarPacket();

        Head head = new Head();
        String authorization = Config.getToken();
        head.setAuthorization(authorization);
        starPacket.setHead(head);

        starPacket.setInfoByParam("newsId", newsId);

        starPacket.setInfoByParam("deviceId", deviceId);


        // praise is true to add a star and false to remove it.
        starPacket.setInfoByParam("praise", praise);

        NetExecutor netExecutor = new NetExecutor(starPacket);
        netExecutor.registNotify(starPacket.PACKET_UUID,this);
        netExecutor.excute();

    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        if(data != null){

            // A response counts as the list response only when its action id equals the current
            // list packet's UUID.
            if(actonId != null && everyDayPacket != null && actonId.equals(everyDayPacket.PACKET_UUID)){

                List<EveryDayItems> list;
                EveryDayBean mBean = JSON.parseObject(data, EveryDayBean.class);
                list = mBean.getItems();

                if (list != null) {
                    mView.showRecycleView(list);
                }else{
                    mView.getRvDataFailed(data);
                }

            }else{
                // Every other response is read as a star reply with a boolean under "data". A
                // parse failure is only printed, and the view gets no callback.
                JSONObject  jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    if(jsonObject.has("data")){
                        boolean  savaSuc = jsonObject.getBoolean("data");
                        mView.reqStarBack(savaSuc);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        // Every failure is reported through getRvDataFailed, including star request failures.
        mView.getRvDataFailed(msg);

    }

    @Override
    public void onReqToken(String actionId, String msg) {

        // Each packet maps to the ReqType the fragment's token callback uses to repeat it; action
        // ids matching neither packet are ignored.
        if (actionId != null && everyDayPacket != null && actionId.equals(everyDayPacket.PACKET_UUID)) {
            mView.reqToken(ReqType.QUICKINFO_LIST);
        } else if(actionId != null && starPacket != null && actionId.equals(starPacket.PACKET_UUID)){
            mView.reqToken(ReqType.QUICKINFO_TO_STAR);
        }

    }
}

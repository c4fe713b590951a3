/*
 * Reports one share to the server. toCount builds a StatisticsPacket with the current auth token
 * in its head and optional newsId and deviceId parameters. It then registers this object as the
 * callback under the packet's UUID and runs the request. Responses are only printed or ignored.
 */
package com.wellebex.winner.um;

import android.text.TextUtils;

import com.wellebex.config.Config;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.home.StatisticsPacket;

public class StatisticsShareUtils implements NetResultCallBack{
    StatisticsPacket statisticsPacket;

    public void toCount(String newsId,String deviceId){
        statisticsPacket = new StatisticsPacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        statisticsPacket.setHead(head);
        // Empty or null ids are left out rather than sent as empty parameters.
        if(!TextUtils.isEmpty(newsId)){
            statisticsPacket.setInfoByParam("newsId", newsId);
        }
        if(!TextUtils.isEmpty(deviceId)){
            statisticsPacket.setInfoByParam("deviceId",deviceId);
        }
        NetExecutor netExecutor = new NetExecutor(statisticsPacket);
        // Registers before excute, so callbacks keyed by this packet's UUID reach this object.
        netExecutor.registNotify(statisticsPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        if(!TextUtils.isEmpty(data)){

        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        System.out.print("msg" + msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {
        System.out.print("actionId"+msg);
    }
}

/*
 * Loads paged news, deletes single items and marks news as read, each through its own packet sent
 * by NetExecutor, and reports results to one view. The three request methods store their latest
 * packet in a field and register this presenter under its UUID. onSuccess matches the reply's
 * actionId against those fields to choose showNewsRView, deletedSuccess or
 * RequestReadUpdateSuccess. Codes other than "E00000", transport failures and parse exceptions go
 * to RequestFailed.
 */
package com.wellebex.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.modle.NewsBean;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.mine.DeletedNewsPacket;
import com.wellebex.packet.mine.GetNewsPacket;
import com.wellebex.packet.mine.ReadUpdatePacket;

import java.net.URLDecoder;

import org.json.JSONObject;

public class NewsCenterPresenter implements NewsCenterContract.NewsCenterPresent, NetResultCallBack {
    NewsCenterContract.NewsCenterView mView;
    /**
     * Each packet field stays null until its request is first made, and the null checks in
     * onSuccess depend on that.
     */
    GetNewsPacket getNewsPacket;
    DeletedNewsPacket deletedNewsPacket;
    ReadUpdatePacket readUpdatePacket;
    public NewsCenterPresenter(NewsCenterContract.NewsCenterView mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.onInitView();
    }

    @Override
    public void RequestNewsData(int page, String token) {
        getNewsPacket = new GetNewsPacket();
        getNewsPacket.setInfoByParam("page",page);
        getNewsPacket.setInfoByParam("token",token);
        NetExecutor netExecutor = new NetExecutor(getNewsPacket);
        netExecutor.registNotify(getNewsPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void RequestDeletedNews(int id, String token) {
        deletedNewsPacket = new DeletedNewsPacket();
        deletedNewsPacket.setInfoByParam("id",id);
        deletedNewsPacket.setInfoByParam("token",token);
        NetExecutor netExecutor = new NetExecutor(deletedNewsPacket);
        netExecutor.registNotify(deletedNewsPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void RequestReadUpdate(String token) {
        readUpdatePacket = new ReadUpdatePacket();
        readUpdatePacket.setInfoByParam("token",token);
        NetExecutor netExecutor = new NetExecutor(readUpdatePacket);
        netExecutor.registNotify(readUpdatePacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    /**
     * For example, a reply {"error":"E00000","msg":"ok","data":{...}} whose actionId equals
     * getNewsPacket's UUID is parsed into a NewsBean. The same reply for the delete packet calls
     * deletedSuccess("ok"). A success whose actionId matches none of the three packets calls
     * nothing, and an empty body calls nothing either.
     */
    @Override
    public void onSuccess(String actonId, String data) {
        String message = "";
        if(!TextUtils.isEmpty(data)){
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Both "error" and "msg" must be present; getString throws otherwise and the reply
                // is reported as a failure.
                String error = jsonObject.getString("error");
                String msg = jsonObject.getString("msg");
                if(msg != null){
                    message = URLDecoder.decode(msg,"utf-8");
                }
                if(error != null && error.equals("E00000")){
                    if(actonId != null && getNewsPacket != null && actonId.equals(getNewsPacket.PACKET_UUID)){
                        // For the news list "data" must be a JSON object. An array or a missing
                        // key makes getJSONObject throw, and the catch reports a failure.
                        JSONObject obj = jsonObject.getJSONObject("data");
                        if(obj != null){
                            String strobj = obj.toString();
                            NewsBean newsBean= JSON.parseObject(strobj,NewsBean.class);
                            mView.showNewsRView(newsBean);
                        }
                    }else if(actonId != null && deletedNewsPacket != null && actonId.equals(deletedNewsPacket.PACKET_UUID)){
                        mView.deletedSuccess(message);
                    }else if(actonId != null && readUpdatePacket != null && actonId.equals(readUpdatePacket.PACKET_UUID)){
                        mView.RequestReadUpdateSuccess(message);
                    }
                }else{
                    mView.RequestFailed(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mView.RequestFailed(message);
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

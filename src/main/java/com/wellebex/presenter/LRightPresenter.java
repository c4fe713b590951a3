/*
 * Sends the legal-right query for a token through NetExecutor and turns the JSON reply into a list
 * of LrightBean for the view. The constructor hands itself to the view, queryLegalRight builds and
 * runs the packet, and the network layer calls back through onSuccess or onFailed. A reply with
 * "error" equal to "E00000" and an array under "data" yields a list. A "data" holding an empty
 * object yields an empty list. Other codes go to RequestFailed with the decoded "msg" text.
 */
package com.wellebex.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.modle.LrightBean;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.mine.LegalRightPacket;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LRightPresenter  implements LRightContract.LRightPresent, NetResultCallBack {
    private LRightContract.LRightView mView;
    LegalRightPacket legalRightPacket;
    public LRightPresenter(LRightContract.LRightView lRightView){
        this.mView = lRightView;
        mView.setPresenter(this);
    }

    @Override
    public void start() { mView.onInitView(); }

    @Override
    public void queryLegalRight(String token) {
        // Each call makes a new packet, and this presenter is registered for the reply under that
        // packet's UUID.
        legalRightPacket = new LegalRightPacket(LegalRightPacket.LRType.USER_LEGALRIGHT_QUERY_TYPE);
        legalRightPacket.setInfoByParam("token",token);
        NetExecutor netExecutor = new NetExecutor(legalRightPacket);
        netExecutor.registNotify(legalRightPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) { }

    /**
     * A null or empty reply body produces no view callback. With code E00000 and an array under
     * "data", fastjson maps each element to an LrightBean. If "data" is an object, getJSONArray
     * throws and the catch block handles it.
     */
    @Override
    public void onSuccess(String actonId, String data) {
        String errMessage = "";
        JSONObject jsonObject = null;
        if(!TextUtils.isEmpty(data)){
            try {
                jsonObject = new JSONObject(data);
                // getString throws if "error" or "msg" is missing, which jumps to the catch.
                String error = jsonObject.getString("error");
                String err = jsonObject.getString("msg");
                if(err != null){
                    // The message is URL-decoded as UTF-8, so "a%20b" becomes "a b". The decoded
                    // text is what RequestFailed receives.
                    errMessage = URLDecoder.decode(err,"utf-8");
                }
                if(error != null && error.equals("E00000")){
                    JSONArray obj = jsonObject.getJSONArray("data");
                    if(obj != null){
                        List<LrightBean> lrightBeanList = JSON.parseArray(obj.toString(),LrightBean.class);
                        mView.getLegalRight(lrightBeanList);
                    }
                }else{
                    mView.RequestFailed(errMessage);
                }
            } catch (Exception e) {
                // "data" may come back as an empty object instead of an array
                try {
                    // If the outer exception came from new JSONObject(data), jsonObject is still
                    // null. This line then throws, so control lands in the inner catch and a
                    // failure is reported.
                    JSONObject object = jsonObject.getJSONObject("data");
                    if(object != null){
                        // Only an empty object maps to an empty list. Any other object is reported
                        // as a failure.
                        if(object.toString().equals("{}")){
                            List<LrightBean> lrightBeanList = new ArrayList<>();
                            mView.getLegalRight(lrightBeanList);
                        }else{
                            mView.RequestFailed(errMessage);
                        }
                    }
                }catch (Exception es){
                    es.printStackTrace();
                    mView.RequestFailed(errMessage);
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Transport-level failures pass the network layer's message straight to the view without URL
     * decoding.
     */
    @Override
    public void onFailed(String actionId, String msg) { mView.RequestFailed(msg); }

    @Override
    public void onReqToken(String actionId, String msg) { }
}

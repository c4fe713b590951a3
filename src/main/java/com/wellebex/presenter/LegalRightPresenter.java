/*
 * Requests one page of the legal-right list through NetExecutor and gives the view a single
 * LRightListBean parsed from the reply's "data" object. The constructor hands the presenter to the
 * view, queryLegalRightList sends the packet, and the network layer reports back through onSuccess
 * or onFailed. Error code "E00000" means success. Other codes and any exception while parsing
 * reach RequestFailed with the decoded message.
 */
package com.wellebex.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.modle.LRightListBean;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.mine.LegalRightPacket;

import java.net.URLDecoder;

import org.json.JSONObject;

public class LegalRightPresenter implements LegalRightContract.LegalRightPresent, NetResultCallBack {
    private LegalRightContract.LegalRightView mView;
    LegalRightPacket legalRightPacket;
    public LegalRightPresenter(LegalRightContract.LegalRightView mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() { mView.onInitView(); }

    /**
     * The packet carries the token, the id and the page. Each call builds a fresh packet and
     * executor, registered under that packet's UUID.
     */
    @Override
    public void queryLegalRightList(String token,int control_id,int page) {
        legalRightPacket = new LegalRightPacket(LegalRightPacket.LRType.LEGALRIGHT_LIST_TYPE);
        legalRightPacket.setInfoByParam("token",token);
        legalRightPacket.setInfoByParam("id",control_id);
        legalRightPacket.setInfoByParam("page",page);
        NetExecutor netExecutor = new NetExecutor(legalRightPacket);
        netExecutor.registNotify(legalRightPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) { }

    /**
     * A null or empty reply body produces no view callback. errMessage stays empty until "msg" is
     * decoded, so an exception thrown before that point is reported with an empty message.
     */
    @Override
    public void onSuccess(String actonId, String data) {
        String errMessage = "";
        if(!TextUtils.isEmpty(data)){
            try {
                JSONObject jsonObject = new JSONObject(data);
                // getString throws when "error" or "msg" is absent, so such replies are reported
                // as failures.
                String error = jsonObject.getString("error");
                String err = jsonObject.getString("msg");
                if(err != null){
                    errMessage = URLDecoder.decode(err,"utf-8");
                }
                if(error != null && error.equals("E00000")){
                    // Here "data" must be an object; an array makes getJSONObject throw, and the
                    // reply is reported as a failure.
                    JSONObject obj = jsonObject.getJSONObject("data");
                    if(obj != null){
                        LRightListBean rightListBean= JSON.parseObject(obj.toString(),LRightListBean.class);
                        mView.showLegalRightList(rightListBean);
                    }
                }else{
                    mView.RequestFailed(errMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mView.RequestFailed(errMessage);
            }
        }
    }

    @Override
    public void onFailed(String actionId, String msg) { mView.RequestFailed(msg); }

    @Override
    public void onReqToken(String actionId, String msg) { }
}

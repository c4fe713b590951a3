/*
 * Sends an app update check through NetExecutor and passes the whole reply to the view, parsed by
 * fastjson into a CheckUpdateBean. The token travels in a Head object's authorization value taken
 * from Config.getToken(), not through setInfoByParam as in the other presenters here. onFailed and
 * onReqToken do nothing, so a failed check leaves the view without any callback.
 */
package com.wellebex.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.modle.CheckUpdateBean;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.mine.CheckUpdatePacket;

public class SettingPresenter implements SettingContract.SettingPresent, NetResultCallBack {
    private SettingContract.SettingView mView;
    private CheckUpdatePacket checkUpdatePacket;
    public SettingPresenter(SettingContract.SettingView mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.onInitView();
    }

    @Override
    public void RequestCheckUpdate(String os, String appVersionText) {
        checkUpdatePacket = new CheckUpdatePacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        checkUpdatePacket.setHead(head);
        checkUpdatePacket.setInfoByParam("os",os);
        checkUpdatePacket.setInfoByParam("appVersionText",appVersionText);
        NetExecutor netExecutor = new NetExecutor(checkUpdatePacket);
        netExecutor.registNotify(checkUpdatePacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    /**
     * No error-code check happens here. Whatever JSON comes back is mapped field by field into
     * CheckUpdateBean, and a null result or an empty body is dropped.
     */
    @Override
    public void onSuccess(String actonId, String data) {
        if(!TextUtils.isEmpty(data)){
            CheckUpdateBean checkUpdateBean = JSON.parseObject(data,CheckUpdateBean.class);
            if(checkUpdateBean != null){
                mView.checkUpdateSuccess(checkUpdateBean);
            }
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {

    }

    @Override
    public void onReqToken(String actionId, String msg) {

    }
}

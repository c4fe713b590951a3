package com.wellebex.winner;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.modle.CheckUpdateBean;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.mine.CheckUpdatePacket;
import com.wellebex.utils.ReqType;

public class MainPresenter implements MainContract.MainPresenter, NetResultCallBack {

    private MainContract.MainView mView;
    private CheckUpdatePacket checkUpdatePacket;
    Context context;

    /**
     * The presenter registers itself with the view here, so constructing it wires both sides.
     */
    public MainPresenter(Context context, MainContract.MainView mainView) {
        this.context = context;
        mView = mainView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.onInitView();
    }

    @Override
    public void RequestCheckUpdate(String os, String appVersionText) {
        // A new packet is built on every call. onReqToken compares against the latest packet's
        // PACKET_UUID, so only the most recent check can trigger a token refresh.
        checkUpdatePacket = new CheckUpdatePacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        checkUpdatePacket.setHead(head);
        checkUpdatePacket.setInfoByParam("os", os);
        checkUpdatePacket.setInfoByParam("appVersionText", appVersionText);
        NetExecutor netExecutor = new NetExecutor(checkUpdatePacket);
        netExecutor.registNotify(checkUpdatePacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {
    }

    @Override
    public void onSuccess(String actionId, String data) {
        // An empty body or JSON that fails to parse is dropped without calling the view. onFailed
        // is silent too, so a failed check shows nothing.
        try {
            if (!TextUtils.isEmpty(data)) {
                CheckUpdateBean checkUpdateBean = JSON.parseObject(data, CheckUpdateBean.class);
                if (checkUpdateBean != null) {
                    mView.checkUpdateSuccess(checkUpdateBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
    }

    @Override
    public void onReqToken(String actionId, String msg) {
        if (actionId != null) {
            // checkUpdatePacket is assigned before excute, so it is set whenever this callback
            // arrives.
            if (actionId.equals(checkUpdatePacket.PACKET_UUID)) {
                mView.reqToken(ReqType.CHECK_UPDATE);
            }
        }
    }
}

package com.wellebex.mine;

import android.text.TextUtils;

import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.mine.GetNewsCountPacket;

import org.json.JSONObject;

public class MinePresenter implements MineContract.MinePresenter, NetResultCallBack {
    private MineContract.MineView mView;

    public MinePresenter(MineContract.MineView mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void RequestNewsCount(String token) {
        GetNewsCountPacket getNewsCountPacket = new GetNewsCountPacket();
        getNewsCountPacket.setInfoByParam("token", token);
        NetExecutor netExecutor = new NetExecutor(getNewsCountPacket);
        netExecutor.registNotify(getNewsCountPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    /**
     * 返回 {"error":"E00000","msg":…,"data":{"count":未读数}}；其他错误码不更新
     */
    @Override
    public void onSuccess(String actionId, String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if ("E00000".equals(jsonObject.optString("error"))) {
                    mView.showNewsCount(jsonObject.getJSONObject("data").optInt("count"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(String actionId, String errorString) {

    }

    @Override
    public void onReqToken(String actionId, String info) {

    }
}

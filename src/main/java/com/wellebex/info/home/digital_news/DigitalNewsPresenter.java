/*
 * Sends the digital login request and turns the network callbacks into view calls. reqDigitalLogin
 * puts the token and session id into a DigitalPacket, registers this object under the packet's id
 * and then executes it. onSuccess reads the JSON reply, while onFailed forwards the failure
 * message.
 */
package com.wellebex.info.home.digital_news;

import android.text.TextUtils;

import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.home.DigitalPacket;

import java.net.URLDecoder;

import org.json.JSONObject;

public class DigitalNewsPresenter implements DigitalNewsContract.DigitalNewsPresenter, NetResultCallBack{

    private DigitalNewsContract.DigitalNewsView mView;

    DigitalPacket digitalPacket;

    public DigitalNewsPresenter(DigitalNewsContract.DigitalNewsView mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void reqDigitalLogin(String token,String coSessionId) {
        digitalPacket = new DigitalPacket();
        digitalPacket.setInfoByParam("token",token);
        digitalPacket.setInfoByParam("coSessionId",coSessionId);

        NetExecutor netExecutor = new NetExecutor(digitalPacket);
        // Registration must come before excute so the result callbacks reach this presenter.
        netExecutor.registNotify(digitalPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        String msg = "";
        // An empty reply calls neither view method.
        if (!TextUtils.isEmpty(data)){
            try {
                JSONObject jsonObject = new JSONObject(data);

                // error为通信成功标识
                String error = jsonObject.getString("error");
                msg =jsonObject.getString("msg");

                if (msg != null)
                    msg = URLDecoder.decode(msg,"utf-8");

                // Only the code "E00000" counts as success. Any other code, a missing key, bad
                // JSON or a failed decode ends in reqFailed with the message read so far, which
                // may be empty or still encoded.
                if (error != null && error.equals("E00000")){
                    mView.reqSuccess(msg);
                }else {
                    mView.reqFailed(msg);
                }

            }catch (Exception e){
                e.printStackTrace();
                mView.reqFailed(msg);
            }
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        mView.reqFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {

    }
}

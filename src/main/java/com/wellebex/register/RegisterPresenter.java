/*
 * Sends the SMS-code and registration requests and turns their JSON replies into view callbacks.
 * Each request builds a packet, registers this object as the listener under the packet's UUID and
 * executes it. onSuccess later compares that UUID to tell which request a reply belongs to. The
 * latest packet of each kind stays in a field for that comparison.
 */
package com.wellebex.register;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.mine.RegisterPacket;
import com.wellebex.packet.mine.SendSmsPacket;

import java.net.URLDecoder;

import org.json.JSONObject;

public class RegisterPresenter implements RegisterContract.RegisterPresent, NetResultCallBack {
    private RegisterPacket registerPacket;
    private SendSmsPacket sendSmsPacket;
    private RegisterContract.RegisterView mView;
    private Context context;

    public RegisterPresenter(Context context, RegisterContract.RegisterView view) {
        this.context = context;
        mView = view;
        // Constructing the presenter is enough to wire it, since it hands itself to the view here.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void RequestCode(String mobile, String type) {
        sendSmsPacket = new SendSmsPacket();
        sendSmsPacket.setInfoByParam("mobile", mobile);
        sendSmsPacket.setInfoByParam("type", type);
        NetExecutor netExecutor = new NetExecutor(sendSmsPacket);
        netExecutor.registNotify(sendSmsPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void RequestRegister(String mobile, String password, String code) {
        registerPacket = new RegisterPacket();
        registerPacket.setInfoByParam("mobile", mobile);
        registerPacket.setInfoByParam("password", password);
        registerPacket.setInfoByParam("code", code);

        NetExecutor netExecutor = new NetExecutor(registerPacket);
        netExecutor.registNotify(registerPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        JSONObject jsonObject;
        String error_code, result;
        String message = "";
        // Empty reply data produces no callback at all.
        if (!TextUtils.isEmpty(data)) {
            try {
                jsonObject = new JSONObject(data);
                // error and msg are read first, and msg is URL-decoded as UTF-8 for display.
                // E00000 marks success; any other code reports RegisterFailed, even for a code
                // request.
                error_code = jsonObject.getString("error");
                result = jsonObject.getString("msg");
                if (result != null) {
                    message = URLDecoder.decode(result, "utf-8");
                }
                if (error_code != null && error_code.equals("E00000")) {
                    JSONObject obj = jsonObject.getJSONObject("data");
                    // Code replies pass data.code to the view; register replies only need a data
                    // object before success is reported with the decoded msg.
                    if (actonId != null && actonId.equals(sendSmsPacket.PACKET_UUID)) {
                        if (obj != null) {
                            String code = obj.getString("code");
                            mView.getIdentCode(code);
                        }
                    } else if (actonId != null && actonId.equals(registerPacket.PACKET_UUID)) {
                        if (obj != null) {
                            mView.RegisterSuccess(message);
                        }
                    }

                } else {
                    mView.RegisterFailed(message);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The code request's reply carries no code, so only a register reply fails here.
                if (registerPacket != null && registerPacket.PACKET_UUID.equals(actonId)) {
                    mView.RegisterFailed(message);
                }
            }
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        // Transport failures go to RegisterFailed, whichever request failed.
        mView.RegisterFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {

    }
}

/*
 * Sends password change, SMS code and forgotten-password reset requests through NetExecutor and
 * turns each reply into one of the view's callbacks. Every request method builds a new packet,
 * keeps it in its field, and registers this presenter under the packet's UUID before executing it.
 * Each field holds only the latest packet of its kind. A successful reply to an earlier request of
 * that kind therefore matches no stored UUID and triggers no callback. Any code other than
 * "E00000" goes to RequestFailed, whichever request it answers.
 */
package com.wellebex.presenter;

import android.content.Context;

import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.mine.ForgetPwdPacket;
import com.wellebex.packet.mine.ModifyPwdPacket;
import com.wellebex.packet.mine.SendSmsPacket;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * One presenter drives three requests. Replies are told apart by comparing actionId with the
 * stored packets' UUIDs.
 */
public class ModifyPwdPresenter implements ModifyPwdContract.ModifyPwdPresent, NetResultCallBack {
    private Context context;
    private ModifyPwdContract.ModifyPwdView mView;
    private ModifyPwdPacket modifyPwdPacket;
    private ForgetPwdPacket forgetPwdPacket;
    private SendSmsPacket sendSmsPacket;
    public ModifyPwdPresenter(Context context, ModifyPwdContract.ModifyPwdView mView) {
        this.context = context;
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.onInitView();
    }

    /**
     * Sends the token with the new and old passwords. The outcome arrives in onSuccess as
     * ModifyPwdSuccess or RequestFailed.
     */
    @Override
    public void RequestModifyPwd(String token, String newpwd, String oldpwd) {
        modifyPwdPacket = new ModifyPwdPacket();
        modifyPwdPacket.setInfoByParam("token",token);
        modifyPwdPacket.setInfoByParam("newpassword",newpwd);
        modifyPwdPacket.setInfoByParam("oldpassword",oldpwd);
        NetExecutor netExecutor = new NetExecutor(modifyPwdPacket);
        netExecutor.registNotify(modifyPwdPacket.PACKET_UUID,this);
        netExecutor.excute();

    }

    /**
     * The mobile number and type are forwarded unchanged. A success reply to this packet triggers
     * sendCodeSuccess, not ModifyPwdSuccess.
     */
    @Override
    public void RequestCode(String mobile, String type) {
        sendSmsPacket = new SendSmsPacket();
        sendSmsPacket.setInfoByParam("mobile",mobile);
        sendSmsPacket.setInfoByParam("type",type);
        NetExecutor netExecutor = new NetExecutor(sendSmsPacket);
        netExecutor.registNotify(sendSmsPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    /**
     * The new password and its confirmation are sent as newpassword and newpassword2. The two
     * values are not compared here.
     */
    @Override
    public void RequestFrogetPwd(String token,String code,String mobile, String newpwd, String confirmpwd) {
        forgetPwdPacket = new ForgetPwdPacket();
        forgetPwdPacket.setInfoByParam("token",token);
        forgetPwdPacket.setInfoByParam("code",code);
        forgetPwdPacket.setInfoByParam("mobile",mobile);
        forgetPwdPacket.setInfoByParam("newpassword",newpwd);
        forgetPwdPacket.setInfoByParam("newpassword2",confirmpwd);
        NetExecutor netExecutor = new NetExecutor(forgetPwdPacket);
        netExecutor.registNotify(forgetPwdPacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) { }

    /**
     * Only a null body is skipped here. An empty string reaches new JSONObject, which throws, so
     * the reply is reported as a failure with an empty message.
     */
    @Override
    public void onSuccess(String actonId, String data) {
        String errMessage = "";
        if(data != null){
            try {
                JSONObject jsonObject = new JSONObject(data);
                String error = jsonObject.getString("error");
                String msg = jsonObject.getString("msg");
                if(msg != null){
                    errMessage = URLDecoder.decode(msg,"utf-8");
                }
                if(error != null && error.equals("E00000")){
                    // A successful reply from the change or the reset request is reported as a
                    // password success.
                    if(actonId != null && sendSmsPacket != null && actonId.equals(sendSmsPacket.PACKET_UUID)){
                        // getJSONObject throws if "data" is missing or is not an object, so an SMS
                        // success reply without an object body ends in RequestFailed.
                        JSONObject obj = jsonObject.getJSONObject("data");
                        String smscode = "";
                        if(obj != null){
                            if(obj.has("code")){
                                smscode = obj.getString("code");
                            }
                        }
                        mView.sendCodeSuccess();
                    }else if(actonId != null && ((modifyPwdPacket != null && actonId.equals(modifyPwdPacket.PACKET_UUID))
                            || (forgetPwdPacket != null && actonId.equals(forgetPwdPacket.PACKET_UUID)))){
                        mView.ModifyPwdSuccess(errMessage );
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
    public void onFailed(String actionId, String msg) {
        mView.RequestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) { }
}

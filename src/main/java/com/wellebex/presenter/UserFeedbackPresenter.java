/*
 * Sends a user feedback submission and turns the server's reply into view calls. RequestSubmit
 * builds a packet with the token from Config, the contact type, content and encrypted openId,
 * registers this presenter under the packet's UUID and runs it. NetExecutor then calls back
 * onSuccess, onFailed or onReqToken. mPacket holds the most recent request, so onReqToken reacts
 * only to the latest submission.
 */
package com.wellebex.presenter;

import android.text.TextUtils;

import com.wellebex.config.Config;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.mine.UserFeedbackPacket;
import com.wellebex.utils.ReqType;
import com.wellebex.utils.SecurityUtil;

import org.json.JSONObject;

public class UserFeedbackPresenter implements UserFeedbackContract.UserFeedbackPresent, NetResultCallBack {
    private UserFeedbackContract.UserFeedbackView mView;
    UserFeedbackPacket mPacket;
    public UserFeedbackPresenter(UserFeedbackContract.UserFeedbackView loginView) {
        mView = loginView;
        // Registers itself with the view at construction, so the view can call start and
        // RequestSubmit right away.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.onInitView();
    }

    @Override
    public void RequestSubmit(String type, String content, String openId) {
        mPacket = new UserFeedbackPacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        mPacket.setHead(head);

        mPacket.setInfoByParam("contactWay", type);
        mPacket.setInfoByParam("content", content);

        // If encryption throws, the error is printed and the unencrypted openId is sent instead.
        try {
//          需要加密openId
            openId = SecurityUtil.encrypt(openId);
        }catch (Exception e){
            e.printStackTrace();
        }
        mPacket.setInfoByParam("openId", openId);
        System.out.println("uuid=====>>Banner" + mPacket.PACKET_UUID);
        NetExecutor netExecutor = new NetExecutor(mPacket);
        // Registered before excute, so replies tagged with this UUID reach this presenter's
        // callbacks.
        netExecutor.registNotify(mPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) { }

    @Override
    public void onSuccess(String actonId, String data) {
        if(!TextUtils.isEmpty(data)){
            try {
                JSONObject jsonObject = new JSONObject(data);
                // A reply with a data field reports success only when that field is the string
                // true; any other value is ignored. Without data, the error_info text is
                // forwarded; if that key is missing too, getString throws and the exception is
                // only printed.
                if(jsonObject != null && jsonObject.has("data")){
                    String mData = jsonObject.getString("data");
                    if(!TextUtils.isEmpty(mData) && mData.equals("true")){
                        mView.submitSuccess("提交成功!");
                    }
                }else {
                    String error_info = jsonObject.getString("error_info");
                    if(!TextUtils.isEmpty(error_info)){
                        mView.requestFailed(error_info);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        mView.requestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {
        // Replies for other packets are ignored; a match asks the view to fetch a token for the
        // USERFEED request type.
        if(actionId != null && actionId.equals(mPacket.PACKET_UUID)){
            mView.reqToken(ReqType.USERFEED);

        }
    }
}

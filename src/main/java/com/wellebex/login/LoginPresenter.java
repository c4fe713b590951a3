/*
 * Sends the login request and turns the reply into view callbacks. RequestLogin builds a
 * LoginPacket with mobile and password, runs it through NetExecutor and registers this object for
 * replies under the packet's UUID. onSuccess accepts only the reply for the latest packet, parses
 * it into a LoginBean, URL-decodes the message and checks the error code. The code E00000 leads to
 * LoginSuccess; any other code, a network failure or an exception leads to LoginOnFailed.
 */
package com.wellebex.login;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.wellebex.modle.LoginBean;
import com.wellebex.modle.LoginData;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.mine.LoginPacket;

import java.net.URLDecoder;

public class LoginPresenter implements LoginContract.LoginPresent, NetResultCallBack {

    Context context;
    private LoginContract.LoginView mView;

    private LoginPacket loginPacket;

    public LoginPresenter(Context context, LoginContract.LoginView view) {
        this.context = context;
        this.mView = view;
        // Registers itself with the view during construction, which lets LoginActivity call
        // start() right after creating the presenter.
        this.mView.setPresenter(LoginPresenter.this);
    }


    @Override
    public void start() {

    }

    @Override
    public void RequestLogin(String mAccount, String mPassword) {
        // A new packet for each request replaces the old one, so a late reply to an earlier
        // attempt no longer matches the UUID and is ignored.
        loginPacket = new LoginPacket();
        loginPacket.setInfoByParam("mobile", mAccount);
        loginPacket.setInfoByParam("password", mPassword);

        NetExecutor netExecutor = new NetExecutor(loginPacket);
        netExecutor.registNotify(loginPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {


        try {
            // A reply that does not match, or one that parses to null, produces no callback at
            // all.
            if (data != null && actonId != null && loginPacket != null &&
                    actonId.equals(loginPacket.PACKET_UUID)) {
                LoginBean bean = JSON.parseObject(data, LoginBean.class);
                if (bean != null) {
                    String error = bean.getError();
                    // Any exception here, including a parse failure or a null message to decode,
                    // is reported to the view as a failure.
                    String message = URLDecoder.decode(bean.getMsg(), "utf-8");
                    //登录成功
                    if (error != null && error.equals("E00000")) {
                        LoginData loginData = bean.getData();
                        mView.LoginSuccess(loginData, message);

                    } else {

                        mView.LoginOnFailed(message);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            mView.LoginOnFailed(e.getMessage());
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        // The network layer's message is passed to the view unchanged.
        mView.LoginOnFailed(msg);

    }

    @Override
    public void onReqToken(String actionId, String msg) {

    }
}

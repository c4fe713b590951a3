/*
 * Wraps one named IH5Session: it holds the server list, credentials and template path, builds the
 * underlying session in create, and forwards sending, message creation and push calls to it. The
 * inner session stays null when no address parses or when creation throws, and it is null again
 * after destroy. isAlive, sendMessage and the two-argument createMessage check for that null.
 */
package com.wellebex.quote.network;

import android.text.TextUtils;

import com.wellebex.message.HsCommMessage;
import com.wellebex.message.interfaces.IH5Session;
import com.wellebex.message.interfaces.IH5SessionSettings;
import com.wellebex.message.interfaces.INetworkResponse;
import com.wellebex.message.interfaces.INetworkServerPush;
import com.wellebex.message.interfaces.IOnSessionEvent;
import com.wellebex.message.net.HsSessionManager;
import com.wellebex.message.net.NetworkAddr;
import com.wellebex.quote.utils.Tools;

import java.util.ArrayList;

public class TDCSession {

    private IH5Session session;

    private String name;

    private String server;

    private String appKey;

    private String appSecert;

    private String templatePath;


    private String authId;

    private String token;

    public String getName() {

        return this.name;
    }

    public void setName(String sessionName) {

        this.name = sessionName;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecert(String appSecert) {
        this.appSecert = appSecert;
    }


    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    /**
     * 设置用户名
     *
     * @param userName
     */
    public void setAuthId(String userName) {
        this.authId = userName;
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public String getAuthId() {
        return authId;
    }

    /**
     * 设置Token
     *
     * @param token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 获取Token
     *
     * @return
     */
    public String getToken() {
        return token;
    }

    public void create(IOnSessionEvent sessionEvent) {

        ArrayList<NetworkAddr> addrs = new ArrayList<NetworkAddr>();

        // Server text is "host:port" pairs separated by commas. Example: "a:80,b" yields one
        // address, a on port 80, since "b" has no colon and is skipped.
        if (!TextUtils.isEmpty(server)) {// 判断IP地址是否为空

            String[] servers = server.split(",");// 多个地址，用‘，’隔开

            for (String server : servers) {

                String[] strs = server.split(":");// ip地址和端口号用：隔开

                // Colon-separated parts past the second are ignored.
                if (strs.length >= 2) {

                    NetworkAddr addr = new NetworkAddr();
                    addr.setServerIP(strs[0]);
                    addr.setServerPort(Tools.toInteger(strs[1], 9999));
                    addrs.add(addr);
                }
            }
        }

        // With no usable address, no underlying session is created and session keeps its current
        // value, which is null unless one was created earlier.
        if (addrs.size() == 0) {
            return;
        }

        try {
            // The session is registered under name, which destroy later uses to remove it; if
            // creation throws, session is not assigned and the settings step is skipped.
            this.session = HsSessionManager.createSession(this.name);
        } catch (Exception e) {
        }

        if (this.session != null) {

            IH5SessionSettings settings = this.session.getSessionSettings();
            settings.setNetworkAddrList(addrs);
            settings.setTemplatePath(this.templatePath);
            // Queue size 100 is set on the underlying session, separate from the 20-message queue
            // in TDCNetManager.
            settings.setQueueSize(100);
            settings.setClientType("mobile");
            settings.setAppKey(this.appKey);
            settings.setAppSecret(this.appSecert);
            this.session.initiate(sessionEvent);

        }
    }


    public void initiate(IOnSessionEvent sessionEvent) {

        // Skips sessions already initiated or initiating, so repeated reconnect triggers do not
        // restart a connection in progress; a null session is left alone.
        if (session != null && session.getStatus() != IH5Session.SessionStatus.INITIATED
                && session.getStatus() != IH5Session.SessionStatus.INITIATING) {

            session.initiate(sessionEvent);
        }
    }

    public void destroy() {
        if (session != null) {
            session.destroy();
            // Both the session and its registration by name are released, and the null field makes
            // isAlive false.
            HsSessionManager.removeSession(name);
            session = null;
        }
    }

    public HsCommMessage createMessage(int biz, int function) {
        // Passes 0 as the business number and returns null when no session exists.
        return session == null ? null : session.createMessage(biz, function, 0);
    }

    public boolean isAlive() {

        // Alive means created and in INITIATED status; INITIATING counts as not alive, so
        // TDCNetManager queues messages while a connect is under way.
        return (session != null && session.getStatus() == IH5Session.SessionStatus.INITIATED);
    }

    @Deprecated
    public void send(HsCommMessage msg, INetworkResponse handler) {

        this.session.sendMessage(msg, handler);
    }

    public void sendMessage(HsCommMessage msg, INetworkResponse handler) {

        if (this.session != null) {
            this.session.sendMessage(msg, handler);
        }
    }

    @Deprecated
    public HsCommMessage createMessage(int biz, int function, int businessNo) {

        return this.session.createMessage(biz, function, businessNo);
    }

    @Deprecated
    public void setPushCallback(INetworkServerPush callback) {

        this.session.setPushCallback(callback);
    }
}

/*
 * Owns the TDCSession and keeps it connected. The constructor registers a connectivity receiver,
 * setServerAddrs builds the session and create starts it. Once template sync succeeds, the session
 * logs in, the connection listener is told the result, and messages queued while offline are
 * replayed. Packets go out through sendTdcPacket, and replies are matched back to their callers by
 * the packet id held in requests. Connection failures and network changes both lead to
 * reConnection.
 */
package com.wellebex.quote.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.wellebex.message.HsCommMessage;
import com.wellebex.message.interfaces.IH5Session;
import com.wellebex.message.interfaces.INetworkResponse;
import com.wellebex.message.interfaces.INetworkServerPush;
import com.wellebex.message.interfaces.IOnSessionEvent;
import com.wellebex.message.interfaces.IUserOperationCallback;
import com.wellebex.message.net.SessionEvents;
import com.wellebex.quote.application.H5QuoteApplication;
import com.wellebex.quote.base.QuoteSetting;
import com.wellebex.quote.packet.TDCPacket;
import com.wellebex.quote.utils.Tools;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 此类创建数据中心连接，处理网络信息发送
 */
@SuppressWarnings("deprecation")
public class TDCNetManager {

    private TDCSession session;

    /**
     * Pending packet requests keyed by packet id; an entry is removed when its reply arrives.
     */
    private HashMap<String, TDCRequest> requests = new HashMap<String, TDCRequest>();

    private TDCConnectionListener tdcConnectionListener;

    private final int QUEUE_SIZE = 20;

    /**
     * Messages sent while the session was down, oldest first, capped at QUEUE_SIZE and each valid
     * for delayTime milliseconds.
     */
    private final List<MessageModel> messageModels = new LinkedList<TDCNetManager.MessageModel>();

    private final int delayTime = 1000 * 60;

    private String templatePath;

    private String appkey;

    private String appsecert;

    private Context context;


    public TDCNetManager(Context context, QuoteSetting setting) {

        templatePath = context.getFilesDir().getAbsolutePath() + "/";

        // 此广播接收器，用于当网络切换的时候，重新连接
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.context = context;
        // The receiver stays registered until destory, so every manager built here has to be
        // destroyed to unregister it.
        this.context.registerReceiver(mNetworkChangedReceiver, filter);

        appkey = setting.getAppKey();
        appsecert = setting.getAppSecret();
    }


    /**
     * 初始化连接
     *
     * @param addrs 数据中心地址（ip:端口，多个地址用逗号隔开）
     */
    public void setServerAddrs(String addrs) {

        session = new TDCSession();
        session.setName("quote_session");
        session.setServer(addrs);
        session.setTemplatePath(templatePath);
        session.setAppKey(appkey);
        session.setAppSecert(appsecert);
    }

    public void create(TDCConnectionListener connlistener) {

        tdcConnectionListener = connlistener;
        session.create(l1SessionEvent);
    }

    void destory(){

        if(this.context !=null){
            this.context.unregisterReceiver(mNetworkChangedReceiver);
        }

        if(session !=null){
            session.destroy();
        }

    }


    /**
     * 网络重新连接
     */
    public void reConnection() {

        // Only reinitiates when the network is up; TDCSession.initiate also skips a session that
        // is already initiated or initiating.
        if (Tools.isNetworkAvailable(H5QuoteApplication.getApplication())) {

            if (session != null) {
                session.initiate(l1SessionEvent);
            }
        }
    }


    private IOnSessionEvent l1SessionEvent = new IOnSessionEvent() {

        @Override
        public void onEvent(SessionEvents event, String message, IH5Session h5Session) {

            switch (event) {
                case TEMPLATE_SYNC_SUCCESS:

                    // Logs in with two null arguments once template sync succeeds.
                    h5Session.loginByUser(null, null, new IUserOperationCallback() {

                        @Override
                        public void onResponse(HashMap<String, String> args0, IH5Session args1) {

                            // The result entry is read as text and converted to an int, and that
                            // number is passed to the listener as errorNo.
                            int successflag = (int) Tools.toFloat(String.valueOf(args0.get("result")), -1);

                            if (tdcConnectionListener != null) {

                                String resultMessage = args0.get("userinfo_error");
                                tdcConnectionListener.onSucces(successflag, resultMessage);

                                // The queue is drained only when a listener is set and only while
                                // the session stays alive. Example: a message queued at elapsed
                                // time 10,000 ms and drained at 75,000 ms fails the check 10,000 +
                                // 60,000 > 75,000 and is discarded.
                                while (session.isAlive() && messageModels.size() > 0) {//从发送队列里取出请求，并发送
                                    MessageModel model = messageModels.remove(0);
                                    if (model.time + delayTime > SystemClock.elapsedRealtime()) {//未超时
                                        send(model.message, model.handler);
                                    }
                                }

                            }
                        }
                    });
                    break;
                // A failed connection triggers reConnection; events other than these two are
                // ignored.
                case CONNECTED_FAIL:

                    reConnection();
                    break;
            }
        }
    };

    /**
     * 创建消息
     *
     * @param biz
     * @param function
     * @return
     */
    public HsCommMessage createMessage(int biz, int function) {

        return session.createMessage(biz, function);
    }

    /**
     * 发送数据包
     *
     * @param packet
     * @param handler
     */
    public void sendTdcPacket(TDCPacket packet, TDCNetworkListener handler) {

        // A null packet is ignored, and no callback follows.
        if (packet != null) {

            TDCRequest request = new TDCRequest();
            request.setUserinfo(packet.getUserinfo());
            request.setHeader(packet.getHeader());
            request.setCallback(handler);
            // The request is stored before the send so the reply listener can find it by id; a
            // second packet with the same id replaces the first entry.
            requests.put(packet.getPakcetId(), request);

            session.sendMessage(packet.getMessage(), tdclistener);

        }

    }


    private INetworkResponse tdclistener = new INetworkResponse() {

        @Override
        public void handleMessage(IH5Session.MessageErrors error, HsCommMessage msg) {

            // The reply's user key carries the packet id after the first '#'. For example, "s#42"
            // gives "42", and a key with no '#' is used whole.
            String sessionid = msg.getHeaderRecord().getUserKey();
            int index = sessionid.indexOf("#");
            String packetId = sessionid;

            if (index != -1) {
                packetId = sessionid.substring(index + 1);
            }
            // remove makes each request answer at most once; a reply whose id is unknown, or whose
            // request has no callback, is dropped.
            TDCRequest request = requests.remove(packetId);
            if (request != null && request.getCallback() != null) {

                TDCResponse response = new TDCResponse(error, msg);
                if (request != null) {
                    response.setUserinfo(request.getUserinfo());
                    response.setHeader(request.getHeader());
                }
                request.getCallback().onTDCResponse(response);
            }
        }
    };

    /**
     * 发送消息便捷方法
     *
     * @param msg
     * @param handler
     */
    public void send(HsCommMessage msg, INetworkResponse handler) {

        // While the session is down, the message is queued and a reconnect is tried; it is sent
        // later from the login callback.
        if (session.isAlive()) {
            session.send(msg, handler);
        } else {
            reConnection();

            // /当发送一条消息时,如果这个时候刚好掉线了 此时的做法是 将此条消息进行存储起来知道连接到服务器之后将其发送出去
            // 如果在 1 分钟之内仍然没有连接上 那么将此条消息直接抛弃
            MessageModel model = new MessageModel();
            model.message = msg;
            model.handler = handler;
            model.time = SystemClock.elapsedRealtime();
            // At capacity the oldest entry is dropped first: with 20 queued, the 21st message
            // evicts the first one.
            if (messageModels.size() >= QUEUE_SIZE) {
                messageModels.remove(0);
                messageModels.add(model);
            } else {
                messageModels.add(model);
            }
        }
    }

    /**
     * time holds the SystemClock.elapsedRealtime value at queueing, so expiry is unaffected by
     * wall clock changes.
     */
    private final class MessageModel {
        HsCommMessage message;
        INetworkResponse handler;
        long time;
    }

    /**
     * 网络切换时通知广播reciever
     */
    private BroadcastReceiver mNetworkChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Every connectivity broadcast, whether the network came or went, leads to a reconnect
            // attempt that reConnection filters.
            reConnection();
        }

    };


    @Deprecated
    public HsCommMessage createMessage(int biz, int function, int businessNo) {

        return session.createMessage(biz, function, businessNo);
    }

    @Deprecated
    public void setPushCallback(INetworkServerPush callback) {
        session.setPushCallback(callback);
    }

}

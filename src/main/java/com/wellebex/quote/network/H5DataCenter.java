/*
 * Process-wide entry point that opens the quote connection and preloads market data. getInstance
 * hands out one lazily built instance, and initSession builds a TDCNetManager for it. When the
 * manager's connection listener reports error number 0, the instance requests the market type list
 * and the XSHE and XSHG code lists. Each request is tagged with a userinfo string, and the shared
 * handler routes each response back by that tag. sendPacket and the message helpers forward to the
 * same manager, which destory releases.
 */
package com.wellebex.quote.network;

import android.content.Context;

import com.wellebex.message.HsCommMessage;
import com.wellebex.message.interfaces.INetworkResponse;
import com.wellebex.message.interfaces.INetworkServerPush;
import com.wellebex.quote.application.H5QuoteApplication;
import com.wellebex.quote.base.QuoteSetting;
import com.wellebex.quote.packet.TDCPacket;
import com.wellebex.quote.packet.TDCQuoteMarketCodesPacket;
import com.wellebex.quote.packet.TDCQuoteMarketTypesPacket;
import com.wellebex.quote.utils.Tools;

/**
 * 数据中心，使用此类会用于所有数据的加载和处理
 */
public class H5DataCenter {


    private TDCNetManager tdcNetManager;

    private Context mContext;

    /**
     * Called by TDCNetManager after each login attempt; any nonzero errorNo skips all three
     * preload requests.
     */
    private TDCConnectionListener tdcConnectionListener = new TDCConnectionListener() {

        @Override
        public void onSucces(int errorNo, String errorMessage) {
            if (errorNo == 0) {

                loadMarketInfo();
                loadXSHECodeInfo();
                loadXSHGCodeInfo();
            }
        }
    };


    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully constructed
     * instance.
     */
    private static volatile H5DataCenter instance;
    private static Object lock = new Object();

    public static H5DataCenter getInstance() {
        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // inner one stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new H5DataCenter();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化连接
     *
     * @param context
     */
    public void initSession(final Context context, QuoteSetting setting) {
        // Only the first call, or the first after destory, builds the manager. Later calls return
        // without effect, even with a different context or setting.
        if (this.tdcNetManager == null) {
            // Locks on the instance, not on the static lock, so this guards only the manager
            // field.
            synchronized (H5DataCenter.this) {
                if (this.tdcNetManager == null) {
                    loadCache();
                    this.mContext = context;
                    this.tdcNetManager = new TDCNetManager(mContext, setting);
                    // setServerAddrs must run before create, because it builds the session that
                    // create uses.
                    this.tdcNetManager.setServerAddrs(setting.getIp());
                    this.tdcNetManager.create(tdcConnectionListener);
                }
            }
        }
    }

    /**
     * 释放所有资源
     */
    public void destory() {
        // tdcNetManager is cleared afterwards, so a later initSession on this instance
        // reconnects.
        if (this.tdcNetManager != null) {
            this.tdcNetManager.destory();
            this.tdcNetManager = null;
        }
    }


    /**
     * 加载缓存数据
     */
    private void loadCache() {
    }


    /**
     * 请求市场信息
     */
    private void loadMarketInfo() {

        // Twelve market type codes go out in one request, and its reply is tagged "markets".
        String[] market_types = new String[]{"XSHG", "XSHE", "XHKG-I", "XHKG-M", "XHKG-G", "XHKG-N", "XHKG-E", "XBHS", "XBHK", "NEEQ", "XHKG-SS", "XHKG-SZ"};

        TDCQuoteMarketTypesPacket packet_market_type = new TDCQuoteMarketTypesPacket();
        packet_market_type.setCodeTypes(market_types);
        packet_market_type.setUserInfo("markets");
        packet_market_type.sendPacket(handler);
    }

    /**
     * 请求深圳市场所有股票信息
     */
    private void loadXSHECodeInfo() {
        String market_code = "XSHE";

        TDCQuoteMarketCodesPacket packet = new TDCQuoteMarketCodesPacket();
        packet.setCodeTypes(market_code);
        // The tag becomes "codes_XSHE", which matches one branch of handler.
        packet.setUserInfo("codes_" + market_code);
        packet.sendPacket(handler);
    }

    /**
     * 请求上海市场所有股票信息
     */
    private void loadXSHGCodeInfo() {
        String market_code = "XSHG";

        TDCQuoteMarketCodesPacket packet = new TDCQuoteMarketCodesPacket();
        packet.setCodeTypes(market_code);
        packet.setUserInfo("codes_" + market_code);
        packet.sendPacket(handler);
    }


    /**
     * 结果返回统一处理中心
     */
    private TDCNetworkListener handler = new TDCNetworkListener() {

        @Override
        public void onTDCResponse(TDCResponse response) {

            if (response.getUserinfo().equals("markets")) {//获取市場列表

                if (response.getErrorNo() == 0) {

                    TDCQuoteMarketTypesPacket packet = new TDCQuoteMarketTypesPacket(response);
                    //TODO  缓存市場信息
                }
            } else if (response.getUserinfo().equals("codes_XSHG")) {//获取上海交易所代码列表

                if (response.getErrorNo() == 0) {

                    TDCQuoteMarketCodesPacket packet = new TDCQuoteMarketCodesPacket(response);
                    //TODO  缓存股票代码信息
                }
            } else if (response.getUserinfo().equals("codes_XSHE")) {//获取深圳交易所代码列表

                if (response.getErrorNo() == 0) {

                    TDCQuoteMarketCodesPacket packet = new TDCQuoteMarketCodesPacket(response);
                    //TODO  缓存股票代码信息
                }
            }
        }
    };


    @Deprecated
    public void send(HsCommMessage msg, INetworkResponse handler) {

        // With no manager yet, or after destory, the message is dropped and handler gets no reply.
        if (this.tdcNetManager != null) {
            this.tdcNetManager.send(msg, handler);
        }
    }

    @Deprecated
    public HsCommMessage createMessage(int biz, int function, int businessNo) {

        return this.tdcNetManager.createMessage(biz, function, businessNo);
    }

    @Deprecated
    public void setPushCallback(INetworkServerPush callback) {

        this.tdcNetManager.setPushCallback(callback);
    }


    public HsCommMessage createMessage(int biz, int function) {

        return this.tdcNetManager.createMessage(biz, function);
    }


    public void sendPacket(TDCPacket packet, TDCNetworkListener handler) {

        // Without network, or before initSession, the packet is dropped and the handler is never
        // called; nothing is queued, unlike TDCNetManager.send.
        if (Tools.isNetworkAvailable(H5QuoteApplication.getApplication())) {// 判断网络可用，有网络，才去连接服务器

            if (this.tdcNetManager != null) {

                this.tdcNetManager.sendTdcPacket(packet, handler);
            }
        }
    }


}

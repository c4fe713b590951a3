/*
 * Builds the network packets for loading and deleting collected items and turns their responses
 * into calls on the view. Each request carries the token from Config and, when given, an encrypted
 * open id, and registers this presenter as the callback for that packet's PACKET_UUID. The success
 * and token-expiry callbacks compare the returned action id with the stored packets' ids to tell
 * list responses from delete responses. A list response is parsed into items, and a delete
 * response succeeds only when its data field is "true".
 */
package com.wellebex.collect;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.modle.CollectDataBean;
import com.wellebex.modle.CollectItems;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.mine.CollectPacket;
import com.wellebex.packet.mine.DeletePacket;
import com.wellebex.utils.ReqType;
import com.wellebex.utils.SecurityUtil;

import java.util.List;

import org.json.JSONObject;

public class CollectPresenter implements CollectContract.CollectPresent, NetResultCallBack {

    /**
     * These packets hold the most recent list and delete requests. Responses are matched against
     * their PACKET_UUID, so a newer request of the same kind replaces the id that is matched.
     */
    private CollectPacket collectPacket;
    private DeletePacket deletePacket;
    private CollectContract.CollectView mView;

    public CollectPresenter(CollectContract.CollectView view) {
        mView = view;
        // The presenter registers itself with the view at construction, so the view can call start
        // and the request methods without further setup.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.onInitView();
    }

    @Override
    public void RequestList(String openId) {

        collectPacket = new CollectPacket();
        Head head = new Head();
        // The token is read from Config each time a request is built, so a refreshed token is
        // picked up on retry.
        head.setAuthorization(Config.getToken());
        collectPacket.setHead(head);

        // A null or empty open id sends no openId parameter. If encryption throws, the stack trace
        // is printed and the unencrypted id is sent instead.
        if (!TextUtils.isEmpty(openId)) {
            try {
                openId = SecurityUtil.encrypt(openId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            collectPacket.setInfoByParam("openId", openId);
        }

        NetExecutor netExecutor = new NetExecutor(collectPacket);
        netExecutor.registNotify(collectPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void RequestDelete(String id,String openId) {

        deletePacket = new DeletePacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        deletePacket.setHead(head);

        // A null or empty id adds no id parameter; the open id below is handled the same way as in
        // RequestList.
        if (!TextUtils.isEmpty(id)) {
            deletePacket.setInfoByParam("id", id);
        }
        if (!TextUtils.isEmpty(openId)) {
            try {
                openId = SecurityUtil.encrypt(openId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            deletePacket.setInfoByParam("openId", openId);
        }
        NetExecutor netExecutor = new NetExecutor(deletePacket);
        netExecutor.registNotify(deletePacket.PACKET_UUID, this);
        netExecutor.excute();

    }

    /**
     * The presenter takes no action when a request starts.
     */
    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        if (data != null) {
            // A null data string is ignored for both request kinds, and an action id that matches
            // neither packet does nothing.
            if (actonId != null && actonId.equals(collectPacket.PACKET_UUID)) {
                //获取到收藏数据
                CollectDataBean collectDataBean = JSON.parseObject(data, CollectDataBean.class);
                List<CollectItems> mItemsItems = collectDataBean.getItems();
                // When the parsed body has no items list, the view is left unchanged.
                if (mItemsItems != null) {
                    mView.showCollectRecycleView(mItemsItems);
                }
            } else if (actonId != null && actonId.equals(deletePacket.PACKET_UUID)) {
                //删除请求
                try {
                    JSONObject result_ = new JSONObject(data);
                    String mData = result_.getString("data");
                    // Only the literal string "true" in the data field counts as success. Any
                    // other value is handed to the view as the error text, and a parse error is
                    // logged and reported to the view as a failure.
                    if (!TextUtils.isEmpty(mData) && mData.equals("true")) {
                        //  删除成功
                        mView.deleteDataUpdateRView();
                    }else{
                        mView.RequestFailed(mData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.RequestFailed(e.toString());
                }
            }
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        // Every failure reaches the view as a message, whichever request produced it.
        mView.RequestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {
        //重新请求token
        if (actionId != null && collectPacket != null && actionId.equals(collectPacket.PACKET_UUID)) {
            // The ReqType tells the view which request to repeat once it has obtained a new token.
            mView.reqToken(ReqType.COLLECT_LIST);
        } else if (actionId != null && deletePacket != null && actionId.equals(deletePacket.PACKET_UUID)) {
            mView.reqToken(ReqType.DELETED_COLLECT);
        }

    }
}

/*
 * Turns list requests from the news view into NewsPacket network calls and routes replies back to
 * it. Each RequestList builds a fresh packet carrying the current token as Authorization and the
 * paging parameters, registers this presenter under the packet's UUID and starts a NetExecutor. A
 * reply is parsed with fastjson into NewsDataBean; its items go to showRecycleView, while a
 * missing item list, a parse exception or a network failure goes to requestFailed.
 */
package com.wellebex.news;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.model.NewsDataBean;
import com.wellebex.model.NewsItems;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.stock.NewsPacket;
import com.wellebex.utils.ReqType;

import java.util.List;

public class NewsPresenter  implements NewsContract.NewsPresenter , NetResultCallBack {

    private NewsContract.NewsView mView;
    NewsPacket mPacket;

    public NewsPresenter(NewsContract.NewsView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void RequestList(String stockCode, int pageSize, int pageNo) {
        mPacket = new NewsPacket();

        Head head = new Head();
        head.setAuthorization(Config.getToken());
        mPacket.setHead(head);

        // A null or empty stock code is left out of the parameters rather than sent blank.
        if (!TextUtils.isEmpty(stockCode)) {
            mPacket.setInfoByParam("stockCode", stockCode);
        }
        mPacket.setInfoByParam("pageSize", pageSize);
        mPacket.setInfoByParam("pageNo", pageNo);

        NetExecutor netExecutor = new NetExecutor(mPacket);
        netExecutor.registNotify(mPacket.PACKET_UUID, this);
        netExecutor.excute();

    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actionId, String data) {
        try {
            NewsDataBean companyDataBean = JSON.parseObject(data, NewsDataBean.class);
            List<NewsItems> list = companyDataBean.getItems();
            if(list != null){
                mView.showRecycleView(list);
            }else{
                mView.requestFailed(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.requestFailed(data);
        }


    }

    @Override
    public void onFailed(String actionId, String msg) {
        mView.requestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {
        // mPacket is replaced on every RequestList, so only a token demand for the latest packet
        // asks the view to refresh the token.
        if (actionId != null && mPacket != null && actionId.equals(mPacket.PACKET_UUID))
            mView.reqToken(ReqType.ZXG_NEWS_LIST);
    }
}

/*
 * Builds a notice query packet for each list request, sends it through NetExecutor with itself as
 * the result callback, and turns the reply into view calls. Parsed items go to showRecycleView. A
 * missing item list, a parse error or a network failure goes to requestFailed, and a token request
 * for the latest packet goes to reqToken.
 */
package com.wellebex.notice;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.config.Config;
import com.wellebex.model.NewsDataBean;
import com.wellebex.model.NewsItems;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.data.Head;
import com.wellebex.packet.stock.NoticePacket;
import com.wellebex.utils.ReqType;

import java.util.List;

public class NoticePresenter implements NoticeContract.NoticePresenter, NetResultCallBack {

    private NoticeContract.NoticeView mView;

    NoticePacket mPacket;

    public NoticePresenter(NoticeContract.NoticeView view) {
        mView = view;
        mView.setPresenter(this);
    }


    @Override
    public void start() {

    }


    @Override
    public void RequestList(String stockcode, int pagesize, int pageNo) {
        // Each call creates a fresh packet that replaces mPacket, so onReqToken reacts only to the
        // UUID of the most recent request.
        mPacket = new NoticePacket();
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        mPacket.setHead(head);
       // With an empty code the stockCode parameter is left out and only the paging values are
       // sent.
       if (!TextUtils.isEmpty(stockcode)) {
            mPacket.setInfoByParam("stockCode", stockcode);
        }
        mPacket.setInfoByParam("pageSize", pagesize);
        mPacket.setInfoByParam("pageNo", pageNo);
        NetExecutor netExecutor = new NetExecutor(mPacket);
        netExecutor.registNotify(mPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String id) {

    }

    @Override
    public void onSuccess(String id, String data) {

        try {
            NewsDataBean companyDataBean = JSON.parseObject(data, NewsDataBean.class);


            List<NewsItems> list = companyDataBean.getItems();

            if (list != null) {
                mView.showRecycleView(list);
            } else {
                mView.requestFailed(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.requestFailed(data);
        }
    }

    @Override
    public void onFailed(String id, String msg) {
        mView.requestFailed(msg);
    }

    @Override
    public void onReqToken(String id, String msg) {
        if (id != null) {
            if (mPacket != null && id.equals(mPacket.PACKET_UUID)) {
                mView.reqToken(ReqType.ZXG_NOTICE_LIES);
            }
        }
    }

}

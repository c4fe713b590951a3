/*
 * Keeps the self-selected stock list in step between local storage, reached through MystockUtils,
 * and the server. selfStockDownLoad sends a download packet through NetExecutor with this object
 * as the callback. onSuccess then saves the server entries not already stored locally, and 500 ms
 * later calls uploadSelfStock, which posts the whole local list as JSON built by getSelfJsonStr.
 * Both directions return at once without a context or when Config.isLogined is false. StockList is
 * the JSON shape of one entry in both directions.
 */
package com.wellebex.quote.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.wellebex.config.Config;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.Retrofit.NetServer;
import com.wellebex.network.Retrofit.RetrofitWrapper;
import com.wellebex.network.data.Head;
import com.wellebex.packet.stock.SelfStockUDPacket;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.utils.SecurityUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:自选股上传下载工具类
 */
public class UploadOrDownUtils implements NetResultCallBack {

    SelfStockUDPacket mUDPacket;
    /**
     * Set by selfStockDownLoad and read later in the asynchronous onSuccess, so onSuccess relies
     * on a download having been started first. A later download replaces it.
     */
    Context mContext;

    /**
     * @param ctx:上下文
     * @Title: uploadSelfStock
     * @Description: 自选股上传
     */
    @SuppressLint("CheckResult")
    public void uploadSelfStock(Context ctx) {
        if (ctx == null || !Config.isLogined) return;
        SelfStockUDPacket packet = new SelfStockUDPacket(SelfStockUDPacket.Type.UPLOAD);
        RetrofitWrapper wrapper = new RetrofitWrapper(packet);
        NetServer mServer = wrapper.getServer();
        // The body is built on the calling thread from the local list. If getSelfJsonStr fails, it
        // returns "" and that empty body is still posted.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getSelfJsonStr(ctx));
        // The request runs on the io scheduler, and the reply is delivered on the Android main
        // thread.
        mServer.ReqSelfStockUpload(body).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // Success is logged only when "data" is exactly the text "true". A reply
                        // without "data" is read for "error_info", and if that key is missing too,
                        // getString throws and the catch prints the trace.
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject != null && jsonObject.has("data")) {
                            String mData = jsonObject.getString("data");
                            if (!TextUtils.isEmpty(mData) && mData.equals("true")) {
                                System.out.println("自选股上传成功：" + data.toString());
                            }
                        } else {
                            String error_info = jsonObject.getString("error_info");
                            if (!TextUtils.isEmpty(error_info)) {
                                System.out.println("自选股上传失败：" + data.toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport and response errors from the request end here and are only printed.
                System.out.println("自选股上传失败" + e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * @param context
     * @Title: selfStockDownLoad
     * @Description: 自选股下载
     */
    public void selfStockDownLoad(Context context) {
        if (context == null || !Config.isLogined) return;
        this.mContext = context;
        String openId = "";
        try {
            // openId is the encrypted login uid. If encryption throws, the empty string is sent
            // instead.
            openId = SecurityUtil.encrypt(Config.getLoginUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The packet carries the token in its head and openId as a parameter. This object is
        // registered under the packet's PACKET_UUID before excute starts the request.
        mUDPacket = new SelfStockUDPacket(SelfStockUDPacket.Type.DOWNLOAD);
        Head head = new Head();
        head.setAuthorization(Config.getToken());
        mUDPacket.setHead(head);
        mUDPacket.setInfoByParam("openId", openId);
        NetExecutor netExecutor = new NetExecutor(mUDPacket);
        netExecutor.registNotify(mUDPacket.PACKET_UUID, this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {
    }

    @Override
    public void onSuccess(String actonId, String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject != null && jsonObject.has("stockList")) {
                    // fastjson maps each element of "stockList" onto StockList through its
                    // stockCode and market properties.
                    JSONArray mData = jsonObject.getJSONArray("stockList");
                    if (mData != null) {
                        List<StockList> lists = JSON.parseArray(mData.toString(), StockList.class);
                        List<Stock> stocks = new ArrayList<>();
                        // Null entries are skipped. Each entry becomes a Stock whose codeType is
                        // the server's market value, and entries already stored locally are not
                        // added again.
                        for (StockList st : lists) {
                            if (st != null) {
                                Stock stock = new Stock();
                                stock.setStockCode(st.getStockCode());
                                stock.setCodeType(st.getMarket());
                                // 判断是否存在，如果已存在，跳过保存
                                if (!MystockUtils.isExistMystock(mContext, stock)) {
                                    stocks.add(stock);
                                }
                            }

                        }
                        // Runs even when nothing new was found, in which case an empty list is
                        // passed.
                        MystockUtils.saveMystockToPref(mContext, stocks, false);
                        System.out.println("自选股下载成功：" + data.toString());
                        // After saving, the merged local list is uploaded 500 ms later, so the
                        // server then holds both sets. new Handler() needs a Looper on the thread
                        // that delivers onSuccess.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                uploadSelfStock(mContext);
                            }
                        }, 500);
                    }
                } else {
                    // Same error_info fallback as the upload reply.
                    String error_info = jsonObject.getString("error_info");
                    if (!TextUtils.isEmpty(error_info)) {
                        System.out.println("自选股下载失败：" + data.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Download failures and token callbacks are ignored.
     */
    @Override
    public void onFailed(String actionId, String msg) {

    }

    @Override
    public void onReqToken(String actionId, String msg) {

    }

    /**
     * @param context
     * @return
     * @Title: getSelfJsonStr
     * @Description: 组装本地自选股json
     */
    @SuppressLint("NewApi")
    private String getSelfJsonStr(Context context) {
        String jsonString = "";
        // Any exception here, including from a null list in the loop, leaves the result as "".
        List<Stock> mystock = MystockUtils.getMystock(context);
        try {
            List<Stock> stocks = mystock;
            List<StockList> stockLists = new ArrayList<>();
            for (Stock stock : stocks) {
                if (stock != null) {
                    StockList stockList = new StockList();
                    stockList.setStockCode(stock.getStockCode());
                    stockList.setMarket(stock.getCodeType());
                    stockLists.add(stockList);
                }
            }
            JSONArray stockArray = new JSONArray();
            for (int i = 0; i < stockLists.size(); i++) {
                // Each entry goes through Gson and then org.json. Gson leaves out null fields by
                // default, so a stock without a code type has no "market" key.
                String mStr = new Gson().toJson(stockLists.get(i));
                JSONObject mObject = new JSONObject(mStr);
                stockArray.put(i, mObject);
            }
            // The result has the shape {"openId": <encrypted uid>, "stockList": [...]}. Every
            // backslash is deleted from the array text before it is embedded.
            jsonString = "{\"openId\": \"" + SecurityUtil.encrypt(Config.getLoginUid()) + "\"," + "\"stockList\":" + stockArray.toString().replace("\\", "") + "}";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Plain bean used as the Gson input for uploads and as the fastjson target for downloads; its
     * property names stockCode and market are the JSON keys.
     */
    public static class StockList {

        private String stockCode;
        private String market;

        public String getStockCode() {
            return stockCode;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }
    }

}

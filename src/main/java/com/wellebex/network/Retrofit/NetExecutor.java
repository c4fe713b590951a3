/*
 * Runs one BasePacket's request through a Retrofit NetServer and routes the outcome to the
 * NetResultCallBack registered under an action id. registNotify must be called with
 * packet.PACKET_UUID before excute, which looks up that callback and calls onStart at once. The
 * request runs on an io thread and its result arrives on the main thread, where onNext calls
 * onReqToken or onSuccess and onError calls onFailed.
 */
package com.wellebex.network.Retrofit;

import android.text.TextUtils;

import com.wellebex.network.data.BasePacket;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import org.json.JSONObject;

/***
 * 执行网络请求
 * 1.开启网络请求线程并处理请求库结果包通知
 * 2.管理业务层通知注册、解除注册和非注册业务通知处理。
 */
public class NetExecutor {
    private static NetExecutor executor;
    private BasePacket packet;
    private NetServer mServer;
    @Retention(RetentionPolicy.SOURCE)
    public @interface MethodType{
        int METHOD_GET = 0;
        int METHOD_POST = 1;
    }
    /**
     * One callback per action id; registNotify ignores a second registration for the same id until
     * unRegistNotify removes the first.
     */
    private HashMap<String, NetResultCallBack> notifys=new HashMap<String,NetResultCallBack>();

    public NetExecutor(BasePacket packet) {
        this.packet=packet;
        RetrofitWrapper wrapper = new RetrofitWrapper(packet);
        mServer = wrapper.getServer();
    }

    /***
     * 网络请求调用，需根据需求添加对应的接口方法
     */
    public void excute(){
        Observable<String> observable = null;

        //收到任务，通知业务层开始
        NetResultCallBack callBack=notifys.get(packet.PACKET_UUID);
        // Needs a callback registered for PACKET_UUID; with none, this call throws before any
        // request starts.
        callBack.onStart(packet.PACKET_UUID);
        // Type 0 sends a GET with query parameters and type 1 a form-encoded POST, as NetServer's
        // annotations define.
        switch (packet.getMethodType()) {
            case MethodType.METHOD_GET:
                observable = mServer.getRequest(packet.getUrl(),packet.getParams());
                break;
            case MethodType.METHOD_POST:
                observable = mServer.postRequest(packet.getUrl(), packet.getParams());
                break;
        }

        observable.subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(getObserver(packet.PACKET_UUID));//请求接口，添加响应操作
    }

    /**
     * The callback is looked up by action id each time an event arrives, not when subscribing.
     */
    private Observer<String> getObserver(final String actionId){
        Observer<String> observer = new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String data) {
                NetResultCallBack callBack=notifys.get(actionId);

                try {
                    JSONObject object = new JSONObject(data);
                    if (object != null) {
                        String error_no = object.getString("error_no");
                        String error_info = object.getString("error_info");
                        // Example: a body with error_no "999" goes to onReqToken with its
                        // error_info; "0" or any other code goes on to onSuccess.
                        if (!TextUtils.isEmpty(error_no) && error_no.equals("999")) {
                            callBack.onReqToken(actionId, error_info);
                            return;
                        }
                    }
                } catch (Exception e) {
                    // A body that is not a JSON object, or that lacks error_no or error_info,
                    // throws while parsing and still reaches onSuccess as raw text.
                    callBack.onSuccess(actionId, data);
                    return;
                }
                callBack.onSuccess(actionId, data);
            }

            @Override
            public void onError(Throwable e) {
                NetResultCallBack callBack = notifys.get(actionId);
                // Only the message text is passed on, and it may be null.
                callBack.onFailed(actionId, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        return observer;
    }

    public void registNotify(String actionId,NetResultCallBack callBack){
        if(!notifys.containsKey(actionId)){
            notifys.put(actionId,callBack);
        }
    }
    public void unRegistNotify(String actionId){
        if(notifys.containsKey(actionId)){
            notifys.remove(actionId);
        }
    }
}

/*
 * Presenter for the topic screen. Its constructor keeps the context and the view and registers
 * itself with the view, while its network callbacks change no state.
 */
package com.wellebex.info.home.topic;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.network.Retrofit.NetResultCallBack;

public class TopicPresenter implements TopicContract.TopicPresenter,NetResultCallBack{
    private TopicContract.TopicView mView;
    Context context;
    /**
     * The view must be non-null, because setPresenter is called on it straight away.
     */
    public TopicPresenter(Context context,TopicContract.TopicView mView){
        this.context=context;
        this.mView=mView;
        mView.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        if(!TextUtils.isEmpty(data)){

        }
    }

    @Override
    public void onFailed(String actionId, String msg) {

    }

    @Override
    public void onReqToken(String actionId, String msg) {

    }
}

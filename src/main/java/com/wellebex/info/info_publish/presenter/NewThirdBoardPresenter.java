/*
 * Attaches itself to the view through setPresenter in the constructor and implements
 * NetResultCallBack. The bodies of start and of every callback are empty, so no request is sent
 * and no view method is called here.
 */
package com.wellebex.info.info_publish.presenter;

import com.wellebex.network.Retrofit.NetResultCallBack;

public class NewThirdBoardPresenter implements NewThirdBoardContract.NewThirdBoardPresenter,NetResultCallBack {
    private NewThirdBoardContract.NewThirdBoardView mView;
    public NewThirdBoardPresenter(NewThirdBoardContract.NewThirdBoardView view){
        mView=view;
        view.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {

    }

    @Override
    public void onFailed(String actionId, String msg) {

    }

    @Override
    public void onReqToken(String actionId, String msg) {

    }
}

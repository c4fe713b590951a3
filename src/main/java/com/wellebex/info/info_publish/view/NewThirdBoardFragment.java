/*
 * Placeholder tab for the new third board that only inflates fragment_new_third_board and holds a
 * NewThirdBoardPresenter; initView and showRecycleView do nothing, so only the layout is shown.
 */
package com.wellebex.info.info_publish.view;

import android.content.Context;
import android.view.View;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.info.R;
import com.wellebex.info.info_publish.presenter.NewThirdBoardContract;
import com.wellebex.info.info_publish.presenter.NewThirdBoardPresenter;

/**
 * 新三板显示界面
 * */

public class NewThirdBoardFragment extends HsAbstractFragment implements  NewThirdBoardContract.NewThirdBoardView {

    NewThirdBoardContract.NewThirdBoardPresenter mPresenter;

    public NewThirdBoardFragment() {
        new NewThirdBoardPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_third_board;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void setPresenter(NewThirdBoardContract.NewThirdBoardPresenter presenter) {
        // A null presenter leaves the current one in place.
        if(presenter!=null){
            mPresenter=presenter;
        }
    }

    @Override
    public View getTabTitleView(Context ctx) {
        return null;
    }

    @Override
    public void showRecycleView() {

    }
}

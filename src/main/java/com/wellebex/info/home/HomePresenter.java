/*
 * Presenter for the home screen that binds itself to the view and sets the view's text on start.
 */
package com.wellebex.info.home;

public class HomePresenter implements HomeContract.HomePresenter{

    private HomeContract.HomeView mView;

    public HomePresenter(HomeContract.HomeView mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.setText();
    }
}

/*
 * Registers itself with the given view through setPresenter during construction; start does
 * nothing.
 */
package com.wellebex.info.home.video;

public class VideoPresenter implements VideoContract.VideoPresenter {

    private VideoContract.VideoView mView;

    public VideoPresenter(VideoContract.VideoView mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

}

/*
 * Registers itself with the given view through setPresenter in its constructor; start, which the
 * view calls from onResume, does nothing.
 */
package com.wellebex.info.info_publish;

public class InfoPublishPresenter implements InfoPublishContract.InfoPublishPresenter  {

    private InfoPublishContract.InfoPublishView mView;

    public InfoPublishPresenter(InfoPublishContract.InfoPublishView view) {
        this.mView = view;

        mView.setPresenter(this);

    }

    @Override
    public void start() {

    }


}

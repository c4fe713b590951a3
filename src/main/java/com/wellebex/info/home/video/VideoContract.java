/*
 * Pairs the video screen's view interface with its presenter interface, adding no members.
 */
package com.wellebex.info.home.video;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;

public interface VideoContract {
    interface VideoView extends HomeBaseView<VideoPresenter> {

    }

    interface VideoPresenter extends BasePresenter {

    }
}

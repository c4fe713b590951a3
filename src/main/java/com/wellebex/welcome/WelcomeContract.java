/*
 * Pairs the welcome screen with its presenter. The presenter starts the view and fetches ads from
 * two sources, and the view shows each result or moves on.
 */
package com.wellebex.welcome;

import android.graphics.Bitmap;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;

public interface WelcomeContract {

    interface WelcomeView extends BaseView<WelcomePresenter> {
        //页面初始化
        void onInitView();
        //设置广告图片
        void setAdImg(Bitmap bitmap);
        //设置CFW广告图片
        void setCFAdImg(String path,String url);
    }

    interface WelcomePresenter extends BasePresenter {
        //请求广告数据
        void RequestAdImage();
        //请求CFW广告
        void RequestCFWAdImage();
    }
}

package com.wellebex.mine;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;

/**
 * “我的”页：查询未读消息数
 */
public interface MineContract {
    interface MineView extends BaseView<MinePresenter> {
        void showNewsCount(int count);
    }

    interface MinePresenter extends BasePresenter {
        void RequestNewsCount(String token);
    }
}

/*
 * Pairs the my-stock view and presenter types, which add nothing to their base interfaces.
 */
package com.wellebex.mystock;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;

public interface MyStockContract {
    interface MyStockView extends BaseView<MyStockPresenter>{

    }
    interface MyStockPresenter extends BasePresenter{

    }
}

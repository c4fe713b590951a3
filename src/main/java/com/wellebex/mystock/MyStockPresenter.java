/*
 * Keeps the view it was built with and registers itself on that view at once; start does nothing.
 */
package com.wellebex.mystock;

public class MyStockPresenter implements MyStockContract.MyStockPresenter {
    private MyStockContract.MyStockView mView;

    public MyStockPresenter(MyStockContract.MyStockView mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

}

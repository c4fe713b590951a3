package com.wellebex.quote.view.base;

import android.view.View;

/**
 * 和View相关的点击监听接口
 */
public interface IOnclickListener {


    /**
     * 点击回调
     */
    void onClick(View view);


}

/*
 * View side of the presenter pattern: each view receives its presenter through setPresenter.
 */
package com.wellebex.base;

/**
 * 介绍：基础view 表示View层的回调
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}

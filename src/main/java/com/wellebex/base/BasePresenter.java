package com.wellebex.base;

/**
 * 介绍：基础Presenter 表示作用于View的接口，Presenter.java 不继承任何类
 */
public interface BasePresenter {
    /**
     * Common entry point that every presenter implements.
     */
    void start();
}

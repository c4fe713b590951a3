/*
 * Inflates the subclass layout into rootView when the view is created, then hands control to
 * initView, which can look up widgets because rootView is assigned first.
 */
package com.wellebex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：把 getLayoutId() 填充为 rootView，然后调用 initView()。
 * mPresenter 由子类的 setPresenter 赋值，子类自己决定何时调用 mPresenter.start()。
 */
public abstract class HsAbstractFragment extends Fragment {

    protected View rootView;
    protected BasePresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }

    protected abstract int getLayoutId();

    /**
     * rootView 已填充后调用，用 rootView.findViewById 取控件
     */
    protected abstract void initView();
}

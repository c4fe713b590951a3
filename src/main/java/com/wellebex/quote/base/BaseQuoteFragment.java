/*
 * Base fragment for quote screens: it inflates its layout once, caches the view, and runs view
 * setup and then listener setup, while a main-thread handler turns quote replies into
 * handleQuoteData calls with an int request code.
 */
package com.wellebex.quote.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseQuoteFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;
    protected View rootView;


    /**
     * Bound to the main looper, so subclasses may touch views inside handleQuoteData.
     */
    protected final HSQuoteHandler quoteHandler = new HSQuoteHandler(Looper.getMainLooper()) {
        @Override
        public void handleData(int funcNo, Object data, Object object) {
            // A null or non-Integer tag becomes Integer.MIN_VALUE, so a String tag, for example,
            // reaches subclasses as -2147483648.
            handleQuoteData(funcNo, data, object == null || !(object instanceof Integer) ?
                    Integer.MIN_VALUE : (int) object);
        }

        @Override
        public void handleError(int funcNo, Object errorInfo, Object object) {

        }

        @Override
        public void handleNoData(int funcNo, Object object) {

        }
    };

    protected void handleQuoteNoData(int funcNo) {

    }

    protected void handleQuoteError(int funcNo, Object errorInfo) {

    }

    protected void handleQuoteData(int funcNo, Object data, int requestCode) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        // onCreateView can run again after the view is destroyed; reusing rootView means init runs
        // only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(inflaterLayout(), container, false);
            init();
        }
        return rootView;
    }

    /**
     * Runs initView before initListener so that listeners can bind to views that have already been
     * found.
     */
    protected void init() {
        initView();
        initListener();
    }

    protected void initListener() {

    }

    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    @LayoutRes
    protected abstract int inflaterLayout();


}

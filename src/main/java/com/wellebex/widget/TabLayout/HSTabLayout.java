package com.wellebex.widget.TabLayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 首页标签栏: the support library's TabLayout under the app's name. Tab, OnTabSelectedListener,
 * setupWithViewPager, getTabAt and setTabMode are TabLayout's own.
 */
public class HSTabLayout extends TabLayout {

    public HSTabLayout(Context context) {
        super(context);
    }

    public HSTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

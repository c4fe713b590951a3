/*
 * Adds no behaviour beyond LinearLayout; each of its three constructors hands its arguments
 * straight to the superclass, so it can be created in code or inflated from layout XML.
 */
package com.wellebex.quote.view.kline;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LandKlineRightNavigation extends LinearLayout {
    public LandKlineRightNavigation(Context context) {
        super(context);
    }

    public LandKlineRightNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LandKlineRightNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

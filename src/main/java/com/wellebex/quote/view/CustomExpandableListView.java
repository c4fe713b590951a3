/*
 * Changes only the height constraint that ExpandableListView measures with; the width spec passes
 * through unchanged.
 */
package com.wellebex.quote.view;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * 放在滚动容器里的 ExpandableListView：按全部行的高度测量，由外层一起滚动。
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's 30-bit size field; with AT_MOST the list
        // sizes itself to its rows rather than the parent's limit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

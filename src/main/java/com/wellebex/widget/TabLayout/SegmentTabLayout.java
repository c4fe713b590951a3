/*
 * Builds a row of equal-width text segments and keeps one fragment per segment in a shared
 * container. setTabData must run first: it stores the activity and the fragment list, adds every
 * fragment hidden in one transaction, then selects segment 0. A click maps the tapped view's child
 * index to setCurrentTab, which recolours all segments and shows only the matching fragment.
 */
package com.wellebex.widget.TabLayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.widget.R;

import java.util.ArrayList;

/**
 * 分段标签: a row of segments; the selected segment's fragment is shown in a container, the
 * others are hidden.
 */
public class SegmentTabLayout extends LinearLayout {

    private FragmentActivity mActivity;
    private ArrayList<Fragment> mFragments;

    public SegmentTabLayout(Context context) {
        super(context);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * titles[i] is the segment of fragments.get(i); all fragments are added to containerViewId and
     * the first is shown.
     */
    public void setTabData(String[] titles, FragmentActivity activity, int containerViewId, ArrayList<Fragment> fragments) {
        mActivity = activity;
        mFragments = fragments;
        removeAllViews();
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(tabClickListener);
            // Width 0 with weight 1 splits the row equally among the segments.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment);
            // Adding every fragment hidden keeps them all in the container, so switching segments
            // only toggles visibility.
            transaction.hide(fragment);
        }
        transaction.commit();
        setCurrentTab(0);
    }

    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The child index is taken as the segment number, which holds because the row contains
            // only the segment views.
            setCurrentTab(indexOfChild(v));
        }
    };

    private void setCurrentTab(int position) {
        int selectColor = getResources().getColor(R.color._C8000B);
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The selected segment gets the accent colour as its fill with white text; all other
            // segments get the inverse.
            tab.setBackgroundColor(i == position ? selectColor : 0xFFFFFFFF);
            tab.setTextColor(i == position ? 0xFFFFFFFF : selectColor);
            // Segments beyond the fragment list are still recoloured, but they have no fragment to
            // show or hide.
            if (i < mFragments.size()) {
                if (i == position) {
                    transaction.show(mFragments.get(i));
                } else {
                    transaction.hide(mFragments.get(i));
                }
            }
        }
        transaction.commit();
    }
}

/*
 * Shows a swipeable guide: setUpViews makes one dot per image in the bottom row and a
 * FragmentPagerAdapter that creates each page Fragment by class name, passing its index, image and
 * page count as arguments. A page-change listener redraws the dots so only the selected one uses
 * dotOn. setActivity must come before setUpViews, because the adapter takes the activity's support
 * FragmentManager.
 */
package com.wellebex.welcome;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cfbond.cfw.R;

/**
 * 引导页：左右滑动的图片页（PageFragment，最后一页带进入按钮），底部是页码圆点
 */
public class PageFrameLayout extends FrameLayout {

    /**
     * 每页的 Fragment。按类名创建：它的进入按钮经 ToGoActUtils 通到主界面，按名字引用使本控件不必随主界面一起编译
     */
    private static final String PAGE_FRAGMENT = "com.wellebex.welcome.PageFragment";

    private FragmentActivity activity;
    private ViewPager viewPager;
    private LinearLayout dotLayout;

    public PageFrameLayout(Context context) {
        this(context, null);
    }

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.page_frame_layout, this, true);
        viewPager = (ViewPager) findViewById(R.id.page_view_pager);
        // The page_frame_layout layout must contain both ids; the casts and later calls depend on
        // them.
        dotLayout = (LinearLayout) findViewById(R.id.page_dot_layout);
    }

    /**
     * 引导页所在的页面，页用它的 FragmentManager 管理
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * @param pages  各页图片（mipmap）
     * @param dotOn  当前页圆点
     * @param dotOff 其他页圆点
     */
    public void setUpViews(final int[] pages, final int dotOn, final int dotOff) {
        // Old dots are cleared so a repeated setUpViews does not duplicate them.
        dotLayout.removeAllViews();
        for (int i = 0; i < pages.length; i++) {
            ImageView dot = new ImageView(getContext());
            // The first dot starts selected because the ViewPager opens on page 0.
            dot.setImageResource(i == 0 ? dotOn : dotOff);
            // Padding is 8 px on each side, not dp, so the spacing varies with screen density.
            dot.setPadding(8, 0, 8, 0);
            dotLayout.addView(dot);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putInt("imageId", pages[position]);
                bundle.putInt("count", pages.length);
                // FragmentPagerAdapter calls getItem only for a position it has no Fragment for
                // yet; the arguments Bundle is kept with the Fragment and restored if it is
                // recreated, e.g. with 3 images page 1 gets index 1, imageId pages[1] and count 3.
                return Fragment.instantiate(getContext(), PAGE_FRAGMENT, bundle);
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping to page 2 of 3 sets dots 0 and 1 to dotOff and dot 2 to dotOn.
                for (int i = 0; i < dotLayout.getChildCount(); i++) {
                    ((ImageView) dotLayout.getChildAt(i)).setImageResource(i == position ? dotOn : dotOff);
                }
            }
        });
    }
}

/*
 * Pages through one full-size image per URL in a ViewPager, with a translucent bottom bar showing
 * the current page's title and a row of dots. setViewUrls rebuilds the pages, dots and adapter,
 * and the page-change listener keeps the title and dots in step with the pager. Auto play is one
 * Runnable posted on this view; each place that starts it removes any pending copy first, and it
 * is removed on detach and whenever the scroll state changes. Images load only if setImageLoader
 * ran before setViewUrls.
 */
package com.wellebex.widget.HSBanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：每页一张图（由 ImageLoader 加载），底部显示当前页标题和圆点指示器，可自动翻页。
 */
public class BannerLayout extends RelativeLayout {

    /**
     * Milliseconds between automatic page turns, and before the first one.
     */
    private static final long PLAY_INTERVAL = 3000;

    private ViewPager pager;
    private TextView titleView;
    private LinearLayout indicator;
    private ImageLoader imageLoader;
    private OnBannerItemClickListener onBannerItemClickListener;
    private List<String> titles = new ArrayList<>();
    private List<ImageView> pages = new ArrayList<>();
    /**
     * Changed only by setAutoPlay; while false, startPlay posts nothing.
     */
    private boolean autoPlay;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first: with 3 pages, item 2 goes to (2 + 1) % 3 = 0;
            // startPlay posts this only when there is more than one page.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            // Re-posts itself, so turning continues until removeCallbacks is called.
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Added first so the bottom bar, added later, draws over the images.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int padding = dp(8);
        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding is 8dp and vertical padding half that, 4dp.
        bottomBar.setPadding(padding, padding / 2, padding, padding / 2);
        // Black at alpha 0x80, about half transparent.
        bottomBar.setBackgroundColor(0x80000000);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        // Zero width with weight 1 lets the title fill whatever width the dots leave.
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        indicator = new LinearLayout(context);
        bottomBar.addView(indicator);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Pins the bar to the banner's bottom edge.
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 手指拖动时暂停自动翻页，松开后重新计时
                removeCallbacks(playTask);
                // Automatic turns change the scroll state too, so the task's own re-post is
                // cancelled above and replaced here, and the next turn comes a full interval after
                // the page settles.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startPlay();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 未给定高度时按 375:190 的宽高比（与 app 里 banner 图一致）
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // With an exact width of 750 px, height = 750 * 190 / 375 = 380 px; integer division
            // drops any fraction.
            int height = MeasureSpec.getSize(widthMeasureSpec) * 190 / 375;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    /**
     * 设置图片地址和对应标题（两者按下标对应），重建所有页并回到第一页
     */
    public void setViewUrls(List<String> urls, List<String> titles) {
        // Copied, so later edits to the caller's list don't change the titles shown.
        this.titles = new ArrayList<>(titles);
        // 新列表交给新的 adapter，旧 adapter 的页不受影响
        pages = new ArrayList<>();
        // Dots are rebuilt along with the pages, one per URL.
        indicator.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position is captured per page, so the listener receives the index into urls.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            // Without a loader the page stays blank, and setting one later does not load pages
            // already built.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), urls.get(i), imageView);
            }
            pages.add(imageView);

            View dot = new View(getContext());
            // Every dot starts unselected; showPage(0) below marks the first.
            dot.setBackgroundResource(R.drawable.shape_point_unseleted);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.leftMargin = dp(4);
            indicator.addView(dot, dotParams);
        }
        // A new adapter over the new list makes the pager drop its old pages.
        pager.setAdapter(new BannerAdapter(pages));
        // Setting an adapter does not report a page selection, so the title and dots for page 0
        // are set here directly.
        showPage(0);
    }

    public void hideIndicator() {
        indicator.setVisibility(GONE);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Removing first keeps repeated calls from queueing two tasks.
        removeCallbacks(playTask);
        startPlay();
    }

    private void startPlay() {
        // With zero or one page there is nothing to turn to.
        if (autoPlay && pages.size() > 1) {
            postDelayed(playTask, PLAY_INTERVAL);
        }
    }

    private void showPage(int position) {
        // A page without a title clears the title text instead of throwing.
        titleView.setText(position < titles.size() ? titles.get(position) : null);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Only the dot at position gets the selected drawable; a position past the dot count
            // selects none.
            indicator.getChildAt(i).setBackgroundResource(i == position
                    ? R.drawable.shape_point_seleted : R.drawable.shape_point_unseleted);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer, since detaching removed it.
        removeCallbacks(playTask);
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // No page turn runs while the view is detached.
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private int dp(float dp) {
        // Converts dp to pixels at the current density; at density 2, dp(6) gives 12, with any
        // fraction truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Adapter over a fixed list of ready-built ImageViews; the pager adds and removes these same
     * views as it needs them, never creating new ones.
     */
    private static class BannerAdapter extends PagerAdapter {
        private final List<ImageView> pages;

        BannerAdapter(List<ImageView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView target);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}

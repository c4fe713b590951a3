/*
 * Drives a banner ViewPager from the parallel arrays given to init. RollAdapter creates one
 * ImageView per address and loads it with Glide, while a self-reposting Runnable advances the page
 * on a fixed interval. Each page selection, and init itself, runs showInfo to update the outside
 * title, labels and dot indicator for that index. Dragging pauses the timer, the idle state
 * restarts it, and detaching from the window stops it.
 */
package weiget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.hs_home.R;

/**
 * 自动轮播的广告图：每隔几秒翻到下一页（最后一页后回到第一页），
 * 翻页时更新标题、广告/视频角标和圆点，点击图片回调当前下标。
 */
public class RollViewPager extends ViewPager {

    /**
     * In milliseconds; used for the delay in startRoll and for each repost from rollTask.
     */
    private static final long ROLL_INTERVAL = 4000;

    private String[] images;
    private String[] titles;
    private String[] types;
    private TextView titleView;
    private ImageView advLabel;
    private ImageView videoLabel;
    /**
     * 圆点指示器（调用方传入 NoticeNum），当前页对应的圆点为选中状态
     */
    private NoticeNum noticeNum;
    private OnPagerClickCallback onPagerClickCallback;
    private RollAdapter adapter;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                // Modulo wraps after the last page: with 3 pages, page 2 advances to 0. With one
                // page or no adapter the page stays put, but the task keeps rescheduling.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, ROLL_INTERVAL);
        }
    };

    public RollViewPager(Context context) {
        this(context, null);
    }

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 手指拖动时停住，松开后重新计时
                if (state == SCROLL_STATE_DRAGGING) {
                    removeCallbacks(rollTask);
                } else if (state == SCROLL_STATE_IDLE) {
                    startRoll();
                }
            }
        });
    }

    /**
     * 各数组按下标一一对应；titleView、角标和圆点随当前页变化
     */
    public void init(String[] images, String[] titles, String[] types, TextView titleView, ImageView advLabel,
                     ImageView videoLabel, NoticeNum noticeNum, OnPagerClickCallback callback) {
        this.images = images;
        this.titles = titles;
        this.types = types;
        this.titleView = titleView;
        this.advLabel = advLabel;
        this.videoLabel = videoLabel;
        this.noticeNum = noticeNum;
        this.onPagerClickCallback = callback;
        adapter = new RollAdapter();
        setAdapter(adapter);
        // Shows page 0's title, labels and dot directly, without waiting for a page selection
        // event.
        showInfo(0);
    }

    public boolean isHasSetAdapter() {
        return adapter != null;
    }

    /**
     * 重新装上适配器，所有页重建并回到第一页
     */
    public void resetAdapter() {
        if (adapter != null) {
            setAdapter(adapter);
            showInfo(0);
        }
    }

    public void startRoll() {
        // Removing first keeps a single pending rollTask, so repeated calls do not speed up the
        // rotation.
        removeCallbacks(rollTask);
        postDelayed(rollTask, ROLL_INTERVAL);
    }

    public void stopRoll() {
        removeCallbacks(rollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    private void showInfo(int position) {
        // Also covers calls made before init. titles and types need at least as many entries as
        // images, or the lookups below throw.
        if (images == null || position >= images.length) {
            return;
        }
        titleView.setText(titles[position]);
        // 类型与首页列表一致：a1~a4 是广告，n3、a4 是视频
        String type = types[position] == null ? "" : types[position];
        advLabel.setVisibility(type.startsWith("a") ? View.VISIBLE : View.GONE);
        videoLabel.setVisibility(type.equals("n3") || type.equals("a4") ? View.VISIBLE : View.GONE);
        noticeNum.select(position);
    }

    private class RollAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(images[position])
                    .apply(new RequestOptions().placeholder(R.drawable.baner_errer_iamge).error(R.drawable.baner_errer_iamge))
                    .into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPagerClickCallback != null) {
                        // position is the adapter index captured when the page was created, so the
                        // callback receives that page's index.
                        onPagerClickCallback.onPagerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused: a removed ImageView is dropped, and instantiateItem builds and
            // reloads a fresh one when the page returns.
            container.removeView((View) object);
        }
    }

    public interface OnPagerClickCallback {
        void onPagerClick(int currentIndex);
    }
}

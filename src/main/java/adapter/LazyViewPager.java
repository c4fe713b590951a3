/*
 * Creates pages of a LazyViewpagerAdapter only when they are about to be seen. It does this by
 * marking a position as shown on the adapter and refreshing the data set, so the adapter swaps its
 * placeholder for a real view. showItem is reached from setCurrentItem, from onTouchEvent on lift
 * or cancel, and from postShowItem during a drag. scrollState is fed by the listener added in the
 * constructor and limits the drag path to real user drags.
 */
package adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 懒加载的 ViewPager：页面只在要显示时才由 LazyViewpagerAdapter 创建，
 * 即成为当前页、拖动时露出超过 initLazyItemOffset、或松手时正露在屏幕上。
 */
public class LazyViewPager extends ViewPager {

    /**
     * 拖动中，相邻页露出超过这个比例（0~1）就创建它
     */
    private float initLazyItemOffset = 0.5f;

    /**
     * Written only by the listener registered in the constructor; read by onPageScrolled and by
     * the runnables posted from postShowItem.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public LazyViewPager(Context context) {
        this(context, null);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    public void setInitLazyItemOffset(float initLazyItemOffset) {
        this.initLazyItemOffset = initLazyItemOffset;
    }

    @Override
    public void setCurrentItem(int item) {
        // The target is created before super switches pages, so the switch lands on a real page.
        showItem(item);
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        showItem(item);
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // Resting positions and settle animations are skipped, so neighbours are created here only
        // while the finger is dragging.
        if (offset == 0 || scrollState != SCROLL_STATE_DRAGGING) {
            return;
        }
        // 左边页露出 1 - offset，右边页露出 offset
        if (1 - offset > initLazyItemOffset) {
            postShowItem(position);
        }
        if (offset > initLazyItemOffset) {
            postShowItem(position + 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getWidth() > 0) {
            // 松手后会停在露出的两页之一，先把它们都建好
            int pageWidth = getWidth() + getPageMargin();
            // Example: width 1080 with margin 0 gives pageWidth 1080. A scrollX of 1620 gives left
            // 1, and the nonzero remainder 540 means page 2 is also partly visible, so both are
            // created.
            int left = getScrollX() / pageWidth;
            showItem(left);
            if (getScrollX() % pageWidth != 0) {
                showItem(left + 1);
            }
        }
        return super.onTouchEvent(ev);
    }

    private void postShowItem(final int position) {
        if (getLazyAdapter() == null || getLazyAdapter().isShown(position)) {
            return;
        }
        // 不在 onPageScrolled 里直接改动页面
        post(new Runnable() {
            @Override
            public void run() {
                // 松手后的自动滑动中换页面会打断滑动；目标页已在松手时建好
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    showItem(position);
                }
            }
        });
    }

    /**
     * 创建 position 处还没创建的页面，并保持当前的滚动位置
     */
    private void showItem(int position) {
        LazyViewpagerAdapter adapter = getLazyAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount() || adapter.isShown(position)) {
            return;
        }
        adapter.setShown(position);
        // The scroll offset is saved before the refresh and restored right after it, so the
        // visible content does not jump while pages are replaced.
        int scrollX = getScrollX();
        adapter.notifyDataSetChanged();
        scrollTo(scrollX, 0);
    }

    private LazyViewpagerAdapter getLazyAdapter() {
        PagerAdapter adapter = getAdapter();
        // Any other adapter type yields null, which turns every lazy path in this class into a
        // no-op.
        return adapter instanceof LazyViewpagerAdapter ? (LazyViewpagerAdapter) adapter : null;
    }
}

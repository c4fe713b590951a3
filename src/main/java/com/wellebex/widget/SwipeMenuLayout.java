/*
 * Lays the children out in one horizontal row and scrolls the whole view left to reveal the menu
 * children. onMeasure sizes the first child to the full width and sums the other children's widths
 * into menuWidth, which bounds every scroll. onInterceptTouchEvent decides when a horizontal move
 * becomes a drag, and onTouchEvent then follows the finger. A release, or a tap while the menu is
 * open, starts a Scroller animation that computeScroll plays out frame by frame.
 */
package com.wellebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可侧滑的行：第一个子 View 是内容，占满宽度；其余子 View 是菜单（如删除按钮），依次排在内容右边。
 * 手指向左滑拉出菜单，松手时拉出超过一半就展开，否则收回。
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Distance in pixels the finger must move horizontally from downX before the gesture counts as
     * a drag.
     */
    private final int touchSlop;
    private final Scroller scroller;
    private int menuWidth;
    private float downX, lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Reset on each pass so menuWidth counts only the current menu children; GONE children add
        // nothing.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // The content child is forced to exactly the row width, while each menu child keeps
            // its own layout width, capped at the row width.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                menuWidth += child.getMeasuredWidth();
            }
        }
        // The row is as tall as its tallest visible child, adjusted to the height spec, and as
        // wide as the spec size, so the menus lie beyond the right edge.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit side by side from x=0, each stretched to the row height; the menus
            // start where the content ends and stay off screen until scrollX grows.
            child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point is checked. Once a drag starts, the
                // parent is told not to intercept, so a scrolling parent stops taking this
                // gesture.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 菜单展开时点一下（内容或菜单项）就收回，这次点击照常交给子 View
                if (!dragging && getScrollX() != 0) {
                    smoothScrollTo(0);
                }
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent instead of the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the finger moves left, getX falls and scrollX rises. For example, lastX
                // 100, getX 90 and scrollX 0 give 10, which the next line clamps to the range
                // 0..menuWidth.
                int scrollX = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(scrollX, menuWidth)), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snap rule: with menuWidth 160, a release at scrollX 81 opens the menu to 160,
                // but a release at 80 closes it to 0, because 80 is not greater than 80.
                smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                break;
            default:
                break;
        }
        return true;
    }

    private void smoothScrollTo(int x) {
        // Animates from the current offset over 200 ms; invalidate causes a redraw, during which
        // computeScroll advances the animation.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current position and invalidates again, until the
        // animation has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}

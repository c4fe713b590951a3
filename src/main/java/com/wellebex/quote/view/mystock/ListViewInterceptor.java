/*
 * Dragging is split across three overrides. onInterceptTouchEvent claims the gesture when
 * ACTION_DOWN lands inside a row's handle and snapshots that row into a bitmap. onTouchEvent then
 * moves the snapshot and reports row changes, and dispatchDraw paints it over the children. A
 * non-null mDragBitmap is the shared flag that a drag is active, and it is cleared on up or
 * cancel. The list never reorders data itself; the listeners must do that.
 */
package com.wellebex.quote.view.mystock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.quote.R;

/**
 * 可拖动排序的列表：按住一行的拖动把手（R.id.iv_drag_id）上下拖，这一行的图像跟着手指走。
 * 手指每经过一行就回调 OnDragListener.drag(原位置, 新位置)，由调用方移动数据并隐藏新位置上的行；
 * 松手时回调 DropListener.drop(起始位置, 最终位置)。
 */
public class ListViewInterceptor extends ListView {

    public interface OnDragListener {
        void drag(int from, int to);
    }

    public interface DropListener {
        void drop(int from, int to);
    }

    private OnDragListener mDragListener;
    private DropListener mDropListener;
    /** 拖动中那一行的图像，null 表示没有在拖 */
    private Bitmap mDragBitmap;
    /**
     * Top edge, in list coordinates, where the snapshot is painted; it follows the finger minus
     * mGrabOffset.
     */
    private float mDragTop;
    /**
     * Distance from the row's top to the touch point at grab time, kept so the snapshot does not
     * jump to put its top under the finger.
     */
    private float mGrabOffset;
    /**
     * Fixed for the final drop call, while mDragPosition tracks the row currently under the
     * finger.
     */
    private int mStartPosition;
    private int mDragPosition;

    public ListViewInterceptor(Context context) {
        super(context);
    }

    public ListViewInterceptor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener dragListener) {
        this.mDragListener = dragListener;
    }

    public void setDropListener(DropListener dropListener) {
        this.mDropListener = dropListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int position = pointToPosition(x, y);
            if (position != INVALID_POSITION) {
                // pointToPosition gives an adapter position, so the first visible position is
                // subtracted to get the child index.
                View item = getChildAt(position - getFirstVisiblePosition());
                View handle = item.findViewById(R.id.iv_drag_id);
                if (handle != null) {
                    // The rect starts in the handle's own coordinates; the next call shifts it
                    // into this list's coordinates so it can be compared with the touch point.
                    Rect rect = new Rect(0, 0, handle.getWidth(), handle.getHeight());
                    offsetDescendantRectToMyCoords(handle, rect);
                    if (rect.contains(x, y)) {
                        startDrag(item, position, y);
                        // Returning true takes the gesture, so the following events go to this
                        // list's onTouchEvent instead of the row.
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startDrag(View item, int position, float y) {
        // The row is drawn into an off-screen bitmap of exactly its size.
        mDragBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(mDragBitmap));
        mGrabOffset = y - item.getTop();
        mDragTop = item.getTop();
        mStartPosition = position;
        mDragPosition = position;
        // 让调用方先把原位置的行隐藏，只显示跟手的图像
        if (mDragListener != null) {
            mDragListener.drag(position, position);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragBitmap == null) {
            return super.onTouchEvent(ev);
        }
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mDragTop = y - mGrabOffset;
                // Sampling at the horizontal middle makes the hit test independent of where the
                // finger is across the row. Gaps between rows return INVALID_POSITION and keep the
                // old position.
                int position = pointToPosition(getWidth() / 2, y);
                if (position != INVALID_POSITION && position != mDragPosition) {
                    if (mDragListener != null) {
                        mDragListener.drag(mDragPosition, position);
                    }
                    mDragPosition = position;
                }
                // 拖到上下边缘时滚动列表
                if (y < getHeight() / 8) {
                    // For an 800 px list, a finger within 100 px of the top scrolls up 50 px on
                    // each move event.
                    smoothScrollBy(-getHeight() / 16, 50);
                } else if (y > getHeight() * 7 / 8) {
                    smoothScrollBy(getHeight() / 16, 50);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the bitmap first ends the drag, so later events fall back to normal
                // ListView handling.
                mDragBitmap = null;
                if (mDropListener != null) {
                    mDropListener.drop(mStartPosition, mDragPosition);
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDragBitmap != null) {
            // Drawn after the children so it lies on top, always at x 0.
            canvas.drawBitmap(mDragBitmap, 0, mDragTop, null);
        }
    }
}

/*
 * Reserves a gap to the right of and below each grid cell in getItemOffsets, then fills those same
 * gaps with one paint colour in onDraw, so the two methods must agree on which cells sit in the
 * last column or last row. Both work this out from the adapter position and the span count alone,
 * as if every item took exactly one span.
 */
package com.wellebex.quote.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线：每格右侧和下方留出 dividerWidth 像素并填上颜色，最后一列不画右侧线，最后一行不画下方线。
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerWidth;
    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(int dividerWidth, int color) {
        this.mDividerWidth = dividerWidth;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        // Example with spanCount 3: position 2 gives (2 + 1) % 3 == 0, so it is the last column
        // and gets no right gap.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // The last row holds itemCount % spanCount items, or a full spanCount when that is zero.
        // With 7 items and 3 spans, 7 % 3 = 1, so only position 6 is in the last row; with 6
        // items, positions 3 to 5 are.
        boolean lastRow = position >= itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        // Only right and bottom offsets are set, so the cell in the first column and the top row
        // has no gap on its left or top.
        outRect.set(0, 0, lastColumn ? 0 : mDividerWidth, lastRow ? 0 : mDividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The box includes the child's margins, so the lines sit just outside it, inside the
            // gap that getItemOffsets reserved.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int position = parent.getChildAdapterPosition(child);
            int spanCount = getSpanCount(parent);
            int itemCount = state.getItemCount();
            boolean lastColumn = (position + 1) % spanCount == 0;
            boolean lastRow = position >= itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
            // 右侧竖线，向下延伸到交叉处
            if (!lastColumn) {
                // On the last row no bottom gap exists, so the vertical line stops at the cell's
                // bottom instead of running into empty space.
                c.drawRect(right, top, right + mDividerWidth, lastRow ? bottom : bottom + mDividerWidth, mPaint);
            }
            // 下方横线
            if (!lastRow) {
                // The horizontal line spans only the cell's own width; the crossing square is
                // covered by the vertical line above.
                c.drawRect(left, bottom, right, bottom + mDividerWidth, mPaint);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as one column. Then (position + 1) % 1 is always 0, so
        // no right lines are drawn and only the final item skips its bottom line.
        return 1;
    }
}

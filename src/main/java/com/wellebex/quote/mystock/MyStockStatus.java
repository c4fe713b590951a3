/*
 * Holds the one header TextView currently used for sorting together with its SortStatus, and
 * repaints that header's trailing icon to match. Callers change the state through changeSortStatus
 * or reset, then read getSortStatus and getSortField to decide how rows are ordered.
 */
package com.wellebex.quote.mystock;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.wellebex.quote.R;

/**
 * 1.NORMAL,DOWN,UP三种状态,点击同一个TextView时状态逐个递增,超出最后一个状态后回到NORMAL;点击另一个TextView时从DOWN开始;
 * <p/>
 * 2.根据当前状态给点击的TextView设置对应的排序图标;
 * <p/>
 * 3.没有点击过TextView时，排序字段SortField为NORMAL;点击过TextView时，排序字段SortField取该TextView的tag;
 */
public final class MyStockStatus {
    private SortStatus sortStatus;
    private TextView sortTextView;
    private Resources resources;

    MyStockStatus() {
        sortStatus = SortStatus.NORMAL;
    }

    /**
     * 改变TextView的图片显示
     *
     * @param textView
     */
    public final void changeSortStatus(TextView textView) {
        // Resources come from the first clicked view and are reused afterwards, including by
        // reset.
        if (resources == null) {
            resources = textView.getContext().getResources();
        }

        if (textView.equals(sortTextView)) {
            // A repeat click on the active header advances to the next declared SortStatus
            // constant, wrapping to NORMAL after the last one.
            int value = sortStatus.ordinal();
            if (++value < SortStatus.values().length) {
                sortStatus = SortStatus.values()[value];
            } else {
                sortStatus = SortStatus.NORMAL;
            }
        } else {
            // Switching headers restores the previous one's default icon and color, and the new
            // header always starts at DOWN.
            if (sortTextView != null) {
                sortTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.my_stock_normal), null);
                sortTextView.setTextColor(resources.getColor(R.color.stock_default_color));
            }
            sortStatus = SortStatus.DOWN;
            sortTextView = textView;
        }
        changeDrawable();
    }

    private void changeDrawable() {
        Drawable drawable = null;
        switch (sortStatus) {
            case NORMAL:
                drawable = resources.getDrawable(R.mipmap.my_stock_normal);
                break;
            case DOWN:
                drawable = resources.getDrawable(R.mipmap.mystock_down);
                break;
            case UP:
                drawable = resources.getDrawable(R.mipmap.mystock_up);
                break;
        }

        // sortTextView is non-null here because changeSortStatus sets it before calling this
        // method.
        sortTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public final void reset() {
        // Before any click there is no header and nothing to repaint. The header reference is
        // kept, so getSortField still returns its tag while the status is NORMAL.
        if (sortTextView != null) {
            sortTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.my_stock_normal), null);
        }
        sortStatus = SortStatus.NORMAL;
    }

    public final SortStatus getSortStatus() {
        return sortStatus;
    }

    public final SortField getSortField() {
        // Until a header has been clicked the field is NORMAL; after that it is the SortField
        // stored in that header's tag.
        return sortTextView == null ? SortField.NORMAL : (SortField) sortTextView.getTag(R.id.tag_mystock_sortfield);
    }

}

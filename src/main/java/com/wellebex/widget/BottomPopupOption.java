package com.wellebex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的选项列表. Items are set with setItemText (and their text colours with setColors);
 * a tap on item i calls the listener with i. A tap outside or the back key closes it.
 */
public class BottomPopupOption {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private String[] mItems = new String[0];
    private int[] mColors = new int[0];
    private onPopupWindowItemClickListener mItemClickListener;

    public interface onPopupWindowItemClickListener {
        void onItemClick(int position);
    }

    /**
     * context must be an Activity: the popup is shown over its window.
     */
    public BottomPopupOption(Context context) {
        this.mContext = context;
    }

    public void setItemText(String... items) {
        this.mItems = items;
    }

    /**
     * colors[i] is the text colour of item i; items without one keep the default colour.
     */
    public void setColors(int... colors) {
        this.mColors = colors;
    }

    public void setItemClickListener(onPopupWindowItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void showPopupWindow() {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, mContext.getResources().getDisplayMetrics());
        for (int i = 0; i < mItems.length; i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(mItems[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setPadding(0, padding, 0, padding);
            if (i < mColors.length) {
                item.setTextColor(mColors[i]);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
            content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}

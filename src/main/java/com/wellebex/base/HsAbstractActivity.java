/*
 * Builds each screen's content view from an optional title layout stacked over a content layout.
 * It then calls onHsCreate and onHsTitleCreate in that order, with the title and content fields
 * already set. dispatchTouchEvent can add an edge-swipe gesture that finishes the activity. The
 * gesture is tracked from DOWN to UP through swipeStartX and swipeStartY.
 */
package com.wellebex.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 所有页面的基类：标题布局在上、内容布局在下，先回调 onHsCreate 再回调 onHsTitleCreate，
 * 所以标题可以用 onHsCreate 里取到的数据（intent、ButterKnife 绑定的控件等）。
 */
public abstract class HsAbstractActivity extends AppCompatActivity {

    /**
     * 标题布局的根 View，getTitleLayoutId 返回 null 时为 null
     */
    protected View title;
    /**
     * 内容布局的根 View
     */
    protected View content;

    /**
     * Horizontal start of a candidate swipe, or -1 when the current gesture did not begin at the
     * left edge.
     */
    private float swipeStartX = -1;
    private float swipeStartY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before both callbacks, because subclasses read title and content
        // inside them.
        initView(getTitleLayoutId(), getContentLayoutId());
        onHsCreate();
        onHsTitleCreate();
    }

    /**
     * 把标题和内容依次放进一个竖直的 LinearLayout，作为页面的 content view
     */
    protected void initView(Integer titleLayoutId, int contentLayoutId) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        if (titleLayoutId != null) {
            // Inflated with root as parent but not attached, so the layout's own layout params are
            // resolved before addView.
            title = inflater.inflate(titleLayoutId, root, false);
            root.addView(title);
        }
        content = inflater.inflate(contentLayoutId, root, false);
        // 内容占满标题以下的剩余高度
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * 标题布局，默认是通用标题栏；返回 null 表示没有标题
     */
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    protected abstract int getContentLayoutId();

    /**
     * 内容初始化，在 onHsTitleCreate 之前调用
     */
    protected abstract void onHsCreate();

    /**
     * 标题初始化
     */
    protected abstract void onHsTitleCreate();

    /**
     * 返回 true 时，从屏幕左边缘向右滑过三分之一屏宽即关闭页面
     */
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSupportSwipeBack()) {
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // 只有从左边缘（屏宽的 1/10 以内）按下才算侧滑
                    swipeStartX = ev.getX() <= width / 10f ? ev.getX() : -1;
                    swipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - swipeStartX;
                    // Example: on a 1080 px wide window the touch must start at x ≤ 108. On lift
                    // it must have moved more than 360 px right and more than twice its vertical
                    // travel. A move of 400 right and 150 down qualifies; 400 right and 250 down
                    // does not.
                    if (swipeStartX >= 0 && dx > width / 3f && dx > 2 * Math.abs(ev.getY() - swipeStartY)) {
                        // The start is reset before finishing, and returning true keeps this UP
                        // from reaching child views.
                        swipeStartX = -1;
                        finish();
                        return true;
                    }
                    swipeStartX = -1;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 从当前页面跳转到 cls 页面
     */
    protected void curActToGoNextActivity(Activity curAct, Class<?> cls) {
        curAct.startActivity(new Intent(curAct, cls));
    }
}

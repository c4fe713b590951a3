/*
 * Animates a bar View's layout width toward a share of a given full width, starting each run from
 * whatever width the bar has at that moment. Only one ValueAnimator is kept: a newer setProgress
 * cancels the older run, and only an uncancelled run that targeted 100 or more hides the bar and
 * resets it to zero width. destroy cancels any running animation and drops the view, after which
 * setProgress does nothing.
 */
package com.wellebex.quote.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.quote.R;

/**
 * 网页加载进度条：把一个 View 的宽度从当前值平滑地拉到 进度% × 屏幕宽度，到 100 后隐藏。
 */
public class SlowlyProgressBar {

    /**
     * Length in milliseconds of each width animation.
     */
    private static final long DURATION = 300;

    private View mView;
    /**
     * Full width in pixels that 100 percent maps to.
     */
    private final int mPhoneWidth;
    private ValueAnimator mAnimator;

    public SlowlyProgressBar(View view, int phoneWidth) {
        this.mView = view;
        this.mPhoneWidth = phoneWidth;
        mView.setBackgroundColor(mView.getResources().getColor(R.color.slowly_progress_bar));
    }

    /**
     * 设置进度条高度（dp）。
     */
    public SlowlyProgressBar setViewHeight(int heightDp) {
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // Converts dp to pixels and rounds to nearest: 2 dp at density 3.0 gives 6.0 + 0.5 = 6.5,
        // which truncates to 6.
        params.height = (int) (heightDp * mView.getResources().getDisplayMetrics().density + 0.5f);
        // The bar starts empty, so the first setProgress animates out from zero.
        params.width = 0;
        mView.setLayoutParams(params);
        return this;
    }

    /**
     * progress 为 0~100。
     */
    public void setProgress(final int progress) {
        // After destroy the view reference is gone, so progress updates are ignored.
        if (mView == null) {
            return;
        }
        if (mAnimator != null) {
            // Cancelling first stops the old run from writing widths alongside the new one, and
            // its end handler sees the cancel flag, so it does not hide the bar.
            mAnimator.cancel();
        }
        mView.setVisibility(View.VISIBLE);
        // Starting from the current layout width keeps the motion continuous when calls arrive
        // mid-animation.
        int from = mView.getLayoutParams().width;
        // The multiplication happens before the division in int arithmetic: 1080 × 45 / 100 = 486
        // pixels.
        int to = mPhoneWidth * progress / 100;
        mAnimator = ValueAnimator.ofInt(from, to);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                params.width = (Integer) animation.getAnimatedValue();
                mView.setLayoutParams(params);
            }
        });
        if (progress >= 100) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                // Each listener has its own flag. cancel() calls onAnimationCancel before
                // onAnimationEnd, so a run that was superseded never hides the bar.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled && mView != null) {
                        mView.setVisibility(View.GONE);
                        ViewGroup.LayoutParams params = mView.getLayoutParams();
                        // Resetting to zero means the next page load grows from empty instead of
                        // from full width.
                        params.width = 0;
                        mView.setLayoutParams(params);
                    }
                }
            });
        }
        mAnimator.start();
    }

    public void destroy() {
        if (mAnimator != null) {
            // Cancelling stops any further update callbacks, which read mView.
            mAnimator.cancel();
            mAnimator = null;
        }
        mView = null;
    }
}

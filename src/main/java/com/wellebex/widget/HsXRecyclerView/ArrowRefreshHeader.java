/*
 * Pull-to-refresh header whose inner content view is shown at a height that changes with the
 * deltas passed to onMove. The content's full height, measured once in the constructor, is the
 * threshold: above it the state becomes release-to-refresh. releaseAction then enters refreshing
 * and animates to exactly that height, or animates back to 0. refreshComplete shows done, and 200
 * ms later animates closed and returns to normal. setState sets the arrow, spinner and status
 * text, and ignores a state equal to the current one.
 */
package com.wellebex.widget.HsXRecyclerView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.widget.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * XRecyclerView 的下拉刷新头。可见高度随手指拉动变化，超过内容高度松手即进入刷新。
 */
public class ArrowRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    /**
     * Its layout-params height is the visible height.
     */
    private View mContainer;
    private ImageView mArrowImageView;
    private ProgressBar mProgressBar;
    private TextView mStatusTextView;
    private TextView mTimeTextView;
    /**
     * Holds the running height animation, if any; starting a new one cancels it.
     */
    private ValueAnimator mAnimator;
    /**
     * “刷新完成”停留片刻后收起
     */
    private final Runnable mResetRunnable = new Runnable() {
        @Override
        public void run() {
            smoothScrollTo(0);
            setState(STATE_NORMAL);
        }
    };

    private int mState = STATE_NORMAL;
    /**
     * 内容的完整高度，也是松手刷新的门槛
     */
    private int mMeasuredHeight;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContainer = LayoutInflater.from(context).inflate(R.layout.xrecyclerview_header, this, false);
        // Height 0, so nothing shows until the user pulls.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mArrowImageView = (ImageView) mContainer.findViewById(R.id.xrv_header_arrow);
        mProgressBar = (ProgressBar) mContainer.findViewById(R.id.xrv_header_progress);
        mStatusTextView = (TextView) mContainer.findViewById(R.id.xrv_header_status);
        mTimeTextView = (TextView) mContainer.findViewById(R.id.xrv_header_time);
        // Fills in the time text before measuring, so the measured height includes it.
        updateTime();

        // Measured without constraints because the header is not laid out yet; the result is kept
        // and not updated later, for example after setRefreshTimeVisible.
        mContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mMeasuredHeight = mContainer.getMeasuredHeight();
    }

    /**
     * 是否显示上次刷新时间
     */
    public void setRefreshTimeVisible(boolean show) {
        mTimeTextView.setVisibility(show ? VISIBLE : GONE);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // Repeated onMove calls with an unchanged state do no view work.
        if (state == mState) {
            return;
        }
        // The arrow shows in the normal and release states and the spinner only while refreshing;
        // in the done state both are hidden.
        mArrowImageView.setVisibility(state == STATE_NORMAL || state == STATE_RELEASE_TO_REFRESH ? VISIBLE : INVISIBLE);
        mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        // 箭头朝下是“下拉刷新”，翻转向上是“释放立即刷新”
        mArrowImageView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mStatusTextView.setText(R.string.xrv_release_to_refresh);
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText(R.string.xrv_refreshing);
                break;
            case STATE_DONE:
                mStatusTextView.setText(R.string.xrv_refresh_done);
                break;
            default:
                mStatusTextView.setText(R.string.xrv_pull_to_refresh);
                break;
        }
        mState = state;
    }

    /**
     * Returns the height last set, which is valid even before layout has run.
     */
    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        // Negative heights clamp to 0, so pushing up past closed stays closed.
        lp.height = Math.max(height, 0);
        mContainer.setLayoutParams(lp);
    }

    @Override
    public void onMove(float delta) {
        // An upward move while closed is ignored; once open, both directions resize: at 0 a delta
        // of -5 does nothing, at 40 it gives 35.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // Only states up to STATE_RELEASE_TO_REFRESH follow the height; with a threshold of
            // 120, height 130 gives release and 110 gives normal, while refreshing or done only
            // the height changes.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * 松手：拉过门槛则进入刷新并停在内容高度，否则收回。返回 true 表示这次松手开始了刷新。
     */
    @Override
    public boolean releaseAction() {
        boolean startRefresh = false;
        // A refresh starts only if the header is pulled past the threshold and the state is below
        // STATE_REFRESHING, so releasing during a refresh does not start another.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            startRefresh = true;
        }
        // While refreshing, new or ongoing, the header settles at the threshold so the spinner
        // stays visible; otherwise it collapses.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return startRefresh;
    }

    @Override
    public void refreshComplete() {
        // Ignored unless a refresh is running, so extra calls do nothing.
        if (mState != STATE_REFRESHING) {
            return;
        }
        setState(STATE_DONE);
        updateTime();
        // The done text stays briefly before collapsing; destroy removes this if it is still
        // pending.
        postDelayed(mResetRunnable, 200);
    }

    private void updateTime() {
        // Formats the current time as month-day hour:minute for the last-refresh line.
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
        mTimeTextView.setText(getContext().getString(R.string.xrv_last_refresh_time, time));
    }

    private void smoothScrollTo(int destHeight) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current height, so a new animation carries on from wherever a cancelled
        // one stopped.
        mAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt delivers its values boxed as Integer.
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * For the owner to call when discarding the header, so no animation or delayed reset changes
     * it afterwards.
     */
    void destroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        removeCallbacks(mResetRunnable);
    }
}
